/*
 * Maps two email formats to the numeric codes 0 and 1. fromString matches only the exact constant
 * names and returns null for anything else, such as "html".
 */
package com.dratarel.wsmodule.models.registrationservice;

public enum EmailType {
    PLAIN(0),
    HTML(1);

    private int code;

    EmailType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static EmailType fromString(String text) {
        if (text.equals("PLAIN"))
            return EmailType.PLAIN;
        else if (text.equals("HTML"))
            return EmailType.HTML;
        else
            return null;
    }
}
