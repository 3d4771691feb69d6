/*
 * Defines the tender types with integer codes and maps their exact names back to values.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

public enum TenderType {

    VALUEPHONE(0),
    OTHER(1),
    COUPON(1);

    private int code;
    TenderType(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
    public static TenderType fromString(String text) {
        // Unknown text yields null; the match is case-sensitive.
        return text.equals("VALUEPHONE") ? VALUEPHONE :  text.equals("OTHER") ? OTHER : text.equals("COUPON") ? COUPON : null;
    }

}
