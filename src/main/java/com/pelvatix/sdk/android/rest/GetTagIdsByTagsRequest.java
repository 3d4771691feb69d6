/*
 * Builds a POST to "tm/getTagIdsByTags". Its body carries the session access token, the names of
 * the given tags and the tag type id. The answer is read through the single
 * GetTagIdsByTagsResponse the request holds.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.Tag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Looks up the ids of tags by their names within one tag type.
 */
public class GetTagIdsByTagsRequest extends BackendRequest {

    /**
     * Created with the request and returned on every call to getCorrespondingResponseInstance.
     */
    private final GetTagIdsByTagsResponse correspondingResponse = new GetTagIdsByTagsResponse();
    private final List<Tag> tags;
    private final long tagTypeId;

    public GetTagIdsByTagsRequest(String baseUrlString, List<Tag> tags, long tagTypeId) {
        super(baseUrlString);
        this.tags = tags;
        this.tagTypeId = tagTypeId;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "tm/getTagIdsByTags";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        JSONArray names = new JSONArray();
        // Only each tag's name is sent; no other tag field goes into the body.
        for (Tag tag : tags) {
            names.put(tag.getName());
        }
        ret.put("tagNames", names);
        // The tag type id goes out as a string, not a JSON number, so 42 becomes "42".
        ret.put("tagTypeId", String.valueOf(tagTypeId));
        return ret;
    }

    @Override
    public GetTagIdsByTagsResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
