/*
 * POSTs only the session access token to bm/getBeaconUUIDs, and its own FetchBeaconUUIDsResponse
 * receives the result.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchBeaconUUIDsRequest extends BackendRequest {

    private final FetchBeaconUUIDsResponse correspondingResponse = new FetchBeaconUUIDsResponse();

    public FetchBeaconUUIDsRequest(String baseUrlString) {
        super(baseUrlString);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "bm/getBeaconUUIDs";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        // No parameters besides the token are needed, so the shared token payload is the whole
        // body.
        return requestDataWithSessionAccessToken();
    }

    @Override
    public FetchBeaconUUIDsResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
