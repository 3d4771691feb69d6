/*
 * Declares a key-value store for strings, ints, booleans and longs, where each typed setter pairs
 * with a getter that reads the same key.
 */
package com.dratarel.modelmodule.preferences;

/**
 * Simple interface for the storing of key value pairs.
 */
public interface PreferenceStore {

	public void setString(String key, String value);

	public String getString(String key);

	public void setInt(String key, int value);

	public int getInt(String key);

	public void setBoolean(String key, boolean status);

	public boolean getBoolean(String key);
	
	public boolean getBooleanOrTrue(String key);

	public void setLong(String key, long value);

	public long getLong(String key);

}
