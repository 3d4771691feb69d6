/*
 * Sends a POST to "uam/storeChannelPreferences" whose body holds the session access token, the
 * selection preference and every selected tag. The answer has no fields read here, so a plain
 * BackendResponse is used.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.ChannelPreferences;
import com.pelvatix.sdk.android.datatypes.Tag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the customer's channel preferences; names as {@link FetchChannelPreferencesResponse}
 * reads them back.
 */
public class SendChannelPreferencesRequest extends BackendRequest {

    private final BackendResponse correspondingResponse = new BackendResponse();
    private final ChannelPreferences channelPreferences;

    public SendChannelPreferencesRequest(ChannelPreferences channelPreferences, String baseUrlString) {
        super(baseUrlString);
        this.channelPreferences = channelPreferences;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "uam/storeChannelPreferences";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // The enum constant's name gets a "PREFS_" prefix, so a constant named X would be sent as
        // "PREFS_X".
        ret.put("preferences", "PREFS_" + channelPreferences.getSelectionPreference().name());
        JSONArray tags = new JSONArray();
        for (Tag tag : channelPreferences.getSelectedTags()) {
            // Whole tags are sent through toJSONObject, not only names as in
            // GetTagIdsByTagsRequest.
            tags.put(tag.toJSONObject());
        }
        ret.put("tagList", tags);
        return ret;
    }

    @Override
    public BackendResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
