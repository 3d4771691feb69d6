/*
 * Sends a POST to "mes/setInboxStatus" with the session access token, a status name and, for a
 * single message, its id. The constructor is private, so one of three factories must be used. One
 * takes a single message with any status. The other two set all messages to Deleted or to Read;
 * they leave the id null, and it is then left out of the body.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.PelvatixMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the status of one inbox message, or of all of them (Deleted clears the inbox).
 */
public class SetInboxStatusRequest extends BackendRequest {

    private final BackendResponse correspondingResponse = new BackendResponse();
    /**
     * Boxed so that null can stand for every message; only the factories set it.
     */
    private final Long messageId;
    private final PelvatixMessage.MessageStatus status;

    private SetInboxStatusRequest(String baseUrlString, Long messageId, PelvatixMessage.MessageStatus status) {
        super(baseUrlString);
        this.messageId = messageId;
        this.status = status;
    }

    public static SetInboxStatusRequest requestForOneMessage(String baseUrlString, long messageId,
                                                             PelvatixMessage.MessageStatus status) {
        return new SetInboxStatusRequest(baseUrlString, messageId, status);
    }

    public static SetInboxStatusRequest clearInboxRequest(String baseUrlString) {
        return new SetInboxStatusRequest(baseUrlString, null, PelvatixMessage.MessageStatus.Deleted);
    }

    public static SetInboxStatusRequest markAllReadRequest(String baseUrlString) {
        return new SetInboxStatusRequest(baseUrlString, null, PelvatixMessage.MessageStatus.Read);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "mes/setInboxStatus";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        if (messageId != null) {
            // Sent as a string, so 17 becomes "17". With a null id the key is not written at all.
            ret.put("messageId", String.valueOf(messageId));
        }
        ret.put("status", status.name());
        return ret;
    }

    @Override
    public BackendResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
