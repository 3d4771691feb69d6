/*
 * Lists three item change kinds, each with a fixed integer code from 0 to 2.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

public enum ItemAction {
	DELETE(0), NEW(1), FIELD_CHANGE(2);
	
	private int code;
	
	private ItemAction(int c) {
		code = c;
	}
	
	public int getCode() {
		return this.code;
	}

	/**
	 * Unknown text returns null, and str must not be null.
	 */
	public static ItemAction fromString(String str) {
		return str.equals("DELETE") ? ItemAction.DELETE :
					str.equals("NEW") ? ItemAction.NEW :
					str.equals("FIELD_CHANGE") ? ItemAction.FIELD_CHANGE : null;				
	}

}
