/*
 * Lists five list change kinds with codes 0 to 4, read from their constant names.
 */
package com.dratarel.wsmodule.models.shoppinglistservice;

public enum ListAction {
	UNCHANGED(0), RENAMED(1), DELETED(2), NEW(3), ITEMS_CHANGED(4);

	private int code;
	
	private ListAction(int c) {
		code = c;
	}
	
	public int getCode() {
		return this.code;
	}

	/**
	 * Matching is exact and case-sensitive. Other text returns null, and a null str throws.
	 */
	public static ListAction fromString(String str) {
		return str.equals("UNCHANGED") ? ListAction.UNCHANGED :
					str.equals("RENAMED") ? ListAction.RENAMED : 
					str.equals("DELETED") ? ListAction.DELETED : 
					str.equals("NEW") ? ListAction.NEW : 					
					str.equals("ITEMS_CHANGED") ? ListAction.ITEMS_CHANGED : 
					null;
	}
}
