package com.dratarel.wsmodule.core;

/**
 * EAN-13 codes built from digits.
 */
class BarcodeUtil {

	/**
	 * The prefix followed by the digits, with the EAN check digit appended.
	 */
	static String computeEan13(String digits, String prefix) {
		return Ean13.addCheckSum(prefix + digits);
	}
}
