package com.pelvatix.sdk.android.rest;

import java.util.Map;

import org.json.JSONObject;

/**
 * A request to fetch the customer's UA preference settings.
 */
public class FetchUAPreferenceSettingsRequest extends BackendRequest {

    protected FetchUAPreferenceSettingsResponse correspondingResponse = new FetchUAPreferenceSettingsResponse();

    public FetchUAPreferenceSettingsRequest(final String baseUrlString) {
        super(baseUrlString);
    }

    /**
     * GET, so generateRequestData returns null and all data travels in the query string.
     */
    @Override
    public Method getMethod() {
        return Method.GET;
    }

    @Override
    protected String getEndPointPath() {
        return "/uam/customerUaPreferenceSettings";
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
        // instead of the super class's version...
        return queryParametersWithSessionAccessToken();
    }

    @Override
    public FetchUAPreferenceSettingsResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
