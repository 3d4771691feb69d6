/*
 * Returns the tags parsed from the body's "tags" array as a new ArrayList. An absent array gives
 * an empty list, and so does one that Tag.parseTagsFromJSONArray fails on, with the failure
 * logged.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.Tag;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The tags in the body's "tags" array.
 */
public class TagListResponse extends BackendResponse {

    public ArrayList<Tag> getReturnedTags() {
        JSONArray array = getParsedBodyData().optJSONArray("tags");
        try {
            return array == null ? new ArrayList<Tag>() : new ArrayList<>(Tag.parseTagsFromJSONArray(array));
        } catch (JSONException e) {
            logJSONParsingError(e);
            return new ArrayList<>();
        }
    }
}
