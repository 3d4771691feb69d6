package com.dratarel.wsmodule.core;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationRegistration;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Adapter class for a SQLite database connection
 * 
 */
class RegistrationDbAdapter extends AbstractDbAdapter {

	/** Fixed second half of the credentials decryption key. */
	private static final String KEY_AES = "KEY_SUFFIX_HERE_";

	public static final String TABLE_REG = "reg";

	/**
	 * Field for registration table. The id of the captcha.
	 */
	public static final String KEY_REG_CAPTCHA_ID = "captcha_id";

	/**
	 * Field for registration table. The captcha image, will be
	 * used by other classes only if its view is needed. On the Adapter
	 * level will never be used.
	 */
	public static final String KEY_REG_CAPTCHA_IMG = "captcha";

	/**
	 * Field for registration table. The rowId of the user.
	 */
	public static final String KEY_REG_ROWID = "_id";

	/**
	 * Field for registration table. The id of the user.
	 */
	public static final String KEY_REG_UID = "uid";

	/**
	 * Field for registration table. The user name string. Used
	 * for custom registration.
	 */
	public static final String KEY_REG_USER_NAME = "user_name";

	/**
	 * Field for registration table. The password string. Used 
	 * for custom registration.
	 */
	public static final String KEY_REG_PASSWORD = "password";

	static final String TABLE_REG_CREATE =
			"create table if not exists "+  	// create the table "reg", to be used for the registration
					TABLE_REG + " (" +
					KEY_REG_CAPTCHA_ID + " integer, " +
					KEY_REG_CAPTCHA_IMG + " blob, " +
					KEY_REG_USER_NAME + " text, " +
					KEY_REG_PASSWORD + " text, " +
					KEY_REG_UID + " text " +
					");"; // captcha id and image, user name, password and user id.

	private static final String TABLE_REG_DROP = 
			"drop table if exists "+ TABLE_REG +";"; 	// drop the table reg if exists

	/**
	 * Get the data for the registration 
	 * 
	 * @return registration data, or null if there is no database
	 */
	MobileApplicationRegistration getRegistrationDataFromDB(Context context) {
		MobileApplicationRegistration user= null;

		Cursor c = null;
		if (dataBase != null) {
			c = dataBase.query(TABLE_REG, new String[]{KEY_REG_CAPTCHA_ID, KEY_REG_CAPTCHA_IMG, KEY_REG_USER_NAME, KEY_REG_PASSWORD, KEY_REG_UID}, null, null, null, null, null);
			// Once a database exists the result is never null. An empty table gives an object with
			// no fields set.
			user = new MobileApplicationRegistration();
			try {
				if (c != null && c.getCount() != 0 && c.moveToFirst()) {
					String userName = c.getString(c.getColumnIndex(KEY_REG_USER_NAME));
					String password = c.getString(c.getColumnIndex(KEY_REG_PASSWORD));
					String userId = c.getString(c.getColumnIndex(KEY_REG_UID));

					if (userName != null) {
						// encrypted values carry an "AES" prefix
						if (userName.startsWith("AES")) {
							userName = decryptCredentials(context, userName);
							password = decryptCredentials(context, password);
							userId = decryptCredentials(context, userId);
						}

						user.setUsername(userName);
						user.setPassword(password);

						if (userId != null) {
							// The uid column is text and must hold a decimal integer here.
							user.setUserId(Integer.valueOf(userId));
						}
					}
				}

			} finally {
				c.close();
			}
		}

		return user;
	}

	/**
	 * Method to create the tables
	 */
	@Override
	public void createTables() {
		if (dataBase != null) {
			dataBase.execSQL(TABLE_REG_CREATE);
		}
	}

	/**
	 * Method to drop the tables
	 */
	void dropTables() {
		dataBase.execSQL(TABLE_REG_DROP);
	}

	@Override
	public void resetData() {
		if (dataBase != null) {

			try {
				// Reset is best effort; a failed delete is ignored.
				dataBase.delete(TABLE_REG, null, null);
			} catch (Exception e) {

			}

		}
	}

	String decryptCredentials(Context context, String credentials) {
		String decryptedCredentials = null;
		if (credentials == null) {
			return null;
		}
		// Drops the three-character "AES" prefix that the caller checked for; only the rest is
		// Base64.
		credentials = credentials.substring(3);
		try {
			String key = createKey(context);
			// Base64.DEFAULT also accepts the line breaks that the DEFAULT encoder inserts.
			byte[] decodedBytes = Base64.decode(credentials, Base64.DEFAULT);
			byte[] decryptedBytes = decrypt(key, decodedBytes);
			decryptedCredentials = new String(decryptedBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when key derivation, decoding or decryption fails for any reason.
		return decryptedCredentials;
	}

	static byte[] decrypt(String key, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		final SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
		// Plain "AES" leaves mode and padding to the provider default, so stored values must have
		// been encrypted with that same default transformation.
		final Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, keySpec);
		return cipher.doFinal(encrypted);
	}

	private String createKey(Context context) {
		// SHA-256 gives 32 bytes, which Base64 turns into 44 characters. The first 16 are ASCII,
		// so they are 16 key bytes. The whole key must total 16, 24 or 32 bytes for AES.
		String key = sha2(SDKPreferences.getOldImei(context)).substring(0, 16);
		return key + KEY_AES;
	}

	static String sha2(String imei) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("SHA-256");
			digest.update(imei.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		// The trailing newline that Base64.DEFAULT adds has no effect, because createKey keeps
		// only the first 16 characters.
		return Base64.encodeToString(digest.digest(), Base64.DEFAULT);
	}
}
