/*
 * Turns the parsed body of a channel-preferences call into a ChannelPreferences value. The
 * backend's "preferences" string is mapped to a ChannelSelectionPreference through a fixed table.
 * Tags are read only for the selected-channels case. Any parsing failure is logged and produces an
 * UNKNOWN result instead of an exception or null.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.ChannelPreferences;
import com.pelvatix.sdk.android.datatypes.ChannelPreferences.ChannelSelectionPreference;
import com.pelvatix.sdk.android.datatypes.Tag;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The backend response de-serializing the fetched channel preferences
 */
public class FetchChannelPreferencesResponse extends BackendResponse {

    /**
     * Maps the backend's preference strings to enum values; it is filled once in the static block
     * and only read afterwards.
     */
    private static final Map<String,ChannelSelectionPreference> preferencesByName;

    static {
        preferencesByName = new HashMap<>();
        preferencesByName.put("PREFS_UNKNOWN", ChannelSelectionPreference.UNKNOWN);
        preferencesByName.put("PREFS_CIB_ONLY", ChannelSelectionPreference.CIB_ONLY);
        preferencesByName.put("PREFS_SELECTED_CHANNELS", ChannelSelectionPreference.SELECTED_CHANNELS);
        preferencesByName.put("PREFS_ALL_CHANNELS", ChannelSelectionPreference.ALL_CHANNELS);
    }

    public ChannelPreferences getChannelPreferences() {
        try {

            // getString throws a JSONException when "preferences" is absent, and the catch block
            // below handles that.
            final String preferencesStr = getParsedBodyData().getString("preferences");
            ChannelSelectionPreference selectionPreference = preferencesByName.get(preferencesStr);
            // An unrecognised string falls back to UNKNOWN instead of failing the whole parse.
            if (selectionPreference == null) {
                selectionPreference = ChannelSelectionPreference.UNKNOWN;
            }
            final List<Tag> tags;
            // tagList is read only for SELECTED_CHANNELS; if it is missing in that case, the
            // JSONException sends control to the catch block.
            if (selectionPreference == ChannelSelectionPreference.SELECTED_CHANNELS) {
                tags = Tag.parseTagsFromJSONArray(getParsedBodyData().getJSONArray("tagList"));
            } else {
                tags = Collections.emptyList();
            }
            // The third list is always empty here.
            return new ChannelPreferences(selectionPreference, tags , Collections.EMPTY_LIST);

        } catch (JSONException e) {
            // Logs the parsing error and returns UNKNOWN with empty lists, so callers always get a
            // non-null value.
            logJSONParsingError(e);
            return new ChannelPreferences(ChannelSelectionPreference.UNKNOWN, Collections.<Tag>emptyList()
                    , Collections.EMPTY_LIST);
        }
    }
}
