/*
 * Defines value units, each carrying a string equal to its own constant name, and maps those exact
 * names back to constants.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

public enum ValueUnit {

    PRICE("PRICE"),
    PRICE_DISCOUNT("PRICE_DISCOUNT"),
    PERCENT("PERCENT"),
    ADDITIONAL_POINT("ADDITIONAL_POINT"),
    MULTIPLE_POINT("MULTIPLE_POINT");

    String value;
    ValueUnit(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
    public static ValueUnit fromString(String text) {
        // The match is case-sensitive: "PERCENT" gives PERCENT, "percent" gives null.
        return text.equals("PRICE") ? PRICE :  text.equals("PRICE_DISCOUNT") ? PRICE_DISCOUNT : text.equals("PERCENT") ? PERCENT :
                text.equals("ADDITIONAL_POINT") ? ADDITIONAL_POINT : text.equals("MULTIPLE_POINT") ? MULTIPLE_POINT : null;
    }


}
