/*
 * Enum of two object kinds, each carrying an integer code, with a parser from their text form.
 */
package com.dratarel.wsmodule.models.commonservice;

public enum ActivationCodeObjectType {
    LOYALTY_COUPON(0),
    LOYALTY_VOUCHER(1);


    private int code;

    ActivationCodeObjectType(int code) {
        this.code = code;
    }

    public int getCode() { return code; }

    /**
     * Matching is exact and case-sensitive; any other text returns null, and a null value throws
     * NullPointerException.
     */
    public static ActivationCodeObjectType fromString(String value) {
        if (value.equals("LoyaltyCoupon"))
            return LOYALTY_COUPON;
        if (value.equals("LoyaltyVoucher"))
            return LOYALTY_VOUCHER;
        return null;
    }

}
