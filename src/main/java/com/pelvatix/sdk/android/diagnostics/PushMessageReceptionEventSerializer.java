/*
 * Extends the base event serialization with the identifiers and content of the push message that a
 * reception event carries; an event without a message gets only the base fields.
 */
package com.pelvatix.sdk.android.diagnostics;

import com.pelvatix.sdk.android.datatypes.PelvatixPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a push reception event: the push message.
 */
class PushMessageReceptionEventSerializer extends EventDescriptor {

    private final PushMessageReceptionEvent event;

    PushMessageReceptionEventSerializer(PushMessageReceptionEvent event) {
        super(event);
        this.event = event;
    }

    @Override
    void addFields(JSONObject json) throws JSONException {
        PelvatixPushMessage message = event.getPushMessage();
        if (message != null) {
            // messageId and bitplaceId are written with put, while the foreign ids and the content
            // are written with putOpt, which drops them when null.
            json.put("messageId", message.getMessageId());
            json.putOpt("messageForeignId", message.getMessageForeignId());
            json.put("bitplaceId", message.getBitplaceId());
            json.putOpt("bitplaceForeignId", message.getBitplaceForeignId());
            json.putOpt("content", message.getContent());
        }
    }
}
