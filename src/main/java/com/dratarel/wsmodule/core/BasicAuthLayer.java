package com.dratarel.wsmodule.core;

import android.content.Context;

import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationRegistration;
import com.dratarel.wsmodule.remote.MobileDeviceRegistrationService;

/**
 * The HTTP Basic-auth credentials of the app's registration with the backend.
 */
class BasicAuthLayer {

	private static String tempUsername = null;
	private static String tempPassword = null;

	/**
	 * Credentials used instead of the stored ones until cancelOverrideBasicAuth.
	 */
	static void setTempBasicAuth(String username, String password) {
		tempUsername = username;
		tempPassword = password;
	}

	static void cancelOverrideBasicAuth() {
		tempUsername = null;
		tempPassword = null;
	}

	/**
	 * The registration to authenticate with: the override, else the stored one, else a new
	 * anonymous registration with the backend. That call gives a ServiceError or null when it fails.
	 */
	static Object getBasicAuthentication(Context context) {
		if (tempUsername != null && tempPassword != null) {
			MobileApplicationRegistration registration = new MobileApplicationRegistration();
			registration.setUsername(tempUsername);
			registration.setPassword(tempPassword);
			return registration;
		}
		String username = SDKPreferences.getWsUsername(context);
		String password = SDKPreferences.getWsPassword(context);
		if (username != null && password != null) {
			MobileApplicationRegistration registration = new MobileApplicationRegistration();
			registration.setUsername(username);
			registration.setPassword(password);
			int userId = SDKPreferences.getUserId(context);
			registration.setUserId(userId != -1 ? userId : null);
			int mreId = SDKPreferences.getMREId(context);
			if (mreId != -1) {
				registration.setRegistrationId(mreId);
			}
			return registration;
		}
		return new MobileDeviceRegistrationService(context).registerMobileApplicationForAnonymousUserSync();
	}

	/**
	 * Stores the credentials, the user id (-1 for none) and the registration id as the MRE id.
	 */
	static void saveBasicAuth(Context context, String username, String password, Integer userId,
			Integer registrationId) {
		SDKPreferences.set(context, SDKPreferences.WS_USERNAME, AESUtil.encryptCredentials(context, username));
		SDKPreferences.set(context, SDKPreferences.WS_PASSWORD, AESUtil.encryptCredentials(context, password));
		SDKPreferences.setUserId(context, userId != null ? userId : -1);
		if (registrationId != null && registrationId != -1) {
			SDKPreferences.setMREId(context, registrationId);
		}
	}
}
