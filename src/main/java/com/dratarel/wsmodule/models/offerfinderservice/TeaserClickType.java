/*
 * Enumerates the three values of a teaser's clickable field, with codes 0 to 2. fromString matches
 * exact, case-sensitive names, returns null for any other text and throws NullPointerException on
 * null.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

public enum TeaserClickType {
    BUTTON (0),
    TEASER (1),
    BOTH (2);

    private int code;
    TeaserClickType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public static TeaserClickType fromString(String value) {
        return (value.equals("BUTTON") ? BUTTON  : (value.equals("TEASER") ? TEASER  : (value.equals("BOTH") ? BOTH  : null)));
    }


}
