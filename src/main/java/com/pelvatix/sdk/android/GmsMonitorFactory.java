/*
 * Builds GmsGeoPelvatixMonitor instances from the listeners and providers handed in, a new
 * FusedLocationClient per call, the factory's PendingIntent, and the state factory, event factory
 * and location filter from the base classes. After construction, onMonitorCreated gives the
 * monitor default MonitoringSettings.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Context;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import org.slf4j.Logger;

/**
 * Builds a GmsGeoPelvatixMonitor with a new location client for each call, then applies default
 * settings.
 */
class GmsMonitorFactory extends MonitorFactoryBase {
    static final Logger logger = DiagnosticsManager.getTextLogger(GmsMonitorFactory.class);

    private final PendingIntent pendingIntent;

    GmsMonitorFactory(Context context, PendingIntent pendingIntent) {
        super(context);
        this.pendingIntent = pendingIntent;
    }

    /**
     * Protected factory point; each call returns a new client, so each monitor gets its own.
     */
    protected FusedLocationClient createLocationClient() {
        return new FusedLocationClient(getContext());
    }

    @Override
    PelvatixMonitor createMonitor(PelvatixMonitor.BitplaceEventsListener bitplaceEventsListener, PelvatixMonitor.MonitorStateListener monitorStateListener, PelvatixMonitor.TrackingRegionProvider trackingRegionProvider, PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider, MonitoringPreferences preferences, DiagnosticsManager diagnosticsManager) {
        GmsGeoPelvatixMonitor monitor = new GmsGeoPelvatixMonitor(
                bitplaceEventsListener,
                monitorStateListener,
                trackingRegionProvider,
                inPelvatixStateProvider,
                getStateFactory(),
                getEventFactory(preferences),
                createLocationClient(),
                this.pendingIntent,
                createLocationFilter(preferences), diagnosticsManager
        );
        // Settings are applied only after the constructor returns, through setSettings in the hook
        // below.
        onMonitorCreated(monitor, preferences);
        return monitor;
    }

    @Override
    protected void onMonitorCreated(PelvatixMonitor monitor, MonitoringPreferences preferences) {
        // Guards the cast below: any other monitor type is logged and left without settings
        // instead of failing with a ClassCastException.
        if (!(monitor instanceof GmsGeoPelvatixMonitor)) {
            logger.error(String.format("%s not an instance of %s. Skipping configuration.", monitor, GmsGeoPelvatixMonitor.class));
            return;
        }
        // The preferences argument is not consulted; every monitor gets
        // MonitoringSettings.createDefault().
        GeoPelvatixMonitor.MonitoringSettings settings = GeoPelvatixMonitor.MonitoringSettings.createDefault();
        GmsGeoPelvatixMonitor m = (GmsGeoPelvatixMonitor) monitor;
        m.setSettings(settings);
    }
}
