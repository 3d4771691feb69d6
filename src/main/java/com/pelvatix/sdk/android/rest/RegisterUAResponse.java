package com.pelvatix.sdk.android.rest;

/**
 * What the backend gives a registered install; each value is null when absent.
 */
public class RegisterUAResponse extends BackendResponse {

    public String getUAInstanceId() {
        return getParsedBodyData().optString("uaInstanceId", null);
    }

    public String getSessionAccessToken() {
        return getParsedBodyData().optString("sessionAccessToken", null);
    }

    public String getPelvatixApplicationToken() {
        return getParsedBodyData().optString("pelvatixApplicationToken", null);
    }
}
