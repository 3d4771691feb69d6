package com.dratarel.wsmodule.models.loyaltyservice;

public enum ViewType {
    LIST,
    DETAIL;

    /**
     * The constant of this exact name, or null for any other text.
     */
    public static ViewType fromString(String value) {
        for (ViewType v : values()) {
            if (v.name().equals(value))
                return v;
        }
        return null;
    }
}
