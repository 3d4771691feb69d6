/*
 * Reads the body's beaconUUIDs array into a list of strings.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The proximity UUIDs of the customer's beacons.
 */
public class FetchBeaconUUIDsResponse extends BackendResponse {

    public List<String> getBeaconUUIDs() {
        JSONArray array = getParsedBodyData().optJSONArray("beaconUUIDs");
        List<String> uuids = new ArrayList<>();
        // A missing array gives an empty list; optString gives each entry in string form.
        for (int i = 0; array != null && i < array.length(); i++) {
            uuids.add(array.optString(i));
        }
        return uuids;
    }
}
