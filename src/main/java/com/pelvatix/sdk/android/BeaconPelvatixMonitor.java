package com.pelvatix.sdk.android;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.pelvatix.sdk.android.datatypes.BeaconBitplace;
import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.datatypes.UpdateRegionBitplace;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.LoggableEvent;
import com.pelvatix.sdk.android.diagnostics.TrackingEvent;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;

/**
 * The implementation uses a {@link BeaconsDetector} in order to monitor for beacons configured
 * as {@link com.pelvatix.sdk.android.datatypes.BeaconBitplace}. As the {@link BeaconsDetector}
 * is the main mechanism of notifying for changes the monitor acts only as a help actor notifying
 * the {@link #eventsListener} of the detector changes.
 */
class BeaconPelvatixMonitor implements BeaconsDetector.BeaconsDetectorEventsListener, PelvatixMonitor,
        PelvatixMonitor.TrackingRegionProvider.TrackingRegionUpdateReceiver {

    private final static Logger logger = DiagnosticsManager.getTextLogger(BeaconPelvatixMonitor.class);

    private final BitplaceEventsListener eventsListener;
    private final MonitorStateListener stateListener;
    private final BeaconsDetector beaconsDetector;
    private MonitoringState monitoringState = MonitoringState.STOPPED;
    private final Handler handler;
    private final InPelvatixStateProvider inPelvatixStateProvider;
    private final BeaconBitplaceResolver bitplaceResolver;
    private final BitplaceEventFactory bitplaceEventFactory;
    private final IdentifierSetProvider identifierSetProvider;
    private final DiagnosticsManager diagnosticsManager;

    BeaconPelvatixMonitor(BitplaceEventsListener eventsListener, MonitorStateListener stateListener,
                           BeaconsDetector.BeaconsDetectorFactory detectorFactory,
                           InPelvatixStateProvider inPelvatixStateProvider,
                           BeaconBitplaceResolver bitplaceResolver,
                           BitplaceEventFactory bitplaceEventFactory,
                           IdentifierSetProvider identifierSetProvider,
                           DiagnosticsManager diagnosticsManager) {
        this.eventsListener = eventsListener;
        this.stateListener = stateListener;
        // The handler must exist before the detector is made, because the detector posts its
        // listener callbacks to it.
        this.handler = BeaconPelvatixMonitor.createHandler();
        this.beaconsDetector = detectorFactory.makeBeaconPelvatixDetector(this, handler);
        this.inPelvatixStateProvider = inPelvatixStateProvider;
        this.bitplaceResolver = bitplaceResolver;
        this.bitplaceEventFactory = bitplaceEventFactory;
        this.identifierSetProvider = identifierSetProvider;
        this.diagnosticsManager = diagnosticsManager;
    }

    /**
     * Each monitor gets its own background thread. All state changes and detector callbacks run on
     * it, which the Assert.RunningInRightLooper checks rely on.
     */
    private static Handler createHandler() {
        final int THREAD_PRIORITY = Process.THREAD_PRIORITY_BACKGROUND;
        HandlerThread handlerThread = new HandlerThread(BeaconPelvatixMonitor.class.getSimpleName() + "HandlerThread", THREAD_PRIORITY);
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    @Override
    public void startMonitoring() {
        // Posted, so this returns before the detector starts. startDetecting then blocks this
        // handler thread, never the caller, for up to 5 seconds.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (monitoringState == MonitoringState.STOPPED) {
                    monitoringState = MonitoringState.STARTED;

                    diagnosticsManager.logEvent(new LoggableEvent.Builder()
                            .setName("EnableBeaconPelvatixMonitoring")
                            .setDescription("Enabling beacon pelvatix monitoring")
                            .build());

                    // start the detector and register the provided identifier sets
                    beaconsDetector.startDetecting();
                    // Sets are added after startDetecting returns, which may be before the
                    // connection is up. The detector stores them and monitors them on connect.
                    for (BeaconIdentifierSet set : identifierSetProvider.getIdentifierSets()) {
                        beaconsDetector.addIdentifierSet(set);
                    }
                }
            }
        });
    }

    @Override
    public MonitoringState getMonitoringState() {
        return monitoringState;
    }

    /**
     * When a new tracking region is provided the monitor should be registered for beacon pelvatix
     * that are inside the region.
     */
    @Override
    public void onTrackingRegionUpdated(TrackingRegion previousTrackingRegion, TrackingRegion trackingRegion) {
        Assert.RunningInRightLooper(handler.getLooper());
        // Tracking regions are used only with EmptyIdentifierSetProvider. Any other provider fixes
        // the sets in startMonitoring.
        if (!(identifierSetProvider instanceof EmptyIdentifierSetProvider)) {
            // the identifier sets come from the provider, tracking regions are not used
            return;
        }

        if (monitoringState == MonitoringState.STOPPED) {
            // not started --> no reason to listen to the region
            return;
        }

        // The old region is removed before the new one is added. A bitplace present in both is
        // removed and then added back, so it stays registered.
        stopDetectingRegion(previousTrackingRegion);
        startDetectingRegion(trackingRegion);
    }

    private void stopDetectingRegion(TrackingRegion region) {
        if (region == null) {
            return;
        }

        for (UpdateRegionBitplace bitplace : region.getBeaconPelvatix()) {
            // The region is expected to list only beacon pelvatix. Any other type fails this
            // cast.
            BeaconBitplace beaconBitplace = (BeaconBitplace) bitplace.getBitplace();
            // Pelvatix the object is currently in stay registered, so their exit can still be
            // detected and reported.
            if (!inPelvatixStateProvider.isCurrentlyIn(beaconBitplace)) {
                // remove from monitoring only if not in the beacon bitplace!
                beaconsDetector.removeIdentifierSet(toIdentifierSet(beaconBitplace));
            }
        }
    }

    private void startDetectingRegion(TrackingRegion region) {
        if (region == null) {
            return;
        }

        for (UpdateRegionBitplace bitplace : region.getBeaconPelvatix()) {
            BeaconBitplace beaconBitplace = (BeaconBitplace) bitplace.getBitplace();
            beaconsDetector.addIdentifierSet(toIdentifierSet(beaconBitplace));
        }
    }

    private BeaconIdentifierSet toIdentifierSet(BeaconBitplace beaconBitplace) {
        return new BeaconIdentifierSet(beaconBitplace.getProximityUUID(),
                beaconBitplace.getMajor(), beaconBitplace.getMinor());
    }

    @Override
    public void onTrackingRegionInvalidated() {
        Assert.RunningInRightLooper(handler.getLooper());
    }

    @Override
    public void onBeaconInMatchingFullIdentifierSet(BeaconsDetector detector, BeaconIdentifierSet identifierSet) {
        Assert.RunningInRightLooper(handler.getLooper());
        BeaconBitplaceFlag bitplaceFlag = bitplaceResolver.resolveBitplace(identifierSet);
        // If the identifier set resolves to no bitplace, no IN event is sent.
        if (bitplaceFlag == null || bitplaceFlag.getBeaconBitplace() == null) {
            // invalid loaded bitplace for this beacon identifier set. Nothing to do then if the
            // beacon enters in all fields but bitplace failed to load
            return;
        }

        BeaconBitplace beaconBitplace = bitplaceFlag.getBeaconBitplace();
        // Repeated enter callbacks for the same bitplace produce a single IN event.
        if (inPelvatixStateProvider.isCurrentlyIn(beaconBitplace)) {
            // the object is already entered in this bitplace, nothing else to do
            return;
        }

        // the tracking object is definitely inside this beacon bitplace, notify for this.
        inPelvatixStateProvider.addBitplaceToCurrentlyIn(beaconBitplace);
        // Only a bitplace from the cache is reported; a newly fetched one is not.
        notifyBitplaceEvent(BitplaceEvent.EventType.BitplaceIN, beaconBitplace, !bitplaceFlag.isNewlyFetched());
    }


    @Override
    public void onBeaconsInRangeMatchingPartialIdentifierSet(BeaconsDetector detector, BeaconIdentifierSet identifierSet,
                                                             Set<BeaconIdentifierSet> fullMatchingSets) {
        Assert.RunningInRightLooper(handler.getLooper());
        // Each full set is registered on its own. Its IN event arrives later through
        // onBeaconInMatchingFullIdentifierSet, and the partial set stays registered.
        for (BeaconIdentifierSet setToAdd : fullMatchingSets) {
            beaconsDetector.addIdentifierSet(setToAdd);
        }
    }

    @Override
    public void onBeaconOutMatchingFullIdentifierSet(BeaconsDetector detector, BeaconIdentifierSet identifierSet) {
        Assert.RunningInRightLooper(handler.getLooper());
        BeaconBitplaceFlag bitplaceFlag = bitplaceResolver.resolveBitplace(identifierSet);
        if (bitplaceFlag == null) {
            // no bitplace was loaded for this identifier set
            return;
        }
        BeaconBitplace beaconBitplace = bitplaceFlag.getBeaconBitplace();
        exitBitplace(beaconBitplace);
    }

    private void exitBitplace(BeaconBitplace bitplace) {
        // Only pelvatix currently marked as in get an OUT event, so repeated exits send at most
        // one.
        if (inPelvatixStateProvider.isCurrentlyIn(bitplace)) {
            // stop being in this beacon bitplace
            inPelvatixStateProvider.removeBitplaceFromCurrentlyIn(bitplace);
            notifyBitplaceEvent(BitplaceEvent.EventType.BitplaceOUT, bitplace, true);
        }
    }


    private void notifyBitplaceEvent(BitplaceEvent.EventType eventType, Bitplace bitplace, boolean reportToBackend) {
        BitplaceEvent event = bitplaceEventFactory.createEvent(eventType, bitplace, null);
        dispatchEvent(event, reportToBackend);
    }

    private void dispatchEvent(BitplaceEvent bitplaceEvent, boolean reportToBackend) {
        TrackingEvent.Builder eventBuilder = new TrackingEvent.Builder()
                .setDataFromBitplaceEvent(bitplaceEvent);
        diagnosticsManager.logEvent(eventBuilder.build());
        // Listener calls happen on the handler thread, right after the diagnostics event is
        // logged.
        eventsListener.onBitplaceEvent(this, bitplaceEvent, null, reportToBackend);
    }

    @Override
    public void pauseMonitoring() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (monitoringState == MonitoringState.STARTED) {
                    diagnosticsManager.logEvent(new LoggableEvent.Builder()
                            .setName("PauseLocationTracking")
                            .setDescription("Pausing monitoring of beacon pelvatix.")
                            .build());

                    // release keeps the detector's registered sets. resumeMonitoring's
                    // startDetecting then monitors them all again.
                    beaconsDetector.release();
                    monitoringState = MonitoringState.PAUSED;
                }
            }
        });
    }

    @Override
    public void resumeMonitoring() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (monitoringState == MonitoringState.PAUSED) {
                    diagnosticsManager.logEvent(new LoggableEvent.Builder()
                            .setName("ResumeLocationTracking")
                            .setDescription("Resuming monitoring of beacon pelvatix.")
                            .build());

                    // Blocks the handler thread for up to 5 seconds while the detector binds.
                    beaconsDetector.startDetecting();
                    monitoringState = MonitoringState.STARTED;
                }
            }
        });
    }

    @Override
    public void stopMonitoring() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (monitoringState == MonitoringState.STOPPED) {
                    logger.warn("Ignoring attempt to stop monitoring. Monitoring is already stopped.");
                } else {
                    // clear the identifier sets and release the detector
                    beaconsDetector.stopDetecting();
                    beaconsDetector.release();
                    // Sends an OUT event for every beacon bitplace still marked as in, so
                    // listeners see each one closed on stop.
                    exitAllBeaconPelvatix();
                    monitoringState = MonitoringState.STOPPED;
                    // Called only after the state is STOPPED and all OUT events are sent.
                    stateListener.onMonitoringStopped(BeaconPelvatixMonitor.this);
                }
            }
        });
    }

    @Override
    public TrackingRegionProvider.TrackingRegionUpdateReceiver getTrackingRegionUpdateReceiver() {
        return this;
    }

    @Override
    public void registerInProvider(TrackingRegionProvider trackingRegionProvider) {
        // Updates are delivered on this monitor's handler, which onTrackingRegionUpdated asserts.
        trackingRegionProvider.registerForTrackingRegionUpdates(this, handler);
    }

    @Override
    public void unregisterFromProvider(TrackingRegionProvider trackingRegionProvider) {
        trackingRegionProvider.unregisterFromTrackingRegionUpdates(this);
    }

    private void exitAllBeaconPelvatix() {
        Iterator<Bitplace> iterator = inPelvatixStateProvider.getCurrentlyInPelvatix().iterator();
        while (iterator.hasNext()) {
            Bitplace bitplace = iterator.next();
            // Only beacon pelvatix are removed. Other pelvatix in the provider keep their state.
            if (BeaconBitplace.class.isAssignableFrom(bitplace.getClass())) {
                inPelvatixStateProvider.removeBitplaceFromCurrentlyIn(bitplace);
                notifyBitplaceEvent(BitplaceEvent.EventType.BitplaceOUT, bitplace, true);
            }
        }
    }

    @Override
    public String toString() {
        return String.format("BeaconPelvatixMonitor@%d", hashCode());
    }


    interface BeaconBitplaceResolver {

        BeaconBitplaceFlag resolveBitplace(BeaconIdentifierSet identifierSet);
    }

    /**
     * A mechanism to change the set of {@link BeaconIdentifierSet}s the detector is configured to
     * monitor for.
     */
    interface IdentifierSetProvider {

        List<BeaconIdentifierSet> getIdentifierSets();
    }

    /**
     * An implementation of {@link IdentifierSetProvider} which does not provide any identifier
     * sets. With it the identifier sets are taken from the tracking regions.
     */
    static class EmptyIdentifierSetProvider implements IdentifierSetProvider {

        @Override
        public List<BeaconIdentifierSet> getIdentifierSets() {
            return Collections.emptyList();
        }
    }
}
