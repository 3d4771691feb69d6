/*
 * Builds a TagsByPelvatix from the body's "tagsByBitplace" array by mapping each entry's
 * bitplaceId to the tags parsed from its "tags" array.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.Tag;
import com.pelvatix.sdk.android.datatypes.TagsByPelvatix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tags per bitplace in the body's "tagsByBitplace" array of {bitplaceId, tags}.
 */
public class GetTagsByPelvatixResponse extends BackendResponse {

    public TagsByPelvatix getReturnedTagsByPelvatix() {
        JSONArray array = getParsedBodyData().optJSONArray("tagsByBitplace");
        Map<Long, List<Tag>> tags = new HashMap<>();
        // Unlike the opt calls, getJSONObject, getLong and getJSONArray throw on a missing or
        // mistyped field. The catch then logs and stops, so only entries before the bad one are
        // kept.
        try {
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                // A repeated bitplaceId keeps the tags of its last entry.
                tags.put(entry.getLong("bitplaceId"), Tag.parseTagsFromJSONArray(entry.getJSONArray("tags")));
            }
        } catch (JSONException e) {
            logJSONParsingError(e);
        }
        return new TagsByPelvatix(tags);
    }
}
