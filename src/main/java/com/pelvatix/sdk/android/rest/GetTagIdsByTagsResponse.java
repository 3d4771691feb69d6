/*
 * Reads the body's "tagIds" array into a long array of the same length, empty when the array is
 * absent. optLong yields 0 for an element that is not a number.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONArray;

/**
 * The tag ids in the body's "tagIds" array.
 */
public class GetTagIdsByTagsResponse extends BackendResponse {

    public long[] getReturnedTagIds() {
        JSONArray array = getParsedBodyData().optJSONArray("tagIds");
        long[] ids = new long[array == null ? 0 : array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.optLong(i);
        }
        return ids;
    }
}
