package com.dratarel.wsmodule.models.commonservice;

public enum LinkType {
    INTERNAL,
    EXTERNAL;

    /**
     * The constant of this exact name, or null for any other text.
     */
    public static LinkType fromString(String value) {
        for (LinkType v : values()) {
            if (v.name().equals(value))
                return v;
        }
        return null;
    }
}
