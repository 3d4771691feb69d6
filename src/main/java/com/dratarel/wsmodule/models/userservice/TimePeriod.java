package com.dratarel.wsmodule.models.userservice;

public enum TimePeriod {
    DAY,
    WEEK,
    MONTH,
    YEAR;

    /**
     * The constant of this exact name, or null for any other text.
     */
    public static TimePeriod fromString(String value) {
        for (TimePeriod v : values()) {
            if (v.name().equals(value))
                return v;
        }
        return null;
    }
}
