package com.pelvatix.sdk.android;

import android.location.GpsStatus;

/**
 * Starts and stops location updates and high-power tracking, and also receives GPS status callbacks.
 */
interface LocationFollowerControl extends GpsStatus.Listener {

    void startUpdates();

    void stopUpdates();

    void startHighPowerTracking();

    void stopHighPowerTracking();
}
