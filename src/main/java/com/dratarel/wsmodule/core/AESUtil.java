package com.dratarel.wsmodule.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Encrypts the credentials kept in the preferences, with a random key that is made on first use and
 * kept in the app's private preferences.
 */
class AESUtil {

	private static final byte[] IV = new byte[]{};

	/**
	 * The Base64 text of the encrypted value; null for null or when encryption fails.
	 */
	static String encryptCredentials(Context context, String value) {
		if (value == null) {
			return null;
		}
		try {
			return Base64.encodeToString(AES256Clipher.encryp(IV, value.getBytes("UTF-8"), key(context)), Base64.NO_WRAP);
		} catch (Exception e) {
			Log.e("AESUtil", "encryptCredentials: " + e);
			return null;
		}
	}

	/**
	 * The value that encryptCredentials encrypted; null for null or when it cannot be decrypted.
	 */
	static String decryptCredentials(Context context, String value) {
		if (value == null) {
			return null;
		}
		try {
			return new String(AES256Clipher.decryp(IV, Base64.decode(value, Base64.NO_WRAP), key(context)), "UTF-8");
		} catch (Exception e) {
			Log.e("AESUtil", "decryptCredentials: " + e);
			return null;
		}
	}

	private static synchronized byte[] key(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("AESUtil", Context.MODE_PRIVATE);
		String key = prefs.getString("KEY", null);
		if (key == null) {
			byte[] random = new byte[32];
			new SecureRandom().nextBytes(random);
			key = Base64.encodeToString(random, Base64.NO_WRAP);
			prefs.edit().putString("KEY", key).commit();
		}
		return Base64.decode(key, Base64.NO_WRAP);
	}
}
