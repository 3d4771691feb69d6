/*
 * Maps each object in the body's "tagTypes" array, in order, to a TagType built from its "id" and
 * "name". An absent array gives an empty list.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.TagType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The tag types in the body's "tagTypes" array.
 */
public class GetTagTypesResponse extends BackendResponse {

    public ArrayList<TagType> getReturnedTagTypes() {
        JSONArray array = getParsedBodyData().optJSONArray("tagTypes");
        ArrayList<TagType> tagTypes = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // A missing id reads as 0 and a missing name as null.
            tagTypes.add(new TagType(json.optLong("id"), json.optString("name", null)));
        }
        return tagTypes;
    }
}
