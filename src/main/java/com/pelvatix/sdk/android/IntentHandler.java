/*
 * Contract for objects that may consume a delivered intent, returning whether they handled it.
 */
package com.pelvatix.sdk.android;

import android.content.Intent;

interface IntentHandler {
    boolean handleIntent(Intent intent);
}
