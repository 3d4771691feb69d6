/*
 * Maps the two payment status names to codes 0 and 1.
 */
package com.dratarel.wsmodule.models;

public enum RetailerPaymentStatus {

    LOYALTY(0),
    PAYMENT(1);
    private int code;

    RetailerPaymentStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Matching is exact and case-sensitive: "loyalty" or any other text returns null, and a null
     * name throws NullPointerException.
     */
    public static RetailerPaymentStatus fromString(String name) {
        if (name.equals("LOYALTY"))
            return LOYALTY;
        else if (name.equals("PAYMENT"))
            return PAYMENT;

        return null;
    }

}
