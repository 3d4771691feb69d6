package com.pelvatix.sdk.android;

import android.location.Location;

/**
 * Anything that can tell the last location it saw; null when it saw none.
 */
interface LastKnownLocationProvider {
    Location getLastKnownLocation();
}
