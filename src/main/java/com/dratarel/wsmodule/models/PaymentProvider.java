package com.dratarel.wsmodule.models;

/**
 * The PaymentProvider enum
 *
 */
public enum PaymentProvider {
    /**
     * Codes 0 to 3 follow declaration order and match ordinal().
     */
    DUMMY(0), DPZ(1), CONCARDIS(2), PAYMORROW(3);

    private int code;

    PaymentProvider(int code) {
        this.code = code;
    }

    /**
     * Gets the code
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the enum constant specified by the name parameter.
     *
     * @param name the enum name
     * @return the corresponding PaymentProvider enum value, or null if there is none
     */
    public static PaymentProvider fromString(String name) {
        // Case-sensitive exact match. Unknown names give null, and a null name throws
        // NullPointerException.
        if (name.equals("DUMMY")) {
            return DUMMY;
        } else if (name.equals("DPZ")) {
            return DPZ;
        } else if (name.equals("CONCARDIS")) {
            return CONCARDIS;
        } else if (name.equals("PAYMORROW")) {
            return PAYMORROW;
        }
        return null;
    }
}
