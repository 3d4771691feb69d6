package com.dratarel.wsmodule.models;

public enum Gender {
    MALE,
    FEMALE;

    /**
     * The constant of this exact name, or null for any other text.
     */
    public static Gender fromString(String value) {
        for (Gender v : values()) {
            if (v.name().equals(value))
                return v;
        }
        return null;
    }
}
