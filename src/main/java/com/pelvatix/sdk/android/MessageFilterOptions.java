/*
 * Decides for each message whether a fetch keeps it. Only the status Deleted is ever filtered, and
 * only when includeDeleted is false.
 */
package com.pelvatix.sdk.android;

import com.pelvatix.sdk.android.datatypes.PelvatixMessage;

import java.io.Serializable;

/**
 * Which inbox messages a fetch returns. DEFAULT leaves out deleted messages.
 */
public class MessageFilterOptions implements Serializable {

    public static final MessageFilterOptions DEFAULT = new MessageFilterOptions(false);

    private final boolean includeDeleted;

    public MessageFilterOptions(boolean includeDeleted) {
        this.includeDeleted = includeDeleted;
    }

    public boolean accepts(PelvatixMessage message) {
        // With includeDeleted true every message passes, whatever its status.
        return includeDeleted || message.getStatus() != PelvatixMessage.MessageStatus.Deleted;
    }
}
