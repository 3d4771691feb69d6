package com.dratarel.wsmodule.models;

/**
 * The PaymentRegistrationStatus enum
 *
 */
public enum PaymentRegistrationStatus {
    /**
     * Codes 0 to 5 follow declaration order and match ordinal(); inserting a constant mid-list
     * would break that match.
     */
    ENABLED(0), DISABLED(1), PENDING(2), PREFILLED(3), LOCKED(4), NOT_AVAILABLE(5);

    private int code;

    PaymentRegistrationStatus(int code) {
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
     * @return the corresponding PaymentRegistrationStatus enum value, or null if there is none
     */
    public static PaymentRegistrationStatus fromString(String name) {
        // Case-sensitive exact match. An unknown name gives null instead of an exception, and a
        // null name throws NullPointerException.
        if (name.equals("ENABLED")) {
            return ENABLED;
        } else if (name.equals("DISABLED")) {
            return DISABLED;
        } else if (name.equals("PENDING")) {
            return PENDING;
        } else if (name.equals("PREFILLED")) {
            return PREFILLED;
        } else if (name.equals("LOCKED")) {
            return LOCKED;
        } else if (name.equals("NOT_AVAILABLE")) {
            return NOT_AVAILABLE;
        }
        return null;
    }
}
