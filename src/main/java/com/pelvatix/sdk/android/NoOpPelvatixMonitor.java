/*
 * Tracks start, pause, resume and stop as a plain state machine with no side effects. Pause acts
 * only from STARTED and resume only from PAUSED, while start and stop apply from any state.
 */
package com.pelvatix.sdk.android;

/**
 * A monitor that monitors nothing; it only keeps its state.
 */
class NoOpPelvatixMonitor implements PelvatixMonitor {

    private MonitoringState state = MonitoringState.STOPPED;

    @Override
    public void startMonitoring() {
        state = MonitoringState.STARTED;
    }

    @Override
    public void pauseMonitoring() {
        if (state == MonitoringState.STARTED) {
            state = MonitoringState.PAUSED;
        }
    }

    @Override
    public void resumeMonitoring() {
        if (state == MonitoringState.PAUSED) {
            state = MonitoringState.STARTED;
        }
    }

    @Override
    public void stopMonitoring() {
        state = MonitoringState.STOPPED;
    }

    @Override
    public MonitoringState getMonitoringState() {
        return state;
    }

    @Override
    public TrackingRegionProvider.TrackingRegionUpdateReceiver getTrackingRegionUpdateReceiver() {
        // Returns null, so callers get no receiver for region updates from this monitor.
        return null;
    }

    @Override
    public String toString() {
        return String.format("NoOpPelvatixMonitor@%d", hashCode());
    }
}
