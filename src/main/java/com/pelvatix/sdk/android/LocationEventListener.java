/*
 * Callback interface with a single notification that takes no arguments.
 */
package com.pelvatix.sdk.android;

interface LocationEventListener {
    void onEvent();
}
