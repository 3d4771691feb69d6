/*
 * Two choices, server action and mobile action, with codes 0 and 1.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

public enum ItemProposedSolution {
	SERVER_ACTION(0),
	MOBILE_ACTION(1);
	
	private int code;
	
	private ItemProposedSolution(int c) {
		code = c;
	}
	
	public int getCode() {
		return code;
	}

	/**
	 * Returns null for any other text, and str must not be null.
	 */
	public static ItemProposedSolution fromString(String str) {
		return str.equals("SERVER_ACTION") ? ItemProposedSolution.SERVER_ACTION :
					str.equals("MOBILE_ACTION") ? ItemProposedSolution.MOBILE_ACTION : null;				
	}
}
