/*
 * Supplies a coordinator's dependencies from an Android Service: the default, GMS location,
 * geofence, beacon and no-op monitor factories, a GMS location follower, and a GMS motion
 * detector. The GMS-based parts each receive a PendingIntent that targets PelvatixService. The
 * tracking-region provider, in-pelvatix state store and region tracker factory are built on first
 * request and then cached, while the monitor factories are created anew on each call.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

/**
 * An {@link PelvatixMonitoringCoordinator.CoordinatorBuilder} that builds coordinators with the usual
 * dependencies available in a service.
 */
class ServiceCoordinatorBuilder extends PelvatixMonitoringCoordinator.CoordinatorBuilder {
    private final Service service;

    private final PelvatixMonitor.TrackingRegionFetcher trackingRegionFetcher;
    private final PelvatixDatabaseOpenHelper databaseHelper;
    private final BeaconPelvatixMonitor.IdentifierSetProvider identifierSetProvider;

    private final BeaconPelvatixMonitor.BeaconBitplaceResolver beaconBitplaceResolver;
    private final DiagnosticsManager diagnosticsManager;
    /**
     * Created on first request and reused afterwards, so every coordinator built by this builder
     * shares one tracker factory.
     */
    private MonitorStateTracker.MonitorStateTrackerFactory stateTrackerFactory;
    private PelvatixMonitor.TrackingRegionProvider trackingRegionProvider;
    private PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider;

    ServiceCoordinatorBuilder(PelvatixMonitor.BitplaceEventsListener eventsListener,
                              PelvatixMonitor.MonitorStateListener stateListener,
                              MonitoringPreferences.PreferencesProvider preferencesProvider,
                              PelvatixMonitor.TrackingRegionFetcher trackingRegionFetcher,
                              PelvatixDatabaseOpenHelper databaseHelper,
                              Service service,
                              BeaconPelvatixMonitor.BeaconBitplaceResolver beaconBitplaceResolver,
                              BeaconPelvatixMonitor.IdentifierSetProvider identifierSetProvider,
                              DiagnosticsManager diagnosticsManager) {
        super(eventsListener, stateListener, preferencesProvider);
        this.trackingRegionFetcher = trackingRegionFetcher;
        this.databaseHelper = databaseHelper;
        this.service = service;
        this.beaconBitplaceResolver = beaconBitplaceResolver;
        this.identifierSetProvider = identifierSetProvider;
        this.diagnosticsManager = diagnosticsManager;
    }

    Service getService() {
        return service;
    }

    protected PelvatixMonitor.TrackingRegionFetcher getTrackingRegionFetcher() {
        return trackingRegionFetcher;
    }

    protected PelvatixDatabaseOpenHelper getDatabaseHelper() {
        return databaseHelper;
    }

    /**
     * Every call uses request code 0 and the same PelvatixService intent, so the motion, geo,
     * geofence and fallback factories all get a PendingIntent for the same target.
     */
    protected PendingIntent createPendingIntent() {
        Context context = getService().getApplicationContext();
        Intent intent = new Intent(context, PelvatixService.class);
        // FLAG_UPDATE_CURRENT keeps an existing pending intent and updates its extras.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    @Override
    protected PelvatixMonitor.TrackingRegionProvider getTrackingRegionProvider() {
        // Created on first call and cached. It needs getDiagnostics, which returns the manager set
        // by the constructor, so it is available before build runs.
        if (trackingRegionProvider == null) {
            trackingRegionProvider = new TrackingRegionManager(
                    getTrackingRegionFetcher(), getDiagnostics());
        }
        return trackingRegionProvider;
    }

    @Override
    protected PelvatixMonitor.InPelvatixStateProvider getInPelvatixStateProvider() {
        // Backed by the database helper given at construction, and cached so that repeated calls
        // on this builder return one shared store.
        if (inPelvatixStateProvider == null) {
            inPelvatixStateProvider = new InPelvatixStateStore(getDatabaseHelper());
        }
        return inPelvatixStateProvider;
    }

    @Override
    protected MonitorStateTracker.MonitorStateTrackerFactory createRegionTrackerFactory() {
        if (stateTrackerFactory == null) {
            stateTrackerFactory = new MonitorStateTracker.MonitorStateTrackerFactory();
        }

        return stateTrackerFactory;
    }

    @Override
    protected DiagnosticsManager getDiagnostics() {
        return diagnosticsManager;
    }

    @Override
    protected MotionStateDetectorFactory createMotionDetectorFactory() {
        // Delegates to buildMotionDetectorFactory, which returns the concrete GMS type, so a
        // subclass can override that method instead.
        return buildMotionDetectorFactory();
    }

    protected GmsMotionStateDetectorFactory buildMotionDetectorFactory() {
        return new GmsMotionStateDetectorFactory(
                service.getApplicationContext(), createPendingIntent());
    }

    @Override
    protected BaseMonitorFactory createDefaultFactory() {
        return new AndroidMonitorFactory(service.getApplicationContext());
    }

    @Override
    protected BaseMonitorFactory createGeoFactory() {
        return new GmsMonitorFactory(service.getApplicationContext(), createPendingIntent());
    }

    @Override
    protected BaseMonitorFactory createGeofenceFactory() {
        return new GeofenceMonitorFactory(
                service.getApplicationContext(), createPendingIntent());
    }

    @Override
    protected BaseMonitorFactory createServiceFactory() {
        // Receives the service itself rather than its application context; ServiceMonitorFactory
        // passes it on to the beacon detector factory.
        return new ServiceMonitorFactory(
                service, beaconBitplaceResolver, identifierSetProvider);
    }

    @Override
    protected NoOpPelvatixMonitorFactory createFallbackFactory() {
        // Fills the coordinator's fallbackFactory slot through build.
        return new NoOpPelvatixMonitorFactory();
    }

    @Override
    protected LocationFollowerFactory createFallbackProviderFactory() {
        // The fused location client and the follower factory both use the same application
        // context, and the follower receives the shared service PendingIntent.
        Context context = service.getApplicationContext();
        return new GmsLocationFollowerFactory(
                new FusedLocationClient(context), createPendingIntent(), context);
    }
}
