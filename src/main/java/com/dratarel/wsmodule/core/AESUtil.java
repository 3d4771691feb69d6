package com.dratarel.wsmodule.core;

import android.content.Context;
import android.util.Base64;

/**
 * Encrypts the credentials kept in the preferences, with a key made from the app's package name.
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

	private static byte[] key(Context context) throws java.io.UnsupportedEncodingException {
		return AES256Clipher.md5(context.getPackageName()).getBytes("UTF-8");
	}
}
