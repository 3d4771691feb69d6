package com.pelvatix.sdk.android.diagnostics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a tracking region retrieval from the backend, with how many pelvatix it returned.
 */
class TrackingRegionBackendRetrievalEventHelper extends EventDataWriter {

    private final TrackingRegionBackendRetrievalEvent event;

    TrackingRegionBackendRetrievalEventHelper(TrackingRegionBackendRetrievalEvent event) {
        super(event);
        this.event = event;
    }

    @Override
    void addFields(JSONObject json) throws JSONException {
        super.addFields(json);
        json.put("pelvatixCount", event.getPelvatix().size());
    }
}
