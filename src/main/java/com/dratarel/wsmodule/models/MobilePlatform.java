package com.dratarel.wsmodule.models;

/**
 * The MobilePlatform enum
 *
 */
public enum MobilePlatform {
    /**
     * Codes run 0 to 7 in declaration order, matching ordinal(); inserting a constant mid-list
     * would break that match.
     */
    ANDROID(0), BLACKBERRY(1), IPHONE(2), IPAD(3), MOBILE_WEB(4), WIN(5), WP7(6), FIRETV(7);

    private int code;

    MobilePlatform(int code) {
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
     * @return the corresponding MobilePlatform enum value, or null if there is none
     */
    public static MobilePlatform fromString(String name) {
        if (name.equals("ANDROID")) {
            return ANDROID;
        } else if (name.equals("BLACKBERRY")) {
            return BLACKBERRY;
        } else if (name.equals("IPHONE")) {
            return IPHONE;
        } else if (name.equals("IPAD")) {
            return IPAD;
        } else if (name.equals("MOBILE_WEB")) {
            return MOBILE_WEB;
        } else if (name.equals("WIN")) {
            return WIN;
        } else if (name.equals("WP7")) {
            return WP7;
        } else if (name.equals("FIRETV")) {
            return FIRETV;
        }
        return null;
    }
}
