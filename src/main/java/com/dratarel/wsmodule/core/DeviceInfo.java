/*
 * Stores device details through SDKPreferences and reads them back. A Builder collects the values,
 * and init checks that country and language are set before saving the builder through the private
 * constructor. The static getters and setDeviceToken go straight to SDKPreferences.
 */
package com.dratarel.wsmodule.core;

import android.content.Context;

public class DeviceInfo {

	/**
	 * The instance has no fields; constructing it only saves the builder's values.
	 */
	private DeviceInfo(Context context, Builder builder) {
		SDKPreferences.save(context, builder);
	}

	public static String getDeviceToken(Context context) {
		return SDKPreferences.getDeviceToken(context);
	}

	public static void setDeviceToken(Context context, String token) {
		SDKPreferences.setDeviceToken(context, token);
	}

	public static String getSerialNumber(Context context) {
		return SDKPreferences.getSerialNumber(context);
	}

	public static String getLanguageAlpha2(Context context) {
		return SDKPreferences.getLanguageAlpha2(context);
	}

	public static String getCountryAlpha2(Context context) {
		return SDKPreferences.getCountryAlpha2(context);
	}

	public static String getManufacturer(Context context) {
		return SDKPreferences.getManufacturer(context);
	}

	public static String getModel(Context context) {
		return SDKPreferences.getModel(context);
	}

	public static String getPhoneName(Context context) {
		return SDKPreferences.getPhoneName(context);
	}

	/**
	 * serialNumber, manufacturer and model have no setters here, so the builder always returns
	 * null for them.
	 */
	public static class Builder {
		private String deviceToken = null;
		private String serialNumber = null;
		private String languageAlpha2 = null;
		private String countryAlpha2 = null;
		private String manufacturer = null;
		private String model = null;
		private String phoneName = null;

		// mandatory properties
		public Builder(String languageAlpha2, String countryAlpha2) {
			this.languageAlpha2 = languageAlpha2;
			this.countryAlpha2 = countryAlpha2;
		}

		// default parameters
		public Builder deviceToken(String deviceToken) {
			this.deviceToken = deviceToken;
			return this;
		}

		public Builder phoneName(String phoneName) {
			this.phoneName = phoneName;
			return this;
		}

		// call build
		public DeviceInfo init(Context context) {
			// Country is checked before language, and either one being null throws
			// NullPointerException with its own message. The application context is passed on
			// instead of the caller's context.
			if (countryAlpha2 == null)
				throw new NullPointerException("CountryAlpha2 cannot be null");
			if (languageAlpha2 == null)
				throw new NullPointerException("LanguageAlpha2 cannot be null");

			return new DeviceInfo(context.getApplicationContext(), this);
		}

		String getDeviceToken() {
			return deviceToken;
		}

		String getSerialNumber() {
			return serialNumber;
		}

		String getLanguageAlpha2() {
			return languageAlpha2;
		}

		String getCountryAlpha2() {
			return countryAlpha2;
		}

		String getManufacturer() {
			return manufacturer;
		}

		String getModel() {
			return model;
		}

		public String getPhoneName() {
			return phoneName;
		}
	}
}
