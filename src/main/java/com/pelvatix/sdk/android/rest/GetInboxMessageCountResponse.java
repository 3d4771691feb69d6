package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.InboxMessageCount;

/**
 * How many messages the install's inbox holds, and how many are unread.
 */
public class GetInboxMessageCountResponse extends BackendResponse {

    public InboxMessageCount getMessageCount() {
        return new InboxMessageCount(getParsedBodyData().optInt("totalMessageCount"),
                getParsedBodyData().optInt("unreadMessageCount"));
    }
}
