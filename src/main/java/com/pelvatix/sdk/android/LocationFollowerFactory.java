/*
 * Factory contract that builds a location follower from a tracking region provider and monitoring
 * preferences.
 */
package com.pelvatix.sdk.android;

interface LocationFollowerFactory {
    BaseLocationFollower createFollower(PelvatixMonitor.TrackingRegionProvider provider, MonitoringPreferences preferences);
}
