/*
 * Enumerates tender kinds, each tied to a fixed integer code (0, 1, 2).
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

public enum TenderType {

    VALUEPHONE(0),
    OTHER(1),
    COUPON(2);

    private int code;
    TenderType(int i) {
        code = i;
    }

    public int getCode() {
        return code;
    }

    /**
     * Matches the exact, case-sensitive constant name; any other text, or null, yields null rather
     * than the exception valueOf would throw.
     */
    public static TenderType fromString(String constantName) {
        if (VALUEPHONE.name().equals(constantName)) {
            return VALUEPHONE;
        }

        if (OTHER.name().equals(constantName)) {
            return OTHER;
        }

        if (COUPON.name().equals(constantName)) {
            return COUPON;
        }

        return null;
    }


}
