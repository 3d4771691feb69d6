package com.dratarel.wsmodule.models.commonservice;

public enum ContentType {
    TEXT,
    IMAGE,
    LINK;

    /**
     * The constant of this exact name, or null for any other text.
     */
    public static ContentType fromString(String value) {
        for (ContentType v : values()) {
            if (v.name().equals(value))
                return v;
        }
        return null;
    }
}
