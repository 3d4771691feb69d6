package com.pelvatix.sdk.android;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

/**
 * A Noop PelvatixMonitorFactory; Returns a new {@link NoOpPelvatixMonitor} for every created monitor.
 */
class NoOpPelvatixMonitorFactory extends BaseMonitorFactory{

    /**
     * Passes null to the base factory constructor.
     */
    NoOpPelvatixMonitorFactory() {
        super(null);
    }

    /**
     * Ignores every argument and returns a new NoOpPelvatixMonitor on each call.
     */
    @Override
    PelvatixMonitor createMonitor(PelvatixMonitor.BitplaceEventsListener bitplaceEventsListener, PelvatixMonitor.MonitorStateListener monitorStateListener, PelvatixMonitor.TrackingRegionProvider trackingRegionProvider, PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider, MonitoringPreferences preferences, DiagnosticsManager diagnostics) {
        return new NoOpPelvatixMonitor();
    }

    @Override
    protected void onMonitorCreated(PelvatixMonitor pelvatixMonitor, MonitoringPreferences preferences) {
        // noop
    }
}
