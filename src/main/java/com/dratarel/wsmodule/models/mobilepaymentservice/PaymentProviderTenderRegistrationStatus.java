package com.dratarel.wsmodule.models.mobilepaymentservice;

/**
 * The codes currently equal declaration order, 0 to 5. getCode returns the stored code and not the
 * ordinal, so reordering the constants keeps each code.
 */
public enum PaymentProviderTenderRegistrationStatus {

    NOT_AVAILABLE(0),
    ENABLED(1),
    DISABLED(2),
    PENDING(3),
    PREFILLED(4),
    LOCKED(5),


    ;

    private int code;

    private PaymentProviderTenderRegistrationStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Matches the exact, case-sensitive constant name, not the code. "ENABLED" gives ENABLED.
     * "enabled", "1" or null give null.
     */
    public static PaymentProviderTenderRegistrationStatus fromString(String filter) {
        return ENABLED.toString().equals(filter) ? ENABLED
             : DISABLED.toString().equals(filter) ? DISABLED
             : PENDING.toString().equals(filter) ? PENDING
             : PREFILLED.toString().equals(filter) ? PREFILLED
             : LOCKED.toString().equals(filter) ? LOCKED
             : NOT_AVAILABLE.toString().equals(filter) ? NOT_AVAILABLE
             : null;
    }
}
