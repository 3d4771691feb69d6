package com.dratarel.wsmodule.models;

/**
 * The PaymentMethod enum
 *
 */
public enum PaymentMethod {
    /**
     * Codes 0 to 3 follow declaration order and match ordinal().
     */
    BARCODE(0), NOW_ID(1), NFC(2), QR_CODE(3);

    private int code;

    PaymentMethod(int code) {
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
     * @return the corresponding PaymentMethod enum value, or null if there is none
     */
    public static PaymentMethod fromString(String name) {
        // Case-sensitive exact match. Unknown names give null, and a null name throws
        // NullPointerException.
        if (name.equals("BARCODE")) {
            return BARCODE;
        } else if (name.equals("NOW_ID")) {
            return NOW_ID;
        } else if (name.equals("NFC")) {
            return NFC;
        } else if (name.equals("QR_CODE")) {
            return QR_CODE;
        }
        return null;
    }
}
