/*
 * Sends a POST to "tm/getTagTypes" whose body holds nothing but the session access token. The
 * answer is read through the GetTagTypesResponse the request holds.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the customer's tag types.
 */
public class GetTagTypesRequest extends BackendRequest {

    /**
     * Created once with the request, so every call to getCorrespondingResponseInstance returns the
     * same object.
     */
    private final GetTagTypesResponse correspondingResponse = new GetTagTypesResponse();

    public GetTagTypesRequest(String baseUrlString) {
        super(baseUrlString);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "tm/getTagTypes";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        return requestDataWithSessionAccessToken();
    }

    @Override
    public GetTagTypesResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
