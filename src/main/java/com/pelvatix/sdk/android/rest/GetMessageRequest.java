/*
 * Builds a POST to mes/getMessage whose JSON body holds the session token, the message id and,
 * when known, the device location. The answer goes to the GetMessageResponse that this request
 * holds.
 */
package com.pelvatix.sdk.android.rest;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one inbox message; the backend counts it as read from then on.
 */
public class GetMessageRequest extends BackendRequest {

    private final GetMessageResponse correspondingResponse = new GetMessageResponse();
    private final long messageId;
    private final Location location;

    public GetMessageRequest(String baseUrlString, long messageId, Location location) {
        super(baseUrlString);
        this.messageId = messageId;
        this.location = location;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "mes/getMessage";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // The id and the coordinates are sent as strings, not as JSON numbers.
        ret.put("messageId", String.valueOf(messageId));
        // Without a location, both coordinates are left out of the body.
        if (location != null) {
            ret.put("latitude", String.valueOf(location.getLatitude()));
            ret.put("longitude", String.valueOf(location.getLongitude()));
        }
        return ret;
    }

    @Override
    public GetMessageResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
