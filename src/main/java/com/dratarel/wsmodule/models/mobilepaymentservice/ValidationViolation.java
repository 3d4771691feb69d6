/*
 * Five violation kinds with numeric codes, plus a lookup from their exact names.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

public enum ValidationViolation {
    EMPTY(0),
    SHORT(1),
    /**
     * SHORT, LONG and EASY all carry code 1, so getCode cannot tell them apart; compare the
     * constants themselves instead.
     */
    LONG(1),
    EASY(1),
    INVALID(2);

    private int code;

    private ValidationViolation(int c) {
        code = c;
    }

    public int getCode() {
        return code;
    }

    /**
     * Case-sensitive exact match, where any other text or null gives null.
     */
    public static ValidationViolation fromString(String actionTypeString) {
        ValidationViolation actionType = null;
        if ("EMPTY".equals(actionTypeString)) {
            actionType = EMPTY;
        } else if ("SHORT".equals(actionTypeString)) {
            actionType = SHORT;
        } else if ("LONG".equals(actionTypeString)) {
            actionType = LONG;
        } else if ("EASY".equals(actionTypeString)) {
            actionType = EASY;
        } else if("INVALID".equals(actionTypeString)) {
            actionType = INVALID;
        }
        return actionType;
    }
}
