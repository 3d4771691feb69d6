package com.dratarel.wsmodule.models;

/**
 * The PaymentTender enum
 *
 */
public enum PaymentTender {
    /**
     * Codes 0 to 2 follow declaration order and match ordinal().
     */
    BANK_ACCOUNT(0), CREDIT_CARD(1), DEBIT_CARD(2);

    private int code;

    PaymentTender(int code) {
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
     * @return the corresponding PaymentTender enum value, or null if there is none
     */
    public static PaymentTender fromString(String name) {
        // Case-sensitive exact match. Unknown names give null, and a null name throws
        // NullPointerException.
        if (name.equals("BANK_ACCOUNT")) {
            return BANK_ACCOUNT;
        } else if (name.equals("CREDIT_CARD")) {
            return CREDIT_CARD;
        } else if (name.equals("DEBIT_CARD")) {
            return DEBIT_CARD;
        }
        return null;
    }
}
