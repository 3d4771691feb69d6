/*
 * Lists 21 object kinds, each paired with a fixed integer code, and turns the text of a constant's
 * name back into the constant. Codes are passed to the constructor explicitly and run from 0 to 20
 * in declaration order, so each currently equals the constant's ordinal. getCode reads a code, and
 * fromString is the reverse lookup from text.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

public enum ObjectType {
    COUPON(0),
    VOUCHER(1),
    OFFER(2),
    MOBILE_WEBPAGE(3),
    NEWS(4),
    RECIPE(5),
    URL_INTERN(6),
    URL_EXTERN(7),
    CHECKIN_COUPON(8),
    CHECKIN_VOUCHER(9),
    CHECKIN_COUPON_3RDPARTY(10),
    CHECKING_VOUCHER_3RDPARTY(11),
    CAMPAIGN_CHECKIN_COUPON(12),
    CAMPAIGN_CHECKIN_GIFTCERTIFICATE(13),
    CAMPAIGN_CHECKIN_COUPON_THIRD_PARTY(14),
    CAMPAIGN_CHECKIN_GIFTCERTIFICATE_THIRD_PARTY(15),
    URL(16),
    CONTENT(17),
    CAMPAIGN_COUPON(18),
    CAMPAIGN_GIFTCERTIFICATE(19),
    GIFTCERTIFICATE(20);

    /**
     * Set once by the constructor; reordering or inserting constants leaves existing codes
     * unchanged because each is written out beside its constant.
     */
    private int code;
    private ObjectType(int code) { this.code = code; }
    public int getCode() { return code; }

    /**
     * Matches the text exactly and with case, against strings identical to the constant names,
     * including the CHECKING_ spelling of CHECKING_VOUCHER_3RDPARTY. Unlike valueOf it returns
     * null for unknown text, such as "coupon" or "", instead of throwing. A null argument throws
     * NullPointerException because equals is called on it. Adding a constant requires adding its
     * branch here, or lookups of it will return null.
     */
    public static ObjectType fromString(String s) {
        return s.equals("COUPON") ? COUPON : s.equals("VOUCHER") ? VOUCHER : s.equals("OFFER") ? OFFER :
                s.equals("MOBILE_WEBPAGE") ? MOBILE_WEBPAGE :
                        s.equals("NEWS") ? NEWS :
                                s.equals("RECIPE") ? RECIPE :
                                        s.equals("URL_INTERN") ? URL_INTERN :
                                                s.equals("URL_EXTERN") ? URL_EXTERN :
                                                        s.equals("CHECKIN_COUPON") ? CHECKIN_COUPON :
                                                                s.equals("CHECKIN_VOUCHER") ? CHECKIN_VOUCHER :
                                                                        s.equals("CHECKIN_COUPON_3RDPARTY") ? CHECKIN_COUPON_3RDPARTY :
                                                                                s.equals("CHECKING_VOUCHER_3RDPARTY") ? CHECKING_VOUCHER_3RDPARTY :
                                                                                        s.equals("CAMPAIGN_CHECKIN_COUPON") ? CAMPAIGN_CHECKIN_COUPON :
                                                                                                s.equals("CAMPAIGN_CHECKIN_GIFTCERTIFICATE") ? CAMPAIGN_CHECKIN_GIFTCERTIFICATE :
                                                                                                        s.equals("CAMPAIGN_CHECKIN_COUPON_THIRD_PARTY") ? CAMPAIGN_CHECKIN_COUPON_THIRD_PARTY :
                                                                                                                s.equals("CAMPAIGN_CHECKIN_GIFTCERTIFICATE_THIRD_PARTY") ? CAMPAIGN_CHECKIN_GIFTCERTIFICATE_THIRD_PARTY :
                                                                                                                        s.equals("URL") ? URL :
                                                                                                                                s.equals("CONTENT") ? CONTENT :
                                                                                                                                        s.equals("CAMPAIGN_COUPON") ? CAMPAIGN_COUPON :
                                                                                                                                                s.equals("CAMPAIGN_GIFTCERTIFICATE") ? CAMPAIGN_GIFTCERTIFICATE :
                                                                                                                                                        s.equals("GIFTCERTIFICATE") ? GIFTCERTIFICATE :
                                                                                                                                                                null;
    }
}
