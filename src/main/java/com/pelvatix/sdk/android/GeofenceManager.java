/*
 * Adds and removes geofences through the GeofencingApi, using the client inherited from
 * FusedLocationClient, and keeps a local set of geofence values so callers can ask how many of the
 * 100 allowed slots remain. Each add or remove asserts it is off the main thread and calls
 * connect(). When connect().b() is true, it reads a Status from the request through d() and
 * updates the set only when status.f() is true, otherwise logging a diagnostics event, then calls
 * disconnect(). The set is the only state shared between calls.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Context;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.LoggableEvent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;

class GeofenceManager extends FusedLocationClient {

    /**
     * Upper bound used by getRemainingCapacity() and as the initial capacity of the set.
     */
    private static final int MAXIMUM_GEOFENCES_ALLOWED_BY_GOOGLE_API = 100;
    private static final Logger logger = DiagnosticsManager.getTextLogger(GeofenceManager.class);

    /**
     * Holds the a() value of each added geofence; a HashSet counts a repeated value once, so
     * adding the same geofence twice uses one slot.
     */
    private final Set geofenceIds = new HashSet<>(MAXIMUM_GEOFENCES_ALLOWED_BY_GOOGLE_API);
    DiagnosticsManager diagnostics;

    GeofenceManager(Context context, DiagnosticsManager diagnostics) {
        super(context);

        this.diagnostics = diagnostics;
    }

    boolean addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        Assert.NotRunningInMainThread();

        boolean success;

        // When connect().b() is false, nothing is requested, the set is untouched and false is
        // returned.
        if (!connect().b()) {
            // Important error message
            logger.error("Not possible to add geofences to monitor: " +
                   "the Pelvatix SDK cannot connect to Google mobile services. " +
                   "Is a reasonably up to date version of Google Play Services installed on this device?");
            success = false;
        } else {
            logger.debug("Connected to GoogleApiClient");

            Status status = (Status) com.google.android.gms.location.n.GeofencingApi.a(getApiClient(),
                geofencingRequest,
                pendingIntent).d();
            logger.debug("Requested addition of geofences -- status=" + status);

            // Only a successful status updates the set, so a failed request leaves the remaining
            // capacity unchanged.
            if (status.f()) {
                for (com.google.android.gms.location.f geofence: geofencingRequest.c()) {
                    this.geofenceIds.add(geofence.a());
                }
            } else {
                logGeofenceError(status, "adding geofences");
            }

            // Reached on both success and failure once connect().b() was true; the error branch
            // above returns without calling it.
            disconnect();
            success = status.f();
        }
        return success;
    }

    boolean removeGeofences(List<String> geofenceIds) {
        Assert.NotRunningInMainThread();

        boolean success;

        if (!connect().b()) {
            // Important error message
            logger.error("Not possible to remove geofences: " +
                    "the Pelvatix SDK cannot connect to Google mobile services. " +
                    "Is a reasonably up to date version of Google Play Services installed on this device?");
            success = false;
        } else {
            logger.debug("Connected to GoogleApiClient");

            Status status = (Status) com.google.android.gms.location.n.GeofencingApi.a(getApiClient(), geofenceIds).d();
            logger.debug("Requested removal of geofences -- status=" + status);

            if (status.f()) {
                // The parameter shadows the field, so this removes the caller's values from the
                // field's set; values that were never added are ignored.
                this.geofenceIds.removeAll(geofenceIds);
            } else {
                logGeofenceError(status, "removing geofences");
            }

            disconnect();
            success = status.f();
        }
        return success;
    }

    /**
     * Example: after adding three distinct geofences this gives 100 - 3 = 97, and removing one of
     * them gives 98.
     */
    int getRemainingCapacity() {
        return MAXIMUM_GEOFENCES_ALLOWED_BY_GOOGLE_API - this.geofenceIds.size();
    }

    /**
     * Builds the event name from the description, e.g. "Error adding geofences", and quotes the
     * text for the status code. Both callers run it before disconnect(), so getApiClient() is read
     * before the client is disconnected.
     */
    private void logGeofenceError(Status status, String description) {
        int statusCode = status.i();
        LoggableEvent event = new LoggableEvent.Builder()
                .setName("Error " + description)
                .setDescription(String.format("'%s'", com.google.android.gms.location.g.b(statusCode)))
                .setLocation(com.google.android.gms.location.n.FusedLocationApi.a(getApiClient()))
                .build();

        diagnostics.logEvent(event);
    }

    /**
     * True when the request is non-null and at least one of c() or b() is not -1; a null request,
     * or both values equal to -1, gives false.
     */
    static boolean isValidLocation(com.google.android.gms.location.i locationRequest) {
        return locationRequest != null && (locationRequest.c() != -1 || locationRequest.b() != -1);
    }
}
