/*
 * Static pass-throughs to the model module's LocationHelper: isAvailable reports whether location
 * is enabled, and the other methods obtain the LocationHelper for the context, then start a
 * settings check, resolve a Play services Status or request a location for the given callback.
 */
package com.dratarel.telekomshopapp.model.playservices;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.dratarel.modelmodule.util.LocationHelper;

public class PlayServicesHelper {

    public static boolean isAvailable(Context context) {
        return LocationHelper.isLocationEnabled(context);
    }

    public static void addListener(Context context, LocationHelper.SettingsCallback listener) {
        LocationHelper.getInstance(context).checkLocationSettings(listener);
    }

    public static void resolveStatus(Context context, Status status) {
        LocationHelper.getInstance(context);
        LocationHelper.resolveStatus(context, status);
    }

    public static void addCallback(Context context, LocationHelper.LocationCallback callback) {
        LocationHelper.getInstance(context).requestLocation(callback);
    }
}
