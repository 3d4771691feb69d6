/*
 * Builds Android location monitors. createMonitor assembles a StandardLocationGeoPelvatixMonitor
 * from the listeners and providers passed in, the base class's state and event factories, a fresh
 * location source over the system LocationManager, a shared GPS usage tracker and a location
 * filter built from preferences. It then passes the monitor to onMonitorCreated, which installs
 * the default tracking settings.
 */
package com.pelvatix.sdk.android;

import android.content.Context;
import android.location.LocationManager;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import org.slf4j.Logger;

/**
 * {@link com.pelvatix.sdk.android.PelvatixMonitor} factory for Android.
 */
class AndroidMonitorFactory extends MonitorFactoryBase {

    final static Logger logger = DiagnosticsManager.getTextLogger(AndroidMonitorFactory.class);

    private LocationFollowerControl usageTracker;

    AndroidMonitorFactory(Context context) {
        super(context);
    }

    /**
     * A new LocationManagerSource is created on each call, unlike getUsageTracker.
     */
    protected StandardLocationGeoPelvatixMonitor.LocationSource createLocationSource() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return new StandardLocationGeoPelvatixMonitor.LocationManagerSource(locationManager, getContext());
    }

    /**
     * Created on the first call and kept in the field, so every monitor this factory builds shares
     * the same tracker.
     */
    protected LocationFollowerControl getUsageTracker() {
        if (usageTracker == null) {
            usageTracker = new GpsUsageTracker(getContext());
        }

        return usageTracker;
    }

    @Override
    PelvatixMonitor createMonitor(PelvatixMonitor.BitplaceEventsListener eventsListener,
                                   PelvatixMonitor.MonitorStateListener stateListener,
                                   PelvatixMonitor.TrackingRegionProvider trackingRegionProvider,
                                   PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider,
                                   MonitoringPreferences preferences,
                                   DiagnosticsManager diagnosticsManager) {
        // The event factory and the location filter are both derived from the same preferences.
        StandardLocationGeoPelvatixMonitor monitor =
                new StandardLocationGeoPelvatixMonitor(eventsListener, stateListener, trackingRegionProvider, inPelvatixStateProvider,
                        getStateFactory(), getEventFactory(preferences), createLocationSource(),
                        getUsageTracker(), createLocationFilter(preferences), diagnosticsManager);
        // Settings are applied before the monitor is returned, so the caller never receives it
        // unconfigured.
        onMonitorCreated(monitor, preferences);
        return monitor;
    }

    @Override
    protected void onMonitorCreated(PelvatixMonitor monitor, MonitoringPreferences preferences) {

        // Any other monitor type is only logged and keeps its own settings.
        if (!(monitor instanceof StandardLocationGeoPelvatixMonitor)) {
            logger.error(String.format("%s not an instance of %s. Skipping configuration.", monitor,
                    StandardLocationGeoPelvatixMonitor.class));
            return;
        }

        // Only the defaults are used here; the preferences argument is not read.
        StandardLocationGeoPelvatixMonitor.TrackingSettings settings =
                StandardLocationGeoPelvatixMonitor.TrackingSettings.defaults();
        ((StandardLocationGeoPelvatixMonitor) monitor).setSettings(settings);
    }
}
