/*
 * Keeps a list of monitors and fires the callback once a stopping monitor leaves no other listed
 * monitor in a state other than STOPPED.
 */
package com.pelvatix.sdk.android;

import java.util.ArrayList;
import java.util.Collection;

class MonitorStateTracker implements PelvatixMonitor.MonitorStateListener {
    private final MonitorStateTrackerCallback callback;
    private final Collection<PelvatixMonitor> monitors = new ArrayList<>();

    MonitorStateTracker(MonitorStateTrackerCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onMonitoringStopped(PelvatixMonitor monitor) {
        // The stopping monitor is skipped by identity, so its own reported state does not matter.
        // If the list is empty, or holds only that monitor, the callback fires at once.
        boolean hasMoreMonitors = false;
        for (PelvatixMonitor pelvatixMonitor : monitors) {

            if (pelvatixMonitor != monitor && pelvatixMonitor.getMonitoringState() != PelvatixMonitor.MonitoringState.STOPPED) {
                hasMoreMonitors = true;
                break;
            }
        }
        if (!hasMoreMonitors) {
            callback.onAllMonitorsStopped(this);
        }

    }

    void removeMonitor(PelvatixMonitor monitor) {
        // Removing a monitor does not trigger the callback by itself.
        monitors.remove(monitor);
    }

    void addMonitor(PelvatixMonitor monitor) {
        monitors.add(monitor);
    }

    interface MonitorStateTrackerCallback {
        void onAllMonitorsStopped(MonitorStateTracker stateTracker);
    }

    static class MonitorStateTrackerFactory {

        MonitorStateTracker create(MonitorStateTrackerCallback callback) {
            return new MonitorStateTracker(callback);
        }

    }
}
