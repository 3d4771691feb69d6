// Stand-in for Google Play services' Geofence under the short name the SDK calls (f): a circle watched for transitions.
package com.google.android.gms.location;

import java.io.Serializable;

public class f implements Serializable {
    final String requestId;
    final double latitude;
    final double longitude;
    final float radius;
    final long expirationDuration;
    final int transitionTypes;

    f(String requestId, double latitude, double longitude, float radius, long expirationDuration, int transitionTypes) {
        this.requestId = requestId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationDuration = expirationDuration;
        this.transitionTypes = transitionTypes;
    }

    /** getRequestId */
    public String a() {
        return requestId;
    }

    @Override
    public String toString() {
        return "Geofence{" + requestId + " " + latitude + "," + longitude + " r=" + radius + "m}";
    }
}
