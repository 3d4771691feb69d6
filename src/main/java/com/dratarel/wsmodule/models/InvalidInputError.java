/*
 * Lists the reasons an input can be rejected, each paired with a fixed integer code from 0 to 6.
 */
package com.dratarel.wsmodule.models;

public enum InvalidInputError {
	UNKNOWN(0), EMPTY(1), INVALID(2), NONUNIQUE(3), SHORT(4), LONG(5), EASY(6);
	
	private int code;
	
	private InvalidInputError(int c) {
		code = c;
	}
	
	public int getCode() {
		return code;
	}
	
	/**
	 * Matches only the exact, case-sensitive constant name; any other text returns null, and a
	 * null input throws NullPointerException.
	 */
	public static InvalidInputError fromString(String input) {
		if(input.equals("UNKNOWN")) 
			return UNKNOWN;
		else if(input.equals("EMPTY")) 
			return EMPTY;
		else if(input.equals("INVALID")) 
			return INVALID;
		else if(input.equals("NONUNIQUE")) 
			return NONUNIQUE;
		else if(input.equals("SHORT")) 
			return SHORT;
		else if(input.equals("LONG")) 
			return LONG;
		else if(input.equals("EASY")) 
			return EASY;
		else
			return null;
	}
}
