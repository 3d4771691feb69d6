package com.pelvatix.sdk.android.diagnostics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a UA registration event, with the session access token it returned.
 */
class RegisterUAEventHelper extends EventDataWriter {

    private final RegisterUAEvent event;

    RegisterUAEventHelper(RegisterUAEvent event) {
        super(event);
        this.event = event;
    }

    @Override
    void addFields(JSONObject json) throws JSONException {
        super.addFields(json);
        json.putOpt("returnedSessionAccessToken", event.getReturnedSessionAccessToken());
    }
}
