package com.pelvatix.sdk.android.rest;

import java.util.Map;

import org.json.JSONObject;

/**
 * A backend request to fetch the customer's channel preferences
 */
public class FetchChannelPreferencesRequest extends BackendRequest {

    protected FetchChannelPreferencesResponse correspondingResponse = new FetchChannelPreferencesResponse();

    public FetchChannelPreferencesRequest(
            final String baseUrlString) {
        super(baseUrlString);
    }

    @Override
    public Method getMethod() {
        // GET, so generateRequestData returns null and all data travels in the query string.
        return Method.GET;
    }

    @Override
    protected String getEndPointPath() {
        return "uam/retrieveChannelPreferences";
    }

    @Override
    protected JSONObject generateRequestData() {
        // no request data in a GET request
        return null;
    }

    /**
     * The session access token goes in the query string, because a GET request has no body.
     */
    @Override
    protected Map<String, String> getQueryParameters() {
        // instead of super class's version...
        return queryParametersWithSessionAccessToken();
    }

    @Override
    public FetchChannelPreferencesResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
