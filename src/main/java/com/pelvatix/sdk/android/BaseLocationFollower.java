/*
 * Base for followers that keep the last location they accepted and pass each one on to the
 * tracking region provider. Subclasses call updateLocation and implement start and stop.
 */
package com.pelvatix.sdk.android;

import android.location.Location;

abstract class BaseLocationFollower implements LastKnownLocationProvider {

    private Location lastLocation;
    private final PelvatixMonitor.TrackingRegionProvider provider;

    BaseLocationFollower(PelvatixMonitor.TrackingRegionProvider provider) {
        Assert.NotNull(provider);
        this.provider=provider;
    }

    protected void updateLocation(Location location) {
        // The location is stored before the provider is told, so getLastKnownLocation already
        // returns it while the provider call runs.
        lastLocation = location;
        provider.setCurrentLocation(location);
    }

    @Override public Location getLastKnownLocation() {
        return lastLocation;
    }

    abstract void start();
    abstract void stop();

}
