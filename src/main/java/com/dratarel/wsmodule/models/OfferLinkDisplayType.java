package com.dratarel.wsmodule.models;

/**
 * The OfferLinkDisplayType enum
 *
 */
public enum OfferLinkDisplayType {
    /**
     * Codes 0 and 1 follow declaration order and match ordinal().
     */
    INTERNAL_BROWSER(0), EXTERNAL_BROWSER(1);

    private int code;

    OfferLinkDisplayType(int code) {
        this.code = code;
    }

    /**
     * Gets the code
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the enum constant specified by the name parameter.
     *
     * @param name the enum name
     * @return the corresponding OfferLinkDisplayType enum value, or null if there is none
     */
    public static OfferLinkDisplayType fromString(String name) {
        // Case-sensitive exact match. Other names give null, and a null name throws
        // NullPointerException.
        if (name.equals("INTERNAL_BROWSER")) {
            return INTERNAL_BROWSER;
        } else if (name.equals("EXTERNAL_BROWSER")) {
            return EXTERNAL_BROWSER;
        }
        return null;
    }
}
