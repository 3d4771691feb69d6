/*
 * Builds a TrackingRegion from the body's "trackingRegion" object: its centre, its radius, and two
 * bitplace lists parsed from "geoPelvatix" and "beaconPelvatix". getReturnedPelvatix rebuilds the
 * region and joins both lists, geo first.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.datatypes.UpdateRegionBitplace;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracking region from the body's "trackingRegion"; an empty region when there is none.
 */
public class UpdateTrackingRegionResponse extends BackendResponse {

    public TrackingRegion getTrackingRegion() {
        JSONObject region = getParsedBodyData().optJSONObject("trackingRegion");
        // An absent region is replaced by an empty object. The reads below then fall back to their
        // defaults: centre 0,0, radius 0 and two empty lists.
        if (region == null) {
            region = new JSONObject();
        }
        return new TrackingRegion(region.optDouble("latitude", 0), region.optDouble("longitude", 0),
                region.optDouble("radius", 0), regionPelvatix(region.optJSONArray("geoPelvatix")),
                regionPelvatix(region.optJSONArray("beaconPelvatix")));
    }

    /**
     * The geo and the beacon pelvatix of the returned region together.
     */
    public List<UpdateRegionBitplace> getReturnedPelvatix() {
        // Parses the body again on every call; nothing is cached.
        TrackingRegion region = getTrackingRegion();
        List<UpdateRegionBitplace> pelvatix = new ArrayList<>(region.getGeoPelvatix());
        pelvatix.addAll(region.getBeaconPelvatix());
        return pelvatix;
    }

    private static List<UpdateRegionBitplace> regionPelvatix(JSONArray array) {
        List<UpdateRegionBitplace> pelvatix = new ArrayList<>();
        // A missing array gives an empty list; each element is wrapped in an UpdateRegionBitplace.
        for (int i = 0; array != null && i < array.length(); i++) {
            pelvatix.add(new UpdateRegionBitplace(Bitplace.fromJSONObject(array.optJSONObject(i))));
        }
        return pelvatix;
    }
}
