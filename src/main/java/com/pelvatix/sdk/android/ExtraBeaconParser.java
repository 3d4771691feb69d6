package com.pelvatix.sdk.android;

import org.altbeacon.beacon.BeaconParser;

/**
 * Parses iBeacon-style advertisements that carry the company id before the type code.
 */
class ExtraBeaconParser extends BeaconParser {

    ExtraBeaconParser() {
        setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24");
    }
}
