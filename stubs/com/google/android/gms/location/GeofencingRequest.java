// Stand-in for Google Play services' GeofencingRequest: geofences to add and which transition the first location reports.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingRequest {
    public static final int INITIAL_TRIGGER_ENTER = 1;
    public static final int INITIAL_TRIGGER_EXIT = 2;

    private final List<f> geofences;
    final int initialTrigger;

    private GeofencingRequest(List<f> geofences, int initialTrigger) {
        this.geofences = geofences;
        this.initialTrigger = initialTrigger;
    }

    /** getGeofences */
    public List<f> c() {
        return geofences;
    }

    public static final class Builder {
        private final List<f> geofences = new ArrayList<>();
        /**
         * Defaults to enter only, while Play services defaults to enter plus dwell, and dwell is
         * never reported here.
         */
        private int initialTrigger = INITIAL_TRIGGER_ENTER;

        public Builder addGeofence(Geofence geofence) {
            geofences.add(geofence);
            return this;
        }

        public Builder addGeofences(List<Geofence> geofences) {
            this.geofences.addAll(geofences);
            return this;
        }

        public Builder setInitialTrigger(int initialTrigger) {
            this.initialTrigger = initialTrigger;
            return this;
        }

        public GeofencingRequest build() {
            if (geofences.isEmpty())
                throw new IllegalArgumentException("No geofence has been added to this request.");
            return new GeofencingRequest(new ArrayList<>(geofences), initialTrigger);
        }
    }
}
