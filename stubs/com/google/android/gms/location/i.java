// Stand-in for Google Play services' GeofencingEvent under the short name the SDK calls (i).
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public class i {
    final int errorCode;
    final int transition;
    final List<f> geofences;
    final Location location;

    i(int errorCode, int transition, List<f> geofences, Location location) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.geofences = geofences;
        this.location = location;
    }

    /** getErrorCode: -1 when there is none */
    public int b() {
        return errorCode;
    }

    /** getGeofenceTransition: -1 when there is none */
    public int c() {
        return transition;
    }
}
