/*
 * Four product sources, each carrying an int code from 0 to 3, parsed back from their exact names.
 */
package com.dratarel.wsmodule.models.commonservice;

public enum ProductSource
{

	RETAILER(0),
	USER(1),
	EXTERNAL(2),
	INTERNAL(3),;

	private int code;

	private ProductSource(int c)
	{
		code = c;
	}

	public int getCode()
	{
		return code;
	}

	public static ProductSource fromString(String text)
	{
		// Matching is case-sensitive: "user" returns null like any other unknown text, and null
		// text throws NullPointerException.
		if (text.equals("RETAILER"))
		{
			return RETAILER;
		}
		else if (text.equals("USER"))
		{
			return USER;
		}
		else if (text.equals("EXTERNAL"))
		{
			return EXTERNAL;
		}
		else if (text.equals("INTERNAL"))
		{
			return INTERNAL;
		}

		return null;
	}
}
