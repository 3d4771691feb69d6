// Stand-in for Google Play services' LocationSettingsResult: the outcome of a location settings check.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.m;

public final class LocationSettingsResult implements m {
    private final Status status;
    private final LocationSettingsStates states;

    LocationSettingsResult(Status status, LocationSettingsStates states) {
        this.status = status;
        this.states = states;
    }

    /** getStatus */
    public Status a() {
        return status;
    }

    /** getLocationSettingsStates */
    public LocationSettingsStates c() {
        return states;
    }
}
