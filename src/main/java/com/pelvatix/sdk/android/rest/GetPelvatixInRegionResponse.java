/*
 * Turns the body's "pelvatix" array into Bitplace objects in array order. When the array is
 * absent, the result is an empty list, not null.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.Bitplace;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The pelvatix in the body's "pelvatix" array.
 */
public class GetPelvatixInRegionResponse extends BackendResponse {

    public ArrayList<Bitplace> getReturnedPelvatix() {
        JSONArray array = getParsedBodyData().optJSONArray("pelvatix");
        ArrayList<Bitplace> pelvatix = new ArrayList<>();
        // The null check sits in the loop condition, so an absent array just skips the loop.
        for (int i = 0; array != null && i < array.length(); i++) {
            pelvatix.add(Bitplace.fromJSONObject(array.optJSONObject(i)));
        }
        return pelvatix;
    }
}
