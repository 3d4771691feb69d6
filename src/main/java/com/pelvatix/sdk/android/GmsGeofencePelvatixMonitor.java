/*
 * Turns a tracking region into Play services geofences and feeds the locations they report into
 * the inherited GeoPelvatixMonitor checks. enableLocationTracking first requests periodic location
 * updates and then registers the current region's geofences; disableLocationTracking removes both.
 * Geofence transitions and location updates arrive through handleIntent on the same PendingIntent.
 * The extracted location is posted to the monitor's Handler and used only while monitoring is
 * STARTED. registeredPelvatix is filled only after addGeofences succeeds and cleared only after
 * removeGeofences succeeds, so it holds the ids last added.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.datatypes.UpdateRegionBitplace;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.GeofencesUpdateEvent;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Monitors geo pelvatix with Play services geofences: the geo pelvatix of the current tracking
 * region are registered as geofences, and a transition's triggering location (like each
 * low-power location update, which keeps the region current) goes through the base class's
 * enter and exit checks.
 */
class GmsGeofencePelvatixMonitor extends GeoPelvatixMonitor implements IntentHandler {

    private static final Logger logger = DiagnosticsManager.getTextLogger(GmsGeofencePelvatixMonitor.class);

    private final TrackingRegionProvider trackingRegionProvider;
    private final GeofenceManager geofenceManager;
    /**
     * A single PendingIntent carries both location updates and geofence transitions, so
     * handleIntent has to tell the two apart.
     */
    private final PendingIntent pendingIntent;
    /**
     * Locations are processed on this handler's thread, not on the thread that delivers the
     * intent.
     */
    private final Handler handler;
    private final GeofenceCallbacks callbacks;

    /**
     * The pelvatix registered as geofences, by geofence request id.
     */
    private final Map<String, Bitplace> registeredPelvatix = new HashMap<>();

    GmsGeofencePelvatixMonitor(TrackingRegionProvider trackingRegionProvider,
                               BitplaceEventsListener bitplaceEventsListener,
                               MonitorStateListener monitorStateListener,
                               InPelvatixStateProvider inPelvatixStateProvider,
                               LocationFilter locationFilter,
                               DiagnosticsManager diagnosticsManager,
                               BitplaceEventFactory eventFactory,
                               GeofenceManager geofenceManager,
                               PendingIntent pendingIntent,
                               Handler handler,
                               GeofenceCallbacks callbacks) {
        super(trackingRegionProvider, bitplaceEventsListener, monitorStateListener, inPelvatixStateProvider,
                diagnosticsManager, eventFactory, new StateFactory(), locationFilter);
        this.trackingRegionProvider = trackingRegionProvider;
        this.geofenceManager = geofenceManager;
        this.pendingIntent = pendingIntent;
        this.handler = handler;
        this.callbacks = callbacks;
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    @Override
    protected MonitoringSettings getSettings() {
        return MonitoringSettings.createDefault();
    }

    @Override
    protected void enableLocationTracking() {
        LocationRequest request = new LocationRequest();
        // Configures the request through a twice: first with 90000, which is 90 seconds in
        // milliseconds, then with the balanced-power priority.
        request.a(TimeUnit.SECONDS.toMillis(90));
        request.a(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // If updates cannot be requested, monitoring stops before any geofence is added.
        if (!geofenceManager.requestLocationUpdates(request, pendingIntent)) {
            stopMonitoring();
            return;
        }
        registerGeofences(trackingRegionProvider.getCurrentTrackingRegion());
    }

    @Override
    protected void disableLocationTracking() {
        // Location updates are removed first, then the geofences recorded in registeredPelvatix.
        geofenceManager.removeLocationUpdates(pendingIntent);
        unregisterGeofences();
    }

    @Override
    public void onTrackingRegionUpdated(TrackingRegion oldRegion, TrackingRegion updatedRegion) {
        // Geofences are swapped only while STARTED; in any other state the registrations are left
        // untouched here.
        if (getMonitoringState() == MonitoringState.STARTED) {
            unregisterGeofences();
            registerGeofences(updatedRegion);
        }
        // The base class gets the provider's current region rather than updatedRegion, because
        // registerGeofences may have just trimmed it. With 120 pelvatix and room for 100, the
        // region passed on ends at the 101st nearest.
        super.onTrackingRegionUpdated(oldRegion, trackingRegionProvider.getCurrentTrackingRegion());
    }

    /**
     * Registers the region's geo pelvatix, nearest first. When they do not all fit, the region is
     * trimmed to end at the first one that does not fit.
     */
    private void registerGeofences(TrackingRegion region) {
        // With no region or no fine location permission, nothing is added and registeredPelvatix
        // stays as it was.
        if (region == null || !callbacks.canMonitorGeofences()) {
            return;
        }
        List<Bitplace> pelvatix = UpdateRegionBitplace.asPelvatix(region.getGeoPelvatix());
        final Location center = new Location("GmsGeofencePelvatixMonitor");
        center.setLatitude(region.getLatitude());
        center.setLongitude(region.getLongitude());
        // Sorts by ascending distance to the region centre, so any trimming keeps the nearest
        // ones.
        Collections.sort(pelvatix, new Comparator<Bitplace>() {
            @Override
            public int compare(Bitplace a, Bitplace b) {
                return Float.compare(a.distanceToCenter(center), b.distanceToCenter(center));
            }
        });
        int capacity = geofenceManager.getRemainingCapacity();
        // For example, with 12 pelvatix and capacity 10, the region is trimmed at index 10 (the
        // 11th nearest) and the first 10 are kept. With capacity 0 it is trimmed at the nearest
        // one and the list becomes empty.
        if (pelvatix.size() > capacity) {
            trackingRegionProvider.trimCurrentTrackingRegionToGeoBitplace(pelvatix.get(capacity), this);
            pelvatix = pelvatix.subList(0, capacity);
        }
        // An empty list sends no request, which also covers a region without geo pelvatix.
        if (pelvatix.isEmpty()) {
            return;
        }
        List<Geofence> geofences = new ArrayList<>(pelvatix.size());
        for (Bitplace bitplace : pelvatix) {
            geofences.add(callbacks.toGeofence(bitplace));
        }
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofences)
                .build();
        // The ids are recorded only on success, using the same String.valueOf(getId()) that
        // toGeofence sets as request id, so later removal by key hits the same geofences.
        if (geofenceManager.addGeofences(request, pendingIntent)) {
            for (Bitplace bitplace : pelvatix) {
                registeredPelvatix.put(String.valueOf(bitplace.getId()), bitplace);
            }
            getDiagnosticsManager().logEvent(new GeofencesUpdateEvent.Builder()
                    .accountForAddedBitplaceGeofenceRegistrations(pelvatix).build());
        }
    }

    private void unregisterGeofences() {
        // If removal fails the map is kept, so a later call retries the same ids.
        if (!registeredPelvatix.isEmpty()
                && geofenceManager.removeGeofences(new ArrayList<>(registeredPelvatix.keySet()))) {
            getDiagnosticsManager().logEvent(new GeofencesUpdateEvent.Builder()
                    .accountForRemovedBitplaceGeofenceRegistrations(registeredPelvatix.values()).build());
            registeredPelvatix.clear();
        }
    }

    /**
     * Takes geofence transitions and location updates; the location each one carries is checked
     * on the monitor's thread.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        Location location = null;
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // A geofencing event with a valid location wins; only otherwise is the intent read as a
        // fused location update.
        if (geofencingEvent != null && GeofenceManager.isValidLocation(geofencingEvent)) {
            location = geofencingEvent.getTriggeringLocation();
        } else {
            FusedLocationClient.LocationUpdate update = FusedLocationClient.LocationUpdate.fromIntent(intent);
            if (update != null) {
                location = update.location;
            }
        }
        if (location == null || !getLocationValidator().acceptsIntent(intent)) {
            // When nothing usable remains, the result is true only if a geofencing event was
            // parsed, so a rejected location update reports false.
            return geofencingEvent != null;
        }
        final Location reported = location;
        // State and accuracy are checked when the runnable runs, since monitoring can stop between
        // posting and running.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getMonitoringState() == MonitoringState.STARTED && isAccuracyAcceptable(reported.getAccuracy())) {
                    onNewReportedLocation(reported);
                }
            }
        });
        // The log line is written once the location is posted, before it is processed.
        logger.info("Handled geofence monitor intent: " + IntentLogger.toLogString(intent));
        return true;
    }

    @Override
    public String toString() {
        return String.format("GmsGeofencePelvatixMonitor@%d", hashCode());
    }

    /**
     * Turns pelvatix into geofences, and tells whether the app may monitor them.
     */
    static class GeofenceCallbacks {
        private final Context context;

        GeofenceCallbacks(Context context) {
            // Only the application context is kept, so a passed Activity is not held for the
            // monitor's lifetime.
            this.context = context.getApplicationContext();
        }

        boolean canMonitorGeofences() {
            // Geofences are only registered with fine location permission.
            return LocationPermissionChecker.hasFineLocationPermission(context);
        }

        Geofence toGeofence(Bitplace bitplace) {
            // The request id matches the registeredPelvatix key. Geofences never expire, so they
            // stay until removeGeofences, and they report both enter and exit.
            return new Geofence.Builder()
                    .setRequestId(String.valueOf(bitplace.getId()))
                    .setCircularRegion(bitplace.getLatitude(), bitplace.getLongitude(), (float) bitplace.getRadius())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                    .build();
        }
    }
}
