package com.pelvatix.sdk.android;

import org.altbeacon.beacon.BeaconParser;

/**
 * Parses AltBeacon advertisements (type code beac) with the same three identifiers.
 */
class SupplementaryBeaconParser extends BeaconParser {

    SupplementaryBeaconParser() {
        setBeaconLayout("m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25");
    }
}
