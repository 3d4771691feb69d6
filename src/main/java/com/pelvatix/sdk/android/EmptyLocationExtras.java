/*
 * Extras provider that returns an empty, immutable map on every call.
 */
package com.pelvatix.sdk.android;

import java.util.Collections;
import java.util.Map;

class EmptyLocationExtras implements ExtrasProvider {
    @Override public Map<String, String> getExtras() {
        return Collections.emptyMap();
    }
}
