// Stand-in for Google Play services' GeofenceStatusCodes under the short name the SDK calls (g).
package com.google.android.gms.location;

public class g {
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;
    public static final int GEOFENCE_TOO_MANY_GEOFENCES = 1001;

    /** getStatusCodeString */
    public static String b(int statusCode) {
        switch (statusCode) {
            case 0:
                return "SUCCESS";
            case GEOFENCE_NOT_AVAILABLE:
                return "GEOFENCE_NOT_AVAILABLE";
            case GEOFENCE_TOO_MANY_GEOFENCES:
                return "GEOFENCE_TOO_MANY_GEOFENCES";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
