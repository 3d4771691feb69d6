package com.pelvatix.sdk.android;

import com.pelvatix.sdk.android.datatypes.BeaconBitplace;

/**
 * Pairs a beacon bitplace with a newly-fetched flag. Both values are fixed at construction.
 */
class BeaconBitplaceFlag {

    private final BeaconBitplace beaconBitplace;
    private final boolean newlyFetched;

    BeaconBitplaceFlag(BeaconBitplace beaconBitplace, boolean newlyFetched) {
        this.beaconBitplace = beaconBitplace;
        this.newlyFetched = newlyFetched;
    }

    BeaconBitplace getBeaconBitplace() {
        return beaconBitplace;
    }

    boolean isNewlyFetched() {
        return newlyFetched;
    }

}
