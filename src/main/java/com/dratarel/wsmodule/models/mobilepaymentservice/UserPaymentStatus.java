/*
 * Three status constants with codes 0, 1 and 2, plus a lookup from their exact names.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

public enum UserPaymentStatus {
    ENABLED(0),
    DISABLED(1),
    LOCKED_BY_PIN_RULE_VIOLATION(2);

    private int code;

    private UserPaymentStatus(int c) {
        code = c;
    }

    public int getCode() {
        return code;
    }

    /**
     * Matching is exact and case-sensitive: "ENABLED" maps to ENABLED, while "enabled", an unknown
     * name or null returns null instead of throwing as valueOf would.
     */
    public static UserPaymentStatus fromString(String actionTypeString) {
        UserPaymentStatus actionType = null;
        if ("ENABLED".equals(actionTypeString)) {
            actionType = ENABLED;
        } else if ("DISABLED".equals(actionTypeString)) {
            actionType = DISABLED;
        } else if ("LOCKED_BY_PIN_RULE_VIOLATION".equals(actionTypeString)) {
            actionType = LOCKED_BY_PIN_RULE_VIOLATION;
        }
        return actionType;
    }
}
