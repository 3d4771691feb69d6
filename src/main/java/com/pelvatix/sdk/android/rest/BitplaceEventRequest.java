/*
 * Sends one BitplaceEvent as a POST to bm/reportBitplaceEvent. generateRequestData starts from the
 * session token object and adds the event's type, ids, tracking mode, position, optional
 * timestamp, retry count and metadata. The plain BackendResponse kept here receives the answer.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.BitplaceEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Reports an enter or exit event to the backend; retryCount tells how often it failed before.
 */
public class BitplaceEventRequest extends BackendRequest {

    private final BackendResponse correspondingResponse = new BackendResponse();
    private final BitplaceEvent event;
    private final int retryCount;

    public BitplaceEventRequest(String baseUrlString, BitplaceEvent event, int retryCount) {
        super(baseUrlString);
        this.event = event;
        this.retryCount = retryCount;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "bm/reportBitplaceEvent";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // The event type is sent in its String.valueOf form, not as a number.
        ret.put("eventType", String.valueOf(event.getEventType()));
        ret.put("bitplaceId", event.getBitplaceId());
        ret.putOpt("foreignBitplaceId", event.getForeignBitplaceId());
        ret.putOpt("trackingMode", event.getTrackingMode());
        ret.put("latitude", event.getLatitude());
        ret.put("longitude", event.getLongitude());
        if (event.getDatetime() != null) {
            // Sent in whole seconds: a date of 1500000000123 ms becomes 1500000000. The key is
            // left out when the event has no date.
            ret.put("timestamp", TimeUnit.MILLISECONDS.toSeconds(event.getDatetime().getTime()));
        }
        ret.put("retryCount", retryCount);
        // The metadata is wrapped in a new JSONObject and sent nested under "metadata".
        ret.put("metadata", new JSONObject(event.getMetadata()));
        return ret;
    }

    @Override
    public BackendResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
