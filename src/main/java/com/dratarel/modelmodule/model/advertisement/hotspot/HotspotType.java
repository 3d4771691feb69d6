package com.dratarel.modelmodule.model.advertisement.hotspot;

/**
 * The two kinds of hotspots the advertisement service reports: geo hotspots and beacon hotspots.
 * AdvertisementDatabase stores the constant name.
 */
public enum HotspotType {
    GEO,
    BEACON
}
