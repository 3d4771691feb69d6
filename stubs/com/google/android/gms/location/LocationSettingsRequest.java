// Stand-in for Google Play services' LocationSettingsRequest: the location requests whose settings are checked.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {
    final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    /** Builder */
    public static final class a_2 {
        private final List<LocationRequest> requests = new ArrayList<>();

        /** addLocationRequest */
        public a_2 a(LocationRequest request) {
            requests.add(request);
            return this;
        }

        /** setAlwaysShow: the stand-in's resolution always shows the settings screen. */
        public a_2 a(boolean alwaysShow) {
            return this;
        }

        /** build */
        public LocationSettingsRequest a() {
            return new LocationSettingsRequest(new ArrayList<>(requests));
        }
    }
}
