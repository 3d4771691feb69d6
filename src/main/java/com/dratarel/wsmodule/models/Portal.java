/*
 * Five constants with a fromString lookup that matches exact, case-sensitive names and returns
 * null for any other name. A null argument throws NullPointerException.
 */
package com.dratarel.wsmodule.models;

/*
 * This enumeration defines the available environments.
 */

public enum Portal {
	LIVE, TEST, BETA, STAGING, INTERNAL;

	public static Portal fromString(String name) {
		if (name.equals("LIVE"))
			return LIVE;
		else if (name.equals("TEST"))
			return TEST;
		else if (name.equals("BETA"))
			return BETA;
		else if (name.equals("STAGING"))
			return STAGING;
		else if (name.equals("INTERNAL"))
			return INTERNAL;

		return null;
	}
}
