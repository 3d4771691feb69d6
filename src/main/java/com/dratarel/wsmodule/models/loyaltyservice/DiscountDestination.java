/*
 * Lists the two discount targets, ARTICLE and RECEIPT, with codes 0 and 1.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

/**
 * Represents enum where discounts can be applied into
 */
public enum DiscountDestination
{
	ARTICLE(0),
	RECEIPT(1);
	
	private int code;
	
	private DiscountDestination(int code)
	{
		this.code = code;
	}
	
	public int getCode()
	{
		return code;
	}
	
	/**
	 * Matches only the exact, case-sensitive names; unknown text gives null, and a null argument
	 * throws NullPointerException.
	 */
	public static DiscountDestination fromString(String s)
	{
		if(s.equals("ARTICLE"))
			return ARTICLE;
		if(s.equals("RECEIPT"))
			return RECEIPT;
			
		return null;
	}
}
