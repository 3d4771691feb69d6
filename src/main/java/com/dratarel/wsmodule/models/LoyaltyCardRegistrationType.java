/*
 * Distinguishes anonymous from registered loyalty cards, with codes 0 and 1.
 */
package com.dratarel.wsmodule.models;

public enum LoyaltyCardRegistrationType {
	ANONYMOUS(0), REGISTERED(1);

	private int code;

	private LoyaltyCardRegistrationType(final int c) {
		this.code = c;
	}

	public int getCode() {
		return this.code;
	}
	
	/**
	 * Only the exact constant names match; other text gives null and a null input throws
	 * NullPointerException.
	 */
	public static LoyaltyCardRegistrationType fromString(String input) {
		if(input.equals("ANONYMOUS")) 
			return ANONYMOUS;
		else if(input.equals("REGISTERED")) 
			return REGISTERED;
		else
			return null;
	}
}
