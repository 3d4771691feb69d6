// Stand-in for Google Play services' LocationAvailability: the stand-in reports availability only when an intent carries it.
package com.google.android.gms.location;

import android.content.Intent;

public final class LocationAvailability {
    public static final String EXTRA_LOCATION_AVAILABILITY = "com.google.android.gms.location.EXTRA_LOCATION_AVAILABILITY";

    private final boolean available;

    private LocationAvailability(boolean available) {
        this.available = available;
    }

    /** extractLocationAvailability: null when the intent does not carry it. */
    public static LocationAvailability b(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LOCATION_AVAILABILITY))
            return null;
        return new LocationAvailability(intent.getBooleanExtra(EXTRA_LOCATION_AVAILABILITY, false));
    }

    @Override
    public String toString() {
        return "LocationAvailability{available=" + available + "}";
    }
}
