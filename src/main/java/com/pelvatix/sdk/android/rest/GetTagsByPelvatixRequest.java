/*
 * Sends a POST to "tm/getTagsByPelvatix" carrying the session access token and the given bitplace
 * ids as a JSON array of numbers. The answer is read through the GetTagsByPelvatixResponse the
 * request holds.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the tags of several pelvatix at once.
 */
public class GetTagsByPelvatixRequest extends BackendRequest {

    private final GetTagsByPelvatixResponse correspondingResponse = new GetTagsByPelvatixResponse();
    /**
     * Stored without a copy; the ids are only read when generateRequestData builds the body.
     */
    private final long[] bitplaceIds;

    public GetTagsByPelvatixRequest(String baseUrlString, long[] bitplaceIds) {
        super(baseUrlString);
        this.bitplaceIds = bitplaceIds;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "tm/getTagsByPelvatix";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        JSONArray ids = new JSONArray();
        for (long id : bitplaceIds) {
            // Ids go in as JSON numbers in the given order, and duplicates are sent as they are.
            ids.put(id);
        }
        ret.put("bitplaceIds", ids);
        return ret;
    }

    @Override
    public GetTagsByPelvatixResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
