/*
 * Lists the coupon kinds with fixed numeric codes 0, 1 and 2.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

/**
 * Represents types of coupons
 */
public enum CouponType
{
	ARTICLE_DISCOUNT(0),
	ARTICLE_SET_DISCOUNT(1),
	RECEIPT_DISCOUNT(2);
	
	private int code;
	
	private CouponType(int code)
	{
		this.code = code;
	}
	
	public int getCode()
	{
		return code;
	}
	
	/**
	 * Matches only the exact, case-sensitive constant names, so "receipt_discount" gives null, and
	 * a null argument throws NullPointerException.
	 */
	public static CouponType fromString(String s)
	{
		if(s.equals("ARTICLE_DISCOUNT"))
			return ARTICLE_DISCOUNT;
		if(s.equals("ARTICLE_SET_DISCOUNT"))
			return ARTICLE_SET_DISCOUNT;
		if(s.equals("RECEIPT_DISCOUNT"))
			return RECEIPT_DISCOUNT;
			
		return null;
	}
}
