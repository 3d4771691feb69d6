/*
 * Turns a cache retrieval event into JSON: the retrieved region's centre, radius and bitplace
 * counts, plus the time that region was cached.
 */
package com.pelvatix.sdk.android.diagnostics;

import com.pelvatix.sdk.android.datatypes.CacheTrackingRegion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a tracking region retrieval from the cache: the region and when it was cached.
 */
class TrackingRegionCacheRetrievalEventHelper extends EventDescriptor {

    private final TrackingRegionCacheRetrievalEvent event;

    TrackingRegionCacheRetrievalEventHelper(TrackingRegionCacheRetrievalEvent event) {
        super(event);
        this.event = event;
    }

    @Override
    void addFields(JSONObject json) throws JSONException {
        CacheTrackingRegion region = event.getRetrievedTrackingRegion();
        // With no retrieved region nothing is written, so the JSON then holds none of the region
        // fields.
        if (region != null) {
            TrackingRegionEventDatabaseAdapterHelper.putRegion(json, region);
            // Written as milliseconds since the epoch, as Date.getTime gives them.
            json.put("dateRetrieved", region.getDateRetrieved().getTime());
        }
    }
}
