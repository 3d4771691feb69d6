/*
 * Defines three link display types with fixed codes 0, 1 and 2, and maps service text to them.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

public enum LinkDisplayType {	
	INTERNAL_BROWSER(0),
	EXTERNAL_BROWSER(1),
	COMMONCONTENT(2);
	
	private int code;
	
	LinkDisplayType(int value) {
		code = value;
	}
	
	public int getCode() {
		return code;
	}
	
	/**
	 * This matches "INTERNAL" and "EXTERNAL" rather than the constant names. Any other text
	 * returns null, and a null name throws NullPointerException.
	 */
	public static LinkDisplayType fromString(String name)
	{
		if (name.equals("INTERNAL"))
			return INTERNAL_BROWSER;
		else if (name.equals("EXTERNAL"))
			return EXTERNAL_BROWSER;
		else if (name.equals("COMMONCONTENT"))
			return COMMONCONTENT;
		
		return null;
	}
}
