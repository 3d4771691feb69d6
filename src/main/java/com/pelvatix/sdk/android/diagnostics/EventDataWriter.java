/*
 * Extends the base event serialization with the request URL and text and the response status code
 * and text of a backend communication event.
 */
package com.pelvatix.sdk.android.diagnostics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a backend communication event: the request and the response.
 */
class EventDataWriter extends EventDescriptor {

    private final BackendCommunicationEvent event;

    EventDataWriter(BackendCommunicationEvent event) {
        super(event);
        this.event = event;
    }

    @Override
    void addFields(JSONObject json) throws JSONException {
        json.putOpt("requestURL", event.getRequestURL());
        json.putOpt("requestText", event.getRequestText());
        // The status code is written with put, so it is present even when the string fields are
        // null and putOpt drops them.
        json.put("responseStatusCode", event.getResponseStatusCode());
        json.putOpt("responseText", event.getResponseText());
    }
}
