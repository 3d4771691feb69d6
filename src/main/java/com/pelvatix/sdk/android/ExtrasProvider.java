/*
 * Supplies extra string key-value pairs to its callers as a map.
 */
package com.pelvatix.sdk.android;

import java.util.Map;

interface ExtrasProvider {
    Map<String, String> getExtras();
}
