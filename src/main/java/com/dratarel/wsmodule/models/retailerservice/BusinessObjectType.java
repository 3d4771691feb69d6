/*
 * Lists the kinds of business object an Action can point to, each with an integer code, and turns
 * received text back into a constant.
 */
package com.dratarel.wsmodule.models.retailerservice;

/**
 * Contains constants which set the type of the BusinessObject.
 *
 */

public enum BusinessObjectType {

    /**
     * Codes run 0 to 11 in declaration order, so a new constant needs its own code and a matching
     * branch in fromString.
     */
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
    MESSAGE(11);

    private int code;

    BusinessObjectType(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }

    /**
     * Compares case-sensitively against each constant's name, so "URL_EXTERN" gives URL_EXTERN,
     * while "url" or any other text gives null; a null argument throws NullPointerException at the
     * first equals.
     */
    public static BusinessObjectType fromString(String val) {

        return  (val.equals("COUPON"))?COUPON:
                (val.equals("OFFER"))?OFFER:
                (val.equals("RECIPE"))?RECIPE:
                (val.equals("URL"))?URL:
                (val.equals("URL_EXTERN"))?URL_EXTERN:
                (val.equals("URL_INTERN"))?URL_INTERN:
                (val.equals("GIFTCERTIFICATE"))?GIFTCERTIFICATE:
                (val.equals("NEWS"))?NEWS:
                (val.equals("CONTENT"))?CONTENT:
                (val.equals("CAMPAIGN_COUPON"))?CAMPAIGN_COUPON:
                (val.equals("CAMPAIGN_GIFTCERTIFICATE"))?CAMPAIGN_GIFTCERTIFICATE:
                (val.equals("MESSAGE"))?MESSAGE:
                null;
    }
}
