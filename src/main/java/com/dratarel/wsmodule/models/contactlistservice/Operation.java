/*
 * Lists six operation kinds, each carrying an integer code from 0 to 5 in declaration order, and
 * maps their exact names back to constants.
 */
package com.dratarel.wsmodule.models.contactlistservice;

public enum Operation {
	INSERT(0), UPDATE(1), DELETE(2), MAPPING(3), HASH(4), GET(5);

	private int code;

	private Operation(int c) {
		code = c;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Matching is case-sensitive: "insert" or unknown text returns null instead of throwing, and a
	 * null argument throws NullPointerException from str.equals.
	 */
	public static Operation fromString(String str) {
		if (str.equals("INSERT")) {
			return Operation.INSERT;
		} else if (str.equals("UPDATE")) {
			return Operation.UPDATE;
		} else if (str.equals("DELETE")) {
			return Operation.DELETE;
		} else if (str.equals("MAPPING")) {
			return Operation.MAPPING;
		} else if (str.equals("HASH")) {
			return Operation.HASH;
		} else if (str.equals("GET")) {
			return Operation.GET;
		}
		return null;
	}
}
