/*
 * Holds the install's settings as a map from name to string value and carries them across parcels
 * by way of a Bundle. The map is stored as passed, and getSetting returns null for a name the map
 * lacks.
 */
package com.pelvatix.sdk.android.datatypes;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings the backend keeps for this install, by name.
 */
public class UAPreferenceSettings implements Parcelable {

    private final Map<String, String> settings;

    public UAPreferenceSettings(Map<String, String> settings) {
        this.settings = settings;
    }

    public String getSetting(String name) {
        return settings.get(name);
    }

    public Map<String, String> getSettings() {
        return settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each entry becomes a string in a Bundle, so the parcel carries the key and value pairs
        // without a separate count.
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : settings.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<UAPreferenceSettings> CREATOR = new Parcelable.Creator<UAPreferenceSettings>() {
        @Override
        public UAPreferenceSettings createFromParcel(Parcel in) {
            // The bundle is read with this class's loader, and each of its keys is copied back as
            // a string into a new HashMap.
            Bundle bundle = in.readBundle(UAPreferenceSettings.class.getClassLoader());
            Map<String, String> settings = new HashMap<>();
            for (String key : bundle.keySet()) {
                settings.put(key, bundle.getString(key));
            }
            return new UAPreferenceSettings(settings);
        }

        @Override
        public UAPreferenceSettings[] newArray(int size) {
            return new UAPreferenceSettings[size];
        }
    };
}
