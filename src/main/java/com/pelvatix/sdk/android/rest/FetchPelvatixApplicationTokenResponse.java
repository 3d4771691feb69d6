package com.pelvatix.sdk.android.rest;

import org.json.JSONException;

/**
 * The application token the backend issued for this install.
 */
public class FetchPelvatixApplicationTokenResponse extends BackendResponse {

    public String getPelvatixApplicationToken() {
        try {
            return getParsedBodyData().getString("pelvatixApplicationToken");
        } catch (JSONException e) {
            logJSONParsingError(e);
            return null;
        }
    }
}
