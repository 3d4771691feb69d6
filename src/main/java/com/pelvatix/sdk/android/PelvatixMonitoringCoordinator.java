/*
 * Combines two monitors, a primary and a secondary, into one PelvatixMonitor, and also answers
 * intents and last-known-location requests for them. On start, the current preferences pick a
 * factory for each slot. Each created monitor is registered with the shared region tracker and, if
 * it handles intents, added to activeMonitors. A motion detector pauses both monitors when the
 * device is not moving and resumes them when it moves. Start, stop, pause, resume and teardown are
 * all posted to one background handler thread. When the region tracker reports that all monitors
 * have stopped, the coordinator tears everything down and then notifies the state listener.
 */
package com.pelvatix.sdk.android;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;

import com.pelvatix.sdk.android.datatypes.BitplaceType;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.LoggableEvent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * Coordinates between multiple location monitors.
 */
class PelvatixMonitoringCoordinator
        implements PelvatixMonitor, LastKnownLocationProvider, IntentHandler {

    private static final Logger LOGGER =
            DiagnosticsManager.getTextLogger(PelvatixMonitoringCoordinator.class);

    private final PelvatixMonitor.BitplaceEventsListener eventsListener;
    private final MonitoringPreferences.PreferencesProvider preferencesProvider;
    private final MonitorStateListener stateListener;

    /**
     * These three are the candidates for the primary slot. selectPrimaryFactory picks one of them
     * by monitoring method, except in beacon-only mode, where none of them is used.
     */
    private final BaseMonitorFactory defaultFactory;
    private final BaseMonitorFactory geoFactory;
    private final BaseMonitorFactory geofenceFactory;
    /**
     * beaconFactory and fallbackFactory serve as the secondary slot; fallbackFactory can also
     * fill the primary slot in mode 2.
     */
    private final BaseMonitorFactory beaconFactory;
    private final BaseMonitorFactory fallbackFactory;
    /**
     * Builds the location follower that answers getLastKnownLocation whenever the primary monitor
     * is not itself a LastKnownLocationProvider.
     */
    private final LocationFollowerFactory fallbackProviderFactory;

    private final PelvatixMonitor.TrackingRegionProvider trackingRegionProvider;
    private final PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider;
    private final DiagnosticsManager diagnostics;

    /**
     * Every monitor created here gets this tracker as its state listener, so it sees each
     * monitor's state changes. The tracker was created with stopCallback, which it calls when it
     * reports that all monitors have stopped.
     */
    private final MonitorStateTracker regionTracker;
    private final MonitorStateTracker.MonitorStateTrackerCallback stopCallback =
            new MonitorStateTracker.MonitorStateTrackerCallback() {
                @Override
                public void onAllMonitorsStopped(MonitorStateTracker tracker) {
                    // Teardown is posted instead of run inline, so it runs on the handler thread
                    // in sequence with the posted start, stop, pause and resume tasks and cannot
                    // interleave with them.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Teardown happens before the listener is told. A listener that reacts
                            // by calling startMonitoring therefore finds both slots null, which
                            // getMonitoringState reports as STOPPED.
                            tearDownMonitors();
                            stateListener.onMonitoringStopped(PelvatixMonitoringCoordinator.this);
                        }
                    });
                }
            };

    /**
     * Holds every component that may react to an intent: the monitors, a started fallback follower
     * and the motion detector. Every access synchronizes on the list itself, because handleIntent
     * and describeMonitors read it without being posted to the handler.
     */
    private final List<IntentHandler> activeMonitors = new ArrayList<>(2);

    private final MotionStateDetectorFactory motionDetectorFactory;
    private MotionStateDetector motionDetector;

    /**
     * Turns motion state into pause and resume for the whole coordinator. An error resumes
     * monitoring, so a failing detector cannot leave both monitors paused.
     */
    private final MotionStateDetector.MotionStateDetectorListener motionListener
            = new MotionStateDetector.MotionStateDetectorListener() {
        @Override
        public void onError() {
            diagnostics.logEvent(new LoggableEvent.Builder()
                    .setName("MotionDetectionUpdate")
                    .setDescription("MotionStateDetector reported an error.")
                    .setLocation(getLastKnownLocation())
                    .build());
            // Resume regular monitoring
            resumeMonitoring();
        }

        @Override
        public void onMotionStateChange(MotionStateDetector.MotionState motionState) {
            diagnostics.logEvent(new LoggableEvent.Builder()
                    .setName("MotionDetectionUpdate")
                    .setDescription(
                            "MotionStateDetector reported a change to state: " + motionState)
                    .setLocation(getLastKnownLocation())
                    .build());
            // NOT_MOVING pauses both monitors and MOVING resumes them. Both calls go through the
            // posted pause and resume methods, so the monitors are touched only on the handler
            // thread.
            switch (motionState) {
                case NOT_MOVING:
                    pauseMonitoring();
                    break;

                case MOVING:
                    resumeMonitoring();
                    break;

                default:
                    // This should NOT be possible!
                    Assert.NotHappening();
            }
        }
    };

    /**
     * Both slots are null before the first start and again after teardown. getMonitorState treats
     * a null slot as STOPPED.
     */
    private PelvatixMonitor primaryMonitor;
    private PelvatixMonitor secondaryMonitor;
    /**
     * Holds either the primary monitor itself or a started fallback follower. Teardown stops it
     * only when it is a BaseLocationFollower, so a primary monitor is never stopped through this
     * reference.
     */
    private LastKnownLocationProvider locationProvider;

    /**
     * Built while the object is constructed, so each coordinator starts its own background thread
     * even before any monitoring starts.
     */
    private final Handler handler = createHandler();

    PelvatixMonitoringCoordinator(PelvatixMonitor.BitplaceEventsListener eventsListener,
                                   PelvatixMonitor.MonitorStateListener stateListener,
                                   BaseMonitorFactory defaultFactory,
                                   BaseMonitorFactory geoFactory,
                                   BaseMonitorFactory geofenceFactory,
                                   BaseMonitorFactory beaconFactory,
                                   BaseMonitorFactory fallbackFactory,
                                   LocationFollowerFactory fallbackProviderFactory,
                                   PelvatixMonitor.TrackingRegionProvider trackingRegionProvider,
                                   PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider,
                                   MonitorStateTracker.MonitorStateTrackerFactory regionTrackerFactory,
                                   MotionStateDetectorFactory motionDetectorFactory,
                                   MonitoringPreferences.PreferencesProvider preferencesProvider,
                                   DiagnosticsManager diagnostics) {
        this.stateListener = stateListener;
        this.defaultFactory = defaultFactory;
        this.geoFactory = geoFactory;
        this.geofenceFactory = geofenceFactory;
        this.beaconFactory = beaconFactory;
        this.fallbackFactory = fallbackFactory;
        this.fallbackProviderFactory = fallbackProviderFactory;
        this.motionDetectorFactory = motionDetectorFactory;
        this.trackingRegionProvider = trackingRegionProvider;
        this.inPelvatixStateProvider = inPelvatixStateProvider;
        this.diagnostics = diagnostics;

        // stopCallback is already set when the factory receives it here, because field
        // initialisers run before the constructor body.
        regionTracker = createRegionTracker(regionTrackerFactory);

        this.eventsListener = eventsListener;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Thread name example: "PelvatixMonitoringCoordinatorHandlerThread".
     */
    private static Handler createHandler() {
        String handlerSuffix = "HandlerThread";
        String threadName = PelvatixMonitoringCoordinator.class.getSimpleName() + handlerSuffix;
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that is not yet alive.
        HandlerThread handlerThread =
                new HandlerThread(threadName, android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    private final MonitorStateTracker createRegionTracker(MonitorStateTracker.MonitorStateTrackerFactory regionTrackerFactory) {
        return regionTrackerFactory.create(stopCallback);
    }

    /**
     * Runs on the handler thread for each start. The motion detector is created first, then the
     * primary and secondary monitors. Locations come from the primary monitor when it can provide
     * them; otherwise a fallback follower is started. Finally the bitplace types matching the mode
     * are applied.
     */
    private void applyPreferences() {
        startMotionDetection();
        MonitoringPreferences preferences = preferencesProvider.provide();
        BaseMonitorFactory primary = selectPrimaryFactory(preferences);
        BaseMonitorFactory secondary = selectSecondaryFactory(preferences);
        primaryMonitor = createMonitor(primary, preferences);
        secondaryMonitor = createMonitor(secondary, preferences);
        // When the primary monitor also implements LastKnownLocationProvider, it serves locations
        // itself and no follower is started.
        if (primaryMonitor instanceof LastKnownLocationProvider) {
            locationProvider = (LastKnownLocationProvider) primaryMonitor;
        } else {
            locationProvider = startFallbackProvider(preferences);
        }
        applyBitplaceTypes(preferences);
    }

    /**
     * Mode 2 puts fallbackFactory in the primary slot. Otherwise method 1 selects geo, method 2
     * selects geofence, and any other value selects default.
     */
    private BaseMonitorFactory selectPrimaryFactory(MonitoringPreferences preferences) {
        // Example: in beacon-only mode the method is never read, so even the GMS geofencing method
        // yields fallbackFactory.
        BaseMonitorFactory primary;
        // In monitoring mode 2 the primary slot gets the fallback factory
        if (preferences.getMonitoringMode() != MonitoringPreferences.MONITORING_MODE_BEACON_PELVATIX) {
            switch (preferences.getGeoPelvatixMonitoringMethod()) {
                case MonitoringPreferences.MONITORING_METHOD_GOOGLE_MOBILE_SERVICES_LOCATION_TRACKING:
                    primary = geoFactory;
                    break;

                case MonitoringPreferences.MONITORING_METHOD_GOOGLE_MOBILE_SERVICES_GEOFENCING:
                    primary = geofenceFactory;
                    break;

                default:
                    primary = defaultFactory;
                    break;
            }
        } else {
            primary = fallbackFactory;
        }
        return primary;
    }

    /**
     * Mode 1 pairs the primary with fallbackFactory; every other mode uses beaconFactory.
     * Example: mode 0 with method 1 gives geo plus beaconFactory, and mode 2 gives
     * fallbackFactory plus beaconFactory.
     */
    private BaseMonitorFactory selectSecondaryFactory(MonitoringPreferences preferences) {
        return preferences.getMonitoringMode() != MonitoringPreferences.MONITORING_MODE_GEO_PELVATIX ?
                beaconFactory : fallbackFactory;
    }

    /**
     * Each monitor gets regionTracker as its state listener, so the tracker can combine their
     * states. Its update receiver, if any, is registered with the shared tracking-region provider.
     * removeMonitor undoes each of these registrations.
     */
    private PelvatixMonitor createMonitor(BaseMonitorFactory factory,
                                          MonitoringPreferences preferences) {
        PelvatixMonitor result = factory.createMonitor(eventsListener, regionTracker,
                trackingRegionProvider, inPelvatixStateProvider,
                preferences, diagnostics);
        PelvatixMonitor.TrackingRegionProvider.TrackingRegionUpdateReceiver receiver =
                result.getTrackingRegionUpdateReceiver();
        if (receiver != null) {
            // If there is an update receiver in the newly created monitor, register it.
            receiver.registerInProvider(trackingRegionProvider);
        }
        regionTracker.addMonitor(result);
        if (result instanceof IntentHandler) {
            synchronized (activeMonitors) {
                activeMonitors.add((IntentHandler) result);
            }
        }
        return result;
    }

    /**
     * Undoes applyPreferences: unregisters both monitors, removes the motion detector from the
     * intent handlers, and stops a fallback follower if one was started. Null slots are skipped,
     * so a teardown with nothing built does nothing.
     */
    private void tearDownMonitors() {
        removeMonitor(primaryMonitor);
        primaryMonitor = null;
        removeMonitor(secondaryMonitor);
        secondaryMonitor = null;
        stopMotionDetection();
        if (locationProvider instanceof BaseLocationFollower) {
            stopFallbackProvider((BaseLocationFollower) locationProvider);
        }
        locationProvider = null;
    }

    private void removeMonitor(PelvatixMonitor monitor) {
        if (monitor != null) {
            // Collect existing monitor updating receiver, if any
            PelvatixMonitor.TrackingRegionProvider.TrackingRegionUpdateReceiver receiver =
                    monitor.getTrackingRegionUpdateReceiver();
            if (receiver != null) {
                // Unregister the enclosed receiver
                receiver.unregisterFromProvider(trackingRegionProvider);
            }
            regionTracker.removeMonitor(monitor);
            if (monitor instanceof IntentHandler) {
                synchronized (activeMonitors) {
                    activeMonitors.remove(monitor);
                }
            }
        }
    }

    /**
     * The follower is added to the intent handlers before start() is called, so any intent from
     * the moment it starts is already routed to it.
     */
    private BaseLocationFollower startFallbackProvider(MonitoringPreferences preferences) {
        BaseLocationFollower provider =
                fallbackProviderFactory.createFollower(trackingRegionProvider, preferences);
        if (provider instanceof IntentHandler) {
            synchronized (activeMonitors) {
                activeMonitors.add((IntentHandler) provider);
            }
        }
        provider.start();
        return provider;
    }

    private void stopFallbackProvider(BaseLocationFollower follower) {
        if (follower != null) {
            follower.stop();
            if (follower instanceof IntentHandler) {
                synchronized (activeMonitors) {
                    activeMonitors.remove(follower);
                }
            }
        }
    }

    /**
     * The detector is handed the handler's looper and the current preferences, and is added to the
     * intent handlers. It is only created here; startMonitoring calls start on it after both
     * monitors have started.
     */
    private void startMotionDetection() {
        motionDetector = motionDetectorFactory.createDetector(
                motionListener, handler.getLooper(), preferencesProvider.provide(), diagnostics);
        synchronized (activeMonitors) {
            activeMonitors.add((IntentHandler) motionDetector);
        }
    }

    /**
     * Only removes the detector from intent handling and drops the reference. stopMonitoring
     * already called stop on it before asking the monitors to stop, which is what eventually leads
     * to this teardown.
     */
    private void stopMotionDetection() {
        if (motionDetector != null) {
            synchronized (activeMonitors) {
                activeMonitors.remove(motionDetector);
            }
            motionDetector = null;
        }
    }

    /**
     * Mode 1 tracks geo pelvatix only, mode 2 tracks beacon pelvatix only, and any other mode
     * tracks all types.
     */
    private void applyBitplaceTypes(MonitoringPreferences preferences) {
        int type;
        switch (preferences.getMonitoringMode()) {

            case MonitoringPreferences.MONITORING_MODE_GEO_PELVATIX:
                type = BitplaceType.GEO_BITPLACE;
                break;
            case MonitoringPreferences.MONITORING_MODE_BEACON_PELVATIX:
                type = BitplaceType.BEACON_BITPLACE;
                break;

            default:
                type = BitplaceType.ALL_TYPES;
                break;
        }

        trackingRegionProvider.setBitplaceTypes(type);
    }

    @Override
    public Location getLastKnownLocation() {
        // Returns null before the first start and after teardown, because locationProvider is
        // cleared in both cases.
        return locationProvider == null ? null : locationProvider.getLastKnownLocation();
    }


    @Override
    public TrackingRegionProvider.TrackingRegionUpdateReceiver getTrackingRegionUpdateReceiver() {
        // The coordinator has no receiver of its own.
        return null;
    }

    @Override
    public void startMonitoring() {
        // The state check runs on the handler thread, after any earlier posted start has built and
        // started its monitors. A repeated start is therefore refused while those monitors report
        // a state other than STOPPED.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getMonitoringState() != MonitoringState.STOPPED) {
                    LOGGER.warn("Pelvatix Monitoring cannot be started as it is still ongoing.");
                    return;
                }
                diagnostics.logEvent(new LoggableEvent.Builder()
                        .setName("StartLocationTracking")
                        .setDescription("Starting location tracking")
                        .setLocation(getLastKnownLocation())
                        .build());
                // The stored in-pelvatix state is restored before applyPreferences builds the
                // monitors that receive this provider.
                inPelvatixStateProvider.ensureInitialStateRestored();
                applyPreferences();
                // Both monitors exist and are started before the motion detector starts, so its
                // first update has monitors to pause or resume.
                primaryMonitor.startMonitoring();
                secondaryMonitor.startMonitoring();
                motionDetector.start();
            }
        });
    }

    @Override
    public void stopMonitoring() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stop only asks each part to stop. Teardown and the listener call come later,
                // once the region tracker reports that every monitor has stopped. If the
                // coordinator is already STOPPED, nothing is logged and no listener is called.
                if (getMonitoringState() != MonitoringState.STOPPED) {
                    diagnostics.logEvent(new LoggableEvent.Builder()
                            .setName("StopLocationTracking")
                            .setDescription("Stopping location tracking")
                            .setLocation(getLastKnownLocation())
                            .build());
                    motionDetector.stop();
                    primaryMonitor.stopMonitoring();
                    secondaryMonitor.stopMonitoring();
                }
            }
        });
    }

    @Override
    public void pauseMonitoring() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null checks let a late motion update arrive after teardown, or before any
                // start, without effect.
                if (primaryMonitor != null) {
                    primaryMonitor.pauseMonitoring();
                }
                if (secondaryMonitor != null) {
                    secondaryMonitor.pauseMonitoring();
                }
            }
        });
    }

    @Override
    public void resumeMonitoring() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (primaryMonitor != null) {
                    primaryMonitor.resumeMonitoring();
                }
                if (secondaryMonitor != null) {
                    secondaryMonitor.resumeMonitoring();
                }
            }
        });
    }

    @Override
    public MonitoringState getMonitoringState() {
        MonitoringState primaryState = getMonitorState(primaryMonitor);
        MonitoringState secondaryState = getMonitorState(secondaryMonitor);

        // STOPPED needs both monitors stopped, and PAUSED needs both paused; any mix counts as
        // STARTED. Example: primary PAUSED with secondary STOPPED gives STARTED.
        return (primaryState == MonitoringState.STOPPED && secondaryState == MonitoringState.STOPPED)
                ? MonitoringState.STOPPED
                : (primaryState == MonitoringState.PAUSED && secondaryState == MonitoringState.PAUSED)
                    ? MonitoringState.PAUSED : MonitoringState.STARTED;
    }

    private MonitoringState getMonitorState(PelvatixMonitor monitor) {
        return monitor == null ? MonitoringState.STOPPED : monitor.getMonitoringState();
    }

    /**
     * Every handler is offered the intent, even after one returns true. The result is true if any
     * handler took it, and an empty list gives false.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        // Make sure every active handler gets the intent
        boolean handled = false;
        synchronized (activeMonitors) {
            for (IntentHandler activeMonitor : activeMonitors) {
                if (activeMonitor.handleIntent(intent)) {
                    LOGGER.info("Intent was handled by " + activeMonitor);
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * @return a {@link String} containing a description of the internal strategies.
     */
    String describeMonitors() {
        // Example: handlers A and B give "A, B", because the trailing separator is cut off; no
        // handlers give "(none)".
        StringBuilder sb = new StringBuilder();
        String join = ", ";
        boolean any = false;
        synchronized (activeMonitors) {
            for (IntentHandler h : activeMonitors) {
                sb.append(h.toString() + join);
                any = true;
            }
        }
        if (any) {
            sb.delete(sb.length() - join.length(), sb.length());
        } else {
            sb.append("(none)");
        }
        return sb.toString();
    }

    /**
     * Invalidates the current tracking region.
     */
    void invalidateRegion() {
        trackingRegionProvider.invalidateCurrentTrackingRegion();
    }

    @Override
    public String toString() {
        return String.format("PelvatixMonitoringCoordinator@%d", hashCode());
    }

    /**
     * build passes arguments by position: createServiceFactory fills beaconFactory, and
     * createFallbackFactory fills fallbackFactory.
     */
    abstract static class CoordinatorBuilder {
        private final PelvatixMonitor.BitplaceEventsListener eventsListener;
        private final MonitorStateListener stateListener;
        private final MonitoringPreferences.PreferencesProvider preferencesProvider;

        CoordinatorBuilder(PelvatixMonitor.BitplaceEventsListener eventsListener,
                                  MonitorStateListener stateListener,
                                  MonitoringPreferences.PreferencesProvider preferencesProvider) {
            this.eventsListener = eventsListener;
            this.stateListener = stateListener;
            this.preferencesProvider = preferencesProvider;
        }

        /**
         * The arguments are passed by position in the constructor's parameter order, so the order
         * of the create calls here must match it. Swapping two calls of the same type would still
         * compile.
         */
        PelvatixMonitoringCoordinator build() {
            return new PelvatixMonitoringCoordinator(getEventsListener(),
                    getStateListener(),
                    createDefaultFactory(),
                    createGeoFactory(),
                    createGeofenceFactory(),
                    createServiceFactory(),
                    createFallbackFactory(),
                    createFallbackProviderFactory(),

                    getTrackingRegionProvider(),
                    getInPelvatixStateProvider(),
                    createRegionTrackerFactory(),
                    createMotionDetectorFactory(),
                    preferencesProvider,
                    getDiagnostics());
        }

        protected PelvatixMonitor.BitplaceEventsListener getEventsListener() {
            return eventsListener;
        }

        protected MonitorStateListener getStateListener() {
            return stateListener;
        }

        protected abstract BaseMonitorFactory createDefaultFactory();
        protected abstract BaseMonitorFactory createGeoFactory();
        protected abstract BaseMonitorFactory createGeofenceFactory();
        protected abstract BaseMonitorFactory createServiceFactory();
        /**
         * Declared as NoOpPelvatixMonitorFactory, so the fallback slot, which becomes the primary
         * in beacon-only mode, is always filled by that type.
         */
        protected abstract NoOpPelvatixMonitorFactory createFallbackFactory();
        protected abstract LocationFollowerFactory createFallbackProviderFactory();

        protected abstract MotionStateDetectorFactory createMotionDetectorFactory();

        protected abstract MonitorStateTracker.MonitorStateTrackerFactory createRegionTrackerFactory();

        protected abstract PelvatixMonitor.TrackingRegionProvider getTrackingRegionProvider();

        protected abstract PelvatixMonitor.InPelvatixStateProvider getInPelvatixStateProvider();

        protected abstract DiagnosticsManager getDiagnostics();
    }
}
