package com.dratarel.wsmodule.core;

/**
 * Input checks done before a request is sent.
 */
class CoreUtils {

	/**
	 * A phone number is digits, optionally with a leading "+" and spaces, slashes or dashes between
	 * them, with 6 to 15 digits in all.
	 */
	static boolean isPhoneNumberValid(String phoneNumber) {
		if (phoneNumber == null || !phoneNumber.trim().matches("\\+?[0-9][0-9 /-]*")) {
			return false;
		}
		int digits = phoneNumber.replaceAll("[^0-9]", "").length();
		return digits >= 6 && digits <= 15;
	}
}
