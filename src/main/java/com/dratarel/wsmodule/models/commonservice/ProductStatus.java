/*
 * Four outcome states with codes 0 to 3, turned back into constants from their exact,
 * case-sensitive names.
 */
package com.dratarel.wsmodule.models.commonservice;

public enum ProductStatus
{

	SUCCESSFUL(0),
	NOT_FOUND(1),
	LOCKED(2),
	ERROR(3),;

	private int code;

	private ProductStatus(int c)
	{
		code = c;
	}

	public int getCode()
	{
		return code;
	}

	public static ProductStatus fromString(String text)
	{
		// Unmatched text returns null, and a null argument throws NullPointerException on equals.
		if (text.equals("SUCCESSFUL"))
		{
			return SUCCESSFUL;
		}
		else if (text.equals("NOT_FOUND"))
		{
			return NOT_FOUND;
		}
		else if (text.equals("LOCKED"))
		{
			return LOCKED;
		}
		else if (text.equals("ERROR"))
		{
			return ERROR;
		}

		return null;
	}
}
