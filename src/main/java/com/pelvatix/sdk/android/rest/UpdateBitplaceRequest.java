/*
 * Sends a POST to "bm/updateBitplace" and reads the answer as a plain BackendResponse. The body
 * comes from the bitplace's own toJSONObject, given an object that already holds the session
 * access token.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.Bitplace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes a bitplace the customer created.
 */
public class UpdateBitplaceRequest extends BackendRequest {

    private final BackendResponse correspondingResponse = new BackendResponse();
    private final Bitplace bitplace;

    public UpdateBitplaceRequest(String baseUrlString, Bitplace bitplace) {
        super(baseUrlString);
        this.bitplace = bitplace;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "bm/updateBitplace";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        // The token object is built first and handed to bitplace.toJSONObject, and whatever that
        // returns is the request body.
        return bitplace.toJSONObject(requestDataWithSessionAccessToken());
    }

    @Override
    public BackendResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
