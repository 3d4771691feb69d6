package com.pelvatix.sdk.android;

import android.content.Intent;
import android.location.Location;

/**
 * In general objects that implement this interface are used to encapsulate validation
 * logic for location  objects  that delivered by the Google play services framework.
 *
 */
interface LocationFilter {
    /**
     * Returning true keeps the location or intent.
     */
    boolean acceptsLocation(Location location);
    boolean acceptsIntent(Intent intent);
}
