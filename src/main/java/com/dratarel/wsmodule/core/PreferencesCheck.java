/*
 * Writes an editor's changes asynchronously with apply, reporting no failure.
 */
package com.dratarel.wsmodule.core;

import android.content.SharedPreferences;

/**
 * Writes pending preference changes.
 */
class PreferencesCheck {

	static void apply(SharedPreferences.Editor editor) {
		editor.apply();
	}
}
