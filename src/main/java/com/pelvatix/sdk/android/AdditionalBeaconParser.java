package com.pelvatix.sdk.android;

import org.altbeacon.beacon.BeaconParser;

/**
 * Parses iBeacon-style advertisements: proximity UUID, major, minor, then the measured power.
 */
class AdditionalBeaconParser extends BeaconParser {

    AdditionalBeaconParser() {
        setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
    }
}
