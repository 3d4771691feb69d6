/*
 * Feeds location updates, delivered as intents through a PendingIntent, into the geo monitoring
 * logic of GeoPelvatixMonitor. enableLocationTracking registers the PendingIntent with the fused
 * location client, and handleIntent decodes each intent and posts it to a private background
 * handler thread. On that thread the monitoring state and accuracy are checked before the base
 * class processes the location. The base class posts its start, pause, resume and stop transitions
 * to the same handler, so location handling and state changes run one after another.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.LoggableEvent;
import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

public class GmsGeoPelvatixMonitor extends GeoPelvatixMonitor implements IntentHandler {
    private static final Logger logger = DiagnosticsManager.getTextLogger(GmsGeoPelvatixMonitor.class);
    private final FusedLocationClient locationClient;
    private final PendingIntent pendingIntent;
    private final Handler handler;
    /**
     * Null until setSettings is called; getSettings then fills in the defaults on first use.
     */
    private MonitoringSettings settings;

    GmsGeoPelvatixMonitor(
            PelvatixMonitor.BitplaceEventsListener bitplaceListener,
            PelvatixMonitor.MonitorStateListener stateListener,
            TrackingRegionProvider trackingRegionProvider,
            InPelvatixStateProvider inPelvatixStateProvider,
            StateFactory stateFactory,
            BitplaceEventFactory eventFactory,
            FusedLocationClient locationClient,
            PendingIntent pendingIntent,
            LocationFilter locationFilter,
            DiagnosticsManager diagnosticsManager) {
        super(trackingRegionProvider,
              bitplaceListener,
              stateListener,
              inPelvatixStateProvider,
              diagnosticsManager,
              eventFactory,
              stateFactory,
              locationFilter);
        this.locationClient = locationClient;
        this.pendingIntent = pendingIntent;
        // Built once per monitor, before any start or stop call can post work to it.
        this.handler = createHandler();
    }

    private Handler createHandler() {
        // A dedicated looper thread at background priority; every Runnable posted via getHandler
        // runs here in order.
        HandlerThread thread = new HandlerThread("GMSLocationMonitorHandlerThread",
                                                 Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        return new Handler(thread.getLooper());
    }

    void setSettings(GeoPelvatixMonitor.MonitoringSettings settings) {
        this.settings = settings;
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    @Override
    protected GeoPelvatixMonitor.MonitoringSettings getSettings() {
        if (settings == null) {
            logger.warn("MonitoringSettings are not set. Using default values.");
            // Default accuracy limit is 125, so a fix reported with accuracy 130 is dropped and
            // one with 100 is kept.
            settings = GeoPelvatixMonitor.MonitoringSettings.createDefault();
        }
        return settings;
    }

    @Override
    protected void enableLocationTracking() {
        // Runs inside the Runnable posted by startMonitoring or resumeMonitoring, so it is already
        // on the handler thread.
        boolean isGmsLocationServicesActive = locationClient.requestLocationUpdates(initialLocationRequest(), pendingIntent);
        if (!isGmsLocationServicesActive)
	        stopMonitoring();
	    // Logged whether or not the request succeeded; the description records which case
	    // occurred.
	    getDiagnosticsManager().logEvent(new LoggableEvent.Builder().setName("EnablePlayServicesLocationTracking")
	                                                                    .setDescription(isGmsLocationServicesActive
			                                                                                    ? "Requested location updates from Play services"
			                                                                                    : "Failure requesting location updates from Play services")
	                                                                    .build());
    }

    @Override
    protected void disableLocationTracking() {
        logger.trace("Disabling location tracking");
        locationClient.removeLocationUpdates(pendingIntent);
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Any intent carrying a location counts as handled, even if the validator rejects it or
        // monitoring is not started.
        boolean handled = false;
        final FusedLocationClient.LocationUpdate locationUpdate = FusedLocationClient.LocationUpdate.fromIntent(intent);
        if (locationUpdate != null && locationUpdate.location != null) {
            logger.info("Handling location intent. Location provider: " + locationUpdate.location.getProvider());
            handled = true;
            if (getLocationValidator().acceptsIntent(intent)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked on the handler thread because the state may change between
                        // posting and running, for example after a pause.
                        if (getMonitoringState() == MonitoringState.STARTED) {
                            float accuracy = locationUpdate.location.getAccuracy();
                            // Strictly less than the limit: with a limit of 125, an accuracy of
                            // exactly 125 is rejected.
                            boolean accepted = isAccuracyAcceptable(accuracy);
                            logger.info(String.format("GMS location service delivered new location with accuracy: %f, acceptable: %b", accuracy, accepted));
                            if (accepted) {
                                // The base method still applies the location filter again before
                                // storing the location and checking for events.
                                GmsGeoPelvatixMonitor.super.onNewReportedLocation(locationUpdate.location);
                            }
                        }
                    }
                });
            } else {
                logger.warn("will ignore intent with non valid location: " + IntentLogger.toLogString(intent) + " location validator: " + getLocationValidator());
            }
        }
        return handled;
    }

    protected LocationRequest initialLocationRequest() {
        LocationRequest locationRequest = createBaseLocationRequest();
        // Passes 5 seconds, converted to 5000 ms, on top of the base request.
        locationRequest.c(TimeUnit.SECONDS.toMillis(5));

        return locationRequest;
    }

    protected LocationRequest createBaseLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        // Passes 30 seconds, converted to 30000 ms.
        locationRequest.a(TimeUnit.SECONDS.toMillis(30));

        locationRequest.a(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        return locationRequest;
    }

    @Override
    public String toString() {
        return String.format("GmsGeoPelvatixMonitor@%d", hashCode());
    }

}
