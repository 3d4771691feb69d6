package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.PelvatixMessage;

import org.json.JSONObject;

/**
 * The message in the body's "message"; null when there is none.
 */
public class GetMessageResponse extends BackendResponse {

    public PelvatixMessage getMessage() {
        JSONObject json = getParsedBodyData().optJSONObject("message");
        return json == null ? null : PelvatixMessage.fromJSONObject(json);
    }
}
