/*
 * Stores the app's identity and web-service settings once through a Builder and reads them back
 * through static methods. Builder.init checks the three mandatory values, then passes the
 * application context and the builder itself to the private constructor, which saves them through
 * SDKPreferences. The returned ApplicationInfo holds no state, so callers need not keep it; reads,
 * cache clearing and resets all go through the static methods.
 */
package com.dratarel.wsmodule.core;

import android.content.Context;

import com.dratarel.wsmodule.models.Portal;

public class ApplicationInfo {

	/**
	 * Persists the builder's values. The static getters read from SDKPreferences, not from a
	 * Builder.
	 */
	private ApplicationInfo(Context context, Builder builder) {
		SDKPreferences.save(context, builder);
	}

	public static String getAppVersion(Context context) {
		return SDKPreferences.getAppVersion(context);
	}

	public static String getPlatform(Context context) {
		return SDKPreferences.getPlatform(context);
	}

	public static int getPlatformVersion(Context context) {
		return SDKPreferences.getPlatformVersion(context);
	}

	public static Portal getPortal(Context context) {
		// The portal is kept in the preferences as text and turned back into a Portal by
		// Portal.fromString.
		return Portal.fromString(SDKPreferences.getPortal(context));
	}

	public static String getWsUsername(Context context) {
		return SDKPreferences.getWsUsername(context);
	}

	public static String getWsPassword(Context context) {
		return SDKPreferences.getWsPassword(context);
	}

	/**
	 * Registrations of a registered user carry the user's id; anonymous ones have none.
	 */
	public static boolean isUserRegistered(Context context) {
		// BasicAuthLayer stores -1 when there is no user id, so that value and zero both count as
		// unregistered.
		return SDKPreferences.getUserId(context) > 0;
	}

	public static void cleanSDKCache(Context context) {
		SDKPreferences.cleanSDKCache(context);
	}

	public static void resetSDK(Context context) {
		SDKPreferences.resetSdk(context);
	}

	public static class Builder {
		private String apiKey = null;
		private String appVersion = null;
		private Portal portal = null;
		private String wsUsername = null;
		private String wsPassword = null;

		// mandatory properties
		public Builder(String apiKey, String appVersion, Portal portal) {
			this.apiKey = apiKey;
			this.appVersion = appVersion;
			this.portal = portal;
		}

		// call build
		public ApplicationInfo init(Context context) {
			// Checked in the order apiKey, appVersion, portal; the first null one throws, and
			// nothing is saved.
			if (apiKey == null)
				throw new NullPointerException("ApiKey cannot be null");
			if (appVersion == null)
				throw new NullPointerException("AppVersion cannot be null");
			if (portal == null)
				throw new NullPointerException("Portal cannot be null");

			return new ApplicationInfo(context.getApplicationContext(), this);
		}

		String getApiKey() {
			return apiKey;
		}

		String getAppVersion() {
			return appVersion;
		}

		Portal getPortal() {
			return portal;
		}

		String getWsUsername() {
			return wsUsername;
		}

		String getWsPassword() {
			return wsPassword;
		}
	}
}
