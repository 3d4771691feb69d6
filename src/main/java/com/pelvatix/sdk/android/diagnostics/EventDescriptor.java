package com.pelvatix.sdk.android.diagnostics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a logged event into the JSON object that the log upload sends; subclasses add the
 * fields of their event type.
 */
class EventDescriptor {

    private static final org.slf4j.Logger logger = DiagnosticsManager.getTextLogger(EventDescriptor.class);

    private final LoggableEvent event;

    EventDescriptor(LoggableEvent event) {
        this.event = event;
    }

    JSONObject serialize() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", event.getType());
            json.put("name", event.getName());
            json.put("timestamp", event.getTimestamp().getTime());
            json.putOpt("description", event.getDescription());
            if (event.getLocation() != null) {
                json.put("latitude", event.getLocation().getLatitude());
                json.put("longitude", event.getLocation().getLongitude());
                json.put("accuracy", event.getLocation().getAccuracy());
            }
            addFields(json);
        } catch (JSONException e) {
            logger.error("Cannot serialize " + event, e);
        }
        return json;
    }

    /**
     * The fields of the event's own type; none here.
     */
    void addFields(JSONObject json) throws JSONException {
    }
}
