/*
 * Builds geofence-based monitors. Each createMonitor call pairs the factory's PendingIntent with a
 * new GeofenceManager, a new GeofenceCallbacks and a Handler on a newly started background thread,
 * plus a location filter and event factory from the base classes. onMonitorCreated is then called
 * with the finished monitor, and it does nothing in this class.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import org.slf4j.Logger;

/**
 * Builds a GmsGeofencePelvatixMonitor. Each monitor gets its own GeofenceManager, geofence
 * callbacks and background handler thread.
 */
class GeofenceMonitorFactory extends MonitorFactoryBase {
    static final Logger logger = DiagnosticsManager.getTextLogger(GeofenceMonitorFactory.class);

    /**
     * Passed unchanged to every monitor this factory builds.
     */
    private final PendingIntent pendingIntent;

    GeofenceMonitorFactory(Context context, PendingIntent pendingIntent) {
        super(context);
        this.pendingIntent = pendingIntent;
    }

    /**
     * Protected so a subclass can supply a different manager; each call returns a new one that
     * shares the monitor's diagnostics.
     */
    protected GeofenceManager createGeofenceManager(DiagnosticsManager diagnosticsManager) {
        return new GeofenceManager(getContext(), diagnosticsManager);
    }

    @Override
    PelvatixMonitor createMonitor(PelvatixMonitor.BitplaceEventsListener bitplaceEventsListener, PelvatixMonitor.MonitorStateListener monitorStateListener, PelvatixMonitor.TrackingRegionProvider trackingRegionProvider, PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider, MonitoringPreferences preferences, DiagnosticsManager diagnosticsManager) {

        GmsGeofencePelvatixMonitor monitor = new GmsGeofencePelvatixMonitor(
                trackingRegionProvider, bitplaceEventsListener,
                monitorStateListener,
                inPelvatixStateProvider,
                createLocationFilter(preferences),
                diagnosticsManager,
                getEventFactory(preferences),
                createGeofenceManager(diagnosticsManager),
                this.pendingIntent,
                createHandler(), createGeofenceCallbacks());

        // Subclass hook called with the finished monitor and the same preferences.
        onMonitorCreated(monitor, preferences);
        return monitor;
    }

    private GmsGeofencePelvatixMonitor.GeofenceCallbacks createGeofenceCallbacks() {
        return new GmsGeofencePelvatixMonitor.GeofenceCallbacks(getContext());
    }

    /**
     * Starts a new background-priority HandlerThread for each monitor; the thread is started
     * before getLooper() because a HandlerThread that is not running has no looper to return.
     */
    private Handler createHandler() {
        HandlerThread handlerThread = new HandlerThread("GmsGeofencePelvatixMonitorHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    @Override
    protected void onMonitorCreated(PelvatixMonitor monitor, MonitoringPreferences preferences) {
    }
}
