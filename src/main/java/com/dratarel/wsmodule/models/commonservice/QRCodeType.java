/*
 * Eleven QR code types, each with an int code from 0 to 10, and a parser that maps an exact
 * constant name back to its value.
 */
package com.dratarel.wsmodule.models.commonservice;

public enum QRCodeType 
{
    COUPON(0),
    OFFER(1),
    RECIPE(2),
    URL(3),
    URL_EXTERN(4),
    URL_INTERN(5),
    GIFTCERTIFICATE(6),
    NEWS(7),
    CONTENT(8),
	CAMPAIGN_COUPON(9),
	CAMPAIGN_GIFTCERTIFICATE(10),
	;	

	private int code;

	private QRCodeType(int c) 
	{
		code = c;
	}

	public int getCode() 
	{
		return code;
	}

	/**
	 * The checks compare whole strings, so "URL" matches only URL and never URL_EXTERN. Text that
	 * matches none of the eleven names, or differs only in case, returns null, and null text
	 * throws NullPointerException.
	 */
	public static QRCodeType fromString(String text)
	{
		   if (text.equals("COUPON")) 
		   {
			   return COUPON;
		   } 
		   else if (text.equals("OFFER")) 
		   {
			   return OFFER;
		   } 
		   else if (text.equals("RECIPE")) 
		   {
			   return RECIPE;
		   } 
		   else if (text.equals("URL")) 
		   {
			   return URL;
		   } 
		   else if (text.equals("URL_EXTERN"))
		   {
			   return URL_EXTERN;
		   } 
		   else if (text.equals("URL_INTERN")) 
		   {
			   return URL_INTERN;
		   } 
		   else if (text.equals("GIFTCERTIFICATE")) 
		   {
			   return GIFTCERTIFICATE;
		   } 
		   else if (text.equals("NEWS")) 
		   {
			   return NEWS;
		   } 
		   else if (text.equals("CONTENT")) 
		   {
			   return CONTENT;
		   } 
		   else if (text.equals("CAMPAIGN_COUPON")) 
		   {
			   return CAMPAIGN_COUPON;
		   } 
		   else if (text.equals("CAMPAIGN_GIFTCERTIFICATE")) 
		   {
			   return CAMPAIGN_GIFTCERTIFICATE;
		   } 
		   
		   
		   return null;
	}
}
