// Stand-in for Google Play services' Geofence with its Builder (the short name f is what GeofencingRequest lists).
package com.google.android.gms.location;

public class Geofence extends f {
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final long NEVER_EXPIRE = -1L;

    private Geofence(String requestId, double latitude, double longitude, float radius, long expirationDuration,
                     int transitionTypes) {
        super(requestId, latitude, longitude, radius, expirationDuration, transitionTypes);
    }

    public String getRequestId() {
        return requestId;
    }

    public static final class Builder {
        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;
        /**
         * Defaults to NEVER_EXPIRE here, so a geofence with no expiration set still builds, while
         * the Play services builder throws "Expiration not set." in that case.
         */
        private long expirationDuration = NEVER_EXPIRE;
        private int transitionTypes;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            this.expirationDuration = durationMillis;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        public Geofence build() {
            if (requestId == null)
                throw new IllegalArgumentException("Request ID not set.");
            if (radius <= 0)
                throw new IllegalArgumentException("Geofence region not set.");
            if (transitionTypes == 0)
                throw new IllegalArgumentException("Transition types not set.");
            return new Geofence(requestId, latitude, longitude, radius, expirationDuration, transitionTypes);
        }
    }
}
