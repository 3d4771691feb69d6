/*
 * Two titles with codes 0 and 1. fromString matches the exact names case-sensitively, returns null
 * for any other text and throws on a null name.
 */
package com.dratarel.wsmodule.models;

public enum Title {
    MAN(0),
    WOMAN(1);
    private int code;

    Title(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static Title fromString(String name) {
        if (name.equals("MAN"))
            return MAN;
        else if (name.equals("WOMAN"))
            return WOMAN;
        return null;
    }
}
