/*
 * Two precision levels, each with an int code, parsed back from their exact upper-case names.
 */
package com.dratarel.wsmodule.models.commonservice;

public enum ProductPrecision
{

	EXACT(0),
	SIMILAR(1),;

	private int code;

	private ProductPrecision(int c)
	{
		code = c;
	}

	public int getCode()
	{
		return code;
	}

	public static ProductPrecision fromString(String text)
	{
		// Matching is case-sensitive, and null text throws NullPointerException.
		if (text.equals("EXACT"))
		{
			return EXACT;
		}
		else if (text.equals("SIMILAR"))
		{
			return SIMILAR;
		}

		return null;
	}
}
