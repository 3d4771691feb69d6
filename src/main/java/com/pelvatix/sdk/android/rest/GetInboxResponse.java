/*
 * Parses each entry of the body's messages array into a PelvatixMessage and keeps, in array order,
 * those the filter options accept. The filter starts as MessageFilterOptions.DEFAULT, and code in
 * the package can replace it through setFilterOptions before getMessages runs.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.MessageFilterOptions;
import com.pelvatix.sdk.android.datatypes.PelvatixMessage;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * The inbox messages in the body's "messages" array that the filter options accept.
 */
public class GetInboxResponse extends BackendResponse {

    /**
     * Read on each getMessages call, so a change applies to every later call.
     */
    private MessageFilterOptions filterOptions = MessageFilterOptions.DEFAULT;

    void setFilterOptions(MessageFilterOptions filterOptions) {
        this.filterOptions = filterOptions;
    }

    public ArrayList<PelvatixMessage> getMessages() {
        JSONArray array = getParsedBodyData().optJSONArray("messages");
        ArrayList<PelvatixMessage> messages = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            PelvatixMessage message = PelvatixMessage.fromJSONObject(array.optJSONObject(i));
            if (filterOptions.accepts(message)) {
                messages.add(message);
            }
        }
        return messages;
    }
}
