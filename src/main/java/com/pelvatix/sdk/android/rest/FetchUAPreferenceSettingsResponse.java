/*
 * Copies every key of the body's settings object into a string map and wraps it in
 * UAPreferenceSettings; without that object the map is empty.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.UAPreferenceSettings;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The install's settings from the body's "settings" object.
 */
public class FetchUAPreferenceSettingsResponse extends BackendResponse {

    public UAPreferenceSettings getUAPreferenceSettings() {
        JSONObject json = getParsedBodyData().optJSONObject("settings");
        Map<String, String> settings = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString gives each value in string form, so a number 5 is stored as "5".
                settings.put(key, json.optString(key));
            }
        }
        return new UAPreferenceSettings(settings);
    }
}
