/*
 * Writes a tracking event's bitplace id and tracking type into a JSON object, reading the event
 * kept at construction.
 */
package com.pelvatix.sdk.android.diagnostics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a tracking event: the bitplace and the event type.
 */
class TrackingEventHelper extends EventDescriptor {

    private final TrackingEvent event;

    TrackingEventHelper(TrackingEvent event) {
        super(event);
        this.event = event;
    }

    @Override
    void addFields(JSONObject json) throws JSONException {
        json.put("bitplaceId", event.getBitplaceId());
        // putOpt leaves the key out when the type is null, while put above always writes the
        // bitplace id.
        json.putOpt("trackingEventType", event.getTrackingEventType());
    }
}
