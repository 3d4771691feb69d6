/*
 * POSTs just the session access token to mes/getInboxMessageCount and returns its own
 * GetInboxMessageCountResponse for the result.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request triggering an inbox message count operation for the
 * customer.
 */
public class GetInboxMessageCountRequest extends BackendRequest{

    protected GetInboxMessageCountResponse correspondingResponse = new GetInboxMessageCountResponse();

    public GetInboxMessageCountRequest(String baseUrlString) {
        super(baseUrlString);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "mes/getInboxMessageCount";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        // Only the token is needed, so the shared token payload is the full body.
        return requestDataWithSessionAccessToken();
    }

    @Override
    public GetInboxMessageCountResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
