/*
 * Sends a POST to "tm/getTagsByTagType" with the session access token and one tag type id. The
 * returned tags are read through a TagListResponse.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the tags of one tag type.
 */
public class GetTagsByTagTypeRequest extends BackendRequest {

    /**
     * The answer is read as a plain tag list, so TagListResponse serves as the response type here.
     */
    private final TagListResponse correspondingResponse = new TagListResponse();
    private final long tagTypeId;

    public GetTagsByTagTypeRequest(String baseUrlString, long tagTypeId) {
        super(baseUrlString);
        this.tagTypeId = tagTypeId;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "tm/getTagsByTagType";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // Sent as a string, as in GetTagIdsByTagsRequest, so 7 becomes "7".
        ret.put("tagTypeId", String.valueOf(tagTypeId));
        return ret;
    }

    @Override
    public TagListResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
