package com.pelvatix.sdk.android;

import com.pelvatix.sdk.android.datatypes.BeaconBitplace;

/**
 * Pairs a beacon bitplace with an enabled flag. Both values are fixed at construction.
 */
class BeaconBitplaceFlag {

    private final BeaconBitplace beaconBitplace;
    private final boolean enabled;

    BeaconBitplaceFlag(BeaconBitplace beaconBitplace, boolean enabled) {
        this.beaconBitplace = beaconBitplace;
        this.enabled = enabled;
    }

    BeaconBitplace getBeaconBitplace() {
        return beaconBitplace;
    }

    boolean isEnabled() {
        return enabled;
    }

}
