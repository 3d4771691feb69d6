/*
 * Accepts every Location and rejects only intents whose boolean extra "mockLocation" is true; an
 * intent without that extra is accepted.
 */
package com.pelvatix.sdk.android;

import android.content.Intent;
import android.location.Location;

class IntentMockLocationFilter implements LocationFilter {
    @Override
    public boolean acceptsLocation(Location location) {
        return true;
    }

    @Override
    public boolean acceptsIntent(Intent intent) {
        return !intent.getBooleanExtra("mockLocation", false);
    }
}
