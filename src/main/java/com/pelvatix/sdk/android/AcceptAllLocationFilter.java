/*
 * Location filter that accepts every location and every intent, and is chosen when the
 * mock-locations policy allows mock locations.
 */
package com.pelvatix.sdk.android;

import android.content.Intent;
import android.location.Location;

class AcceptAllLocationFilter implements LocationFilter{
    @Override
    public boolean acceptsLocation(Location location) {
        return true;
    }

    @Override
    public boolean acceptsIntent(Intent intent) {
        return true;
    }
}
