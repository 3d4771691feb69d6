/*
 * Enumerates a teaser's URL kind, INTERNAL (code 0) and EXTERNAL (code 1); Teaser maps these codes
 * to link display types.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

public enum UrlType {
    INTERNAL (0),
    EXTERNAL (1);

    private int code;
    UrlType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public static UrlType fromString(String value) {
        return (value.equals("INTERNAL") ? INTERNAL  : (value.equals("EXTERNAL") ? EXTERNAL  : null));
    }


}
