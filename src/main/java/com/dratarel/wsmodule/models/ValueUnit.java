/*
 * Two value units, each with a fixed int code (CURRENCY 0, PERCENT 1); fromString matches exact
 * names and otherwise returns null.
 */
package com.dratarel.wsmodule.models;

public enum ValueUnit
{
	CURRENCY(0),
	PERCENT(1);
	
	private int code;

	private ValueUnit (int code) {
		this.code = code;
	}
	
	public int getCode()
	{
		return this.code;
	}

	public static ValueUnit fromString(String str) {
		if (str.equals("CURRENCY"))
		{
			return ValueUnit.CURRENCY;
		}
		if (str.equals("PERCENT"))
		{
			return ValueUnit.PERCENT;
		}

		return null;
	}	
}
