/*
 * Backs the key-value store with one private Android SharedPreferences file. Each value is written
 * through a single shared editor and committed at once, and reads of missing keys return fixed
 * defaults.
 */
package com.dratarel.modelmodule.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPreferenceStore implements PreferenceStore {

	private final SharedPreferences preferences;
	/**
	 * Created once and reused by every setter, so each put is followed by its own commit.
	 */
	private final SharedPreferences.Editor editor;

	public SharedPreferenceStore(Context context, String appName) {
		preferences = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/**
	 * Names the preference file after the application's package name instead of a name supplied by
	 * the caller.
	 */
	public SharedPreferenceStore(Context context) {
		preferences = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	@Override
	public void setString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	@Override
	public String getString(String key) {
		return preferences.getString(key, null);
	}

	@Override
	public void setInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	@Override
	public int getInt(String key) {
		// A missing key yields -1, the same as a stored -1; getLong works the same way.
		return preferences.getInt(key, -1);
	}

	@Override
	public void setBoolean(String key, boolean status) {
		editor.putBoolean(key, status);
		editor.commit();
	}

	@Override
	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}
	
	@Override
	public boolean getBooleanOrTrue(String key) {
		return preferences.getBoolean(key, true);
	}

	@Override
	public void setLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	@Override
	public long getLong(String key) {
		return preferences.getLong(key, -1);
	}
}
