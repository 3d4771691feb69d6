/*
 * Wraps fused location calls on a Google API client built with LocationServices.API. Each
 * operation connects through ApiClientHolder.connect and checks b() on the result. It then
 * performs one request and disconnects once that request has completed. Updates are registered
 * against a PendingIntent, and LocationUpdate.fromIntent later unpacks the intents that are
 * delivered to it. All three operations block the calling thread and must run off the main thread.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import org.slf4j.Logger;

class FusedLocationClient extends ApiClientHolder{
    private final static Logger logger = DiagnosticsManager.getTextLogger(FusedLocationClient.class);

    FusedLocationClient(Context context) {
        super(context);
    }

    @Override
    protected GoogleApiClient createApiClient() {
        return new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
    }

    /**
     * Returns false before connecting when fine location permission is missing. Returns false
     * after connecting when b() is false. Otherwise it returns f() of the Status from the awaited
     * request.
     */
    boolean requestLocationUpdates(LocationRequest locationRequest, PendingIntent pendingIntentForUpdates) {
        logger.debug("requestFusedLocationUpdates -- locationRequest="+locationRequest+"pendingIntentForUpdates"+pendingIntentForUpdates);
        Assert.NotRunningInMainThread();

        if (!LocationPermissionChecker.hasFineLocationPermission(context)) {
            return false;
        }

        ConnectionResult result = connect();
        if (!result.b()) {
            logger.error("Not possible to track user's location: the Pelvatix SDK cannot connect to Google mobile services. Is a reasonably up to date version of Google Play Services installed on this device?");
            return false;
        }
        logger.debug("Connected to GoogleApiClient");
        try {
            GoogleApiClient apiClient = getApiClient();
            // await() blocks until the request completes, so the status is known before disconnect
            // clears the cached connection result.
            Status status = LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, pendingIntentForUpdates).await();
            logger.debug("Requested location updates -- status="+status);
            disconnect();
            logger.debug("Voluntarily disconnected from client -- status="+status);
            return status.f();
        } catch (SecurityException | IllegalStateException e) {
            Assert.NotHappening();
            return false;
        }
    }

    /**
     * Unlike requestLocationUpdates, no permission check is made here, so removal is attempted
     * whatever the current grant is.
     */
    boolean removeLocationUpdates(PendingIntent pi) {
        Assert.NotRunningInMainThread();
        ConnectionResult result = connect();
        if (!result.b()) {
            logger.error("Can't connect to Google mobile services to disable location tracking. Has the Google Play services app been uninstalled from this device?");
            return false;
        }
        GoogleApiClient apiClient = getApiClient();
        Status status = LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, pi).await();
        disconnect();
        logger.debug("Removed location updates -- status="+status);
        return status.f();
    }

    /**
     * Returns null both when connecting fails and when the fused provider has no last location, so
     * callers cannot tell these two cases apart.
     */
    Location getLastLocation() {
        Assert.NotRunningInMainThread();
        ConnectionResult result = connect();
        if (!result.b()) {
            logger.error("Not possible to access the user's location: the Pelvatix SDK cannot connect to Google mobile services. Is a reasonably up to date version of Google Play Services installed on this device?");
            return null;
        }
        logger.debug("Connected to GoogleApiClient");
        Location location=LocationServices.FusedLocationApi.getLastLocation(getApiClient());
        disconnect();
        return location;
    }

    /**
     * Holds the location and the availability taken from one delivered intent. Either field may be
     * null, but not both.
     */
    static class LocationUpdate {
        final Location location;
        final LocationAvailability availability;

        private LocationUpdate(Location location, LocationAvailability availability) {
            this.location = location;
            this.availability = availability;
        }

        /**
         * The location comes from a() only when b(intent) returned a result. When the intent
         * carries neither a location nor availability, null is returned. For example, an intent
         * with only availability yields an update whose location is null.
         */
        static LocationUpdate fromIntent(Intent intent) {
            LocationResult locationResult = LocationResult.b(intent);
            LocationUpdate locationUpdate = null;
            Location location = null;
            if (locationResult != null) {
                location = locationResult.a();
            }
            LocationAvailability locationAvailability = LocationAvailability.b(intent);
            if (location != null || locationAvailability != null) {
                locationUpdate = new LocationUpdate(location, locationAvailability);
            }
            return locationUpdate;
        }
    }

}
