/*
 * Creates a new BitplaceEventDetector on each call from the given location, tracking region, all
 * bitplaces and event factory, returned as a BitplaceEventSource.
 */
package com.pelvatix.sdk.android;

import android.location.Location;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;

import java.util.Collection;

class StateFactory {

    BitplaceEventSource createState(Location location, TrackingRegion trackingRegion,
                                    Collection<Bitplace> allPelvatix, BitplaceEventFactory eventFactory) {
        return new BitplaceEventDetector(location, trackingRegion, allPelvatix, eventFactory);
    }
}
