package com.pelvatix.sdk.android.datatypes;

/**
 * Bit flags for the kinds of pelvatix a tracking region is asked for; ALL_TYPES combines both.
 */
public class BitplaceType {
    public static final int GEO_BITPLACE = 1;
    public static final int BEACON_BITPLACE = 1 << 1;
    public static final int ALL_TYPES = GEO_BITPLACE | BEACON_BITPLACE;

    private BitplaceType() {
    }
}
