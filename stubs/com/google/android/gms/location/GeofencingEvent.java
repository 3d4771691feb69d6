// Stand-in for Google Play services' GeofencingEvent: reads a transition that GeofencingApi sent to a PendingIntent.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent extends i {
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_GEOFENCES = "com.google.android.location.intent.extra.geofence_list";
    static final String EXTRA_LOCATION = "com.google.android.location.intent.extra.triggering_location";

    private GeofencingEvent(int transition, List<f> geofences, Location location) {
        // The error code passed is -1, so hasError gives false. Play services sets a code, such as
        // GEOFENCE_NOT_AVAILABLE when location turns off.
        super(-1, transition, geofences, location);
    }

    /** Null when the intent is not a geofence transition. */
    @SuppressWarnings("unchecked")
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TRANSITION))
            return null;
        List<f> geofences = (List<f>) intent.getSerializableExtra(EXTRA_GEOFENCES);
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1),
                geofences == null ? new ArrayList<f>() : geofences,
                (Location) intent.getParcelableExtra(EXTRA_LOCATION));
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<f> getTriggeringGeofences() {
        return geofences;
    }

    public Location getTriggeringLocation() {
        return location;
    }
}
