package com.pelvatix.sdk.android.rest;

import java.util.Map;

import org.json.JSONObject;

/**
 * A backend request to fetch the Pelvatix application token.
 */
public class FetchPelvatixApplicationTokenRequest extends BackendRequest {

    protected FetchPelvatixApplicationTokenResponse correspondingResponse = new FetchPelvatixApplicationTokenResponse();

    public FetchPelvatixApplicationTokenRequest(final String baseUrlString) {
        super(baseUrlString);
    }

    @Override
    public Method getMethod() {
        // GET, so generateRequestData returns null and all data travels in the query string.
        return Method.GET;
    }

    @Override
    protected String getEndPointPath() {
        return "uam/getPelvatixApplicationToken";
    }

    @Override
    protected JSONObject generateRequestData() {
        // no request data in a GET request
        return null;
    }

    /**
     * The session access token goes in the query string, because this GET request has no body.
     */
    @Override
    protected Map<String, String> getQueryParameters() {
        // instead of the super class's version...
        return queryParametersWithSessionAccessToken();
    }

    @Override
    public FetchPelvatixApplicationTokenResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
