/*
 * Defines status values with integer codes 0 to 3 and maps their exact names back to values.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

public enum Status {

    INACTIVE(0),
    READY(1),
    CHECKED_OUT(2),
    USED(3);

    private int code;
    Status(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
    public static Status fromString(String text) {
        // Case-sensitive; unknown text gives null, and null text throws NullPointerException.
        return text.equals("INACTIVE") ? INACTIVE :  text.equals("READY") ? READY : text.equals("CHECKED_OUT") ? CHECKED_OUT : text.equals("USED") ? USED : null;
    }

}
