/*
 * Lists receipt line types, each with a numeric code, and maps exact constant names back to
 * constants.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

/**
 * Item line enum for LoyaltyService.
 */
public enum ItemLine
{
    NORMAL(0),
    DISCOUNT(1),
    SEPARATOR(2);

    private int code;

    ItemLine(int code)
    {
        this.code = code;
    }

    public int getCode() { return this.code; }

    /**
     * The match is case-sensitive. Unknown text gives null, and null input throws
     * NullPointerException.
     */
    public static ItemLine fromString(String value)
    {
        if (value.equals("NORMAL")) { return NORMAL; }
        if (value.equals("DISCOUNT")) { return DISCOUNT; }
        if (value.equals("SEPARATOR")) { return SEPARATOR; }
        return null;
    }
}
