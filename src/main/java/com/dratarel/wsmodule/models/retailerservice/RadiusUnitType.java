package com.dratarel.wsmodule.models.retailerservice;

public enum RadiusUnitType {
    METER,
    KILOMETER;

    /**
     * The constant of this exact name, or null for any other text.
     */
    public static RadiusUnitType fromString(String value) {
        for (RadiusUnitType v : values()) {
            if (v.name().equals(value))
                return v;
        }
        return null;
    }
}
