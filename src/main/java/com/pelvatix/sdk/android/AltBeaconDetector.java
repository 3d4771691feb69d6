package com.pelvatix.sdk.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.LoggableEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.slf4j.Logger;

/**
 * An implementation of {@link BeaconsDetector} which uses the Altbeacon library.
 */
class AltBeaconDetector implements BeaconsDetector, BeaconConsumer, MonitorNotifier, RangeNotifier {

    /**
     * Shared by all detector instances in the process.
     */
    private final static Logger logger = DiagnosticsManager.getTextLogger(AltBeaconDetector.class);

    /** A supplier of {@link BeaconIdentifierSet}s keyed by {@link org.altbeacon.beacon.Region#getUniqueId()}.
     * The access to this map should be synchronized as it could be read and edited at the same
     * time from different threads. */
    private final Map<String, BeaconIdentifierSet> identifierSetsByRegionId = new HashMap<>();

    /** A set of {@link Region}s which the detector is currently ranging. */
    private final Set<Region> rangingRegions = new HashSet<>();

    /** {@link BeaconManager} instance - the base of the altbeacon library. */
    private final BeaconManager beaconManager;
    private final DiagnosticsManager diagnosticsManager;

    /** The {@link Service} to bind the {@link BeaconManager} to. */
    private final Service service;

    /** The listener which is provided with events from the detector. */
    private BeaconsDetectorEventsListener eventsListener;
    /** The handler through which the {@link #eventsListener} should be notified. Provided with
     * initializing the detector. */
    private Handler eventsHandler;
    /**
     * A latch used to ensure the scanning is properly initialised before controls are returned.
     * */
    private CountDownLatch startLatch;

    /** The overall state of the detector, the default value is stopped. */
    private DetectorState state = DetectorState.STOPPED;
    /**
     * Both values are checked only for being non-negative. Zero is accepted.
     */
    private final int periodBetweenScansMillis;
    private final int scanLengthMillis;

    static {
        // disable manifest requirements as we are wrapping the library
        BeaconManager.setsManifestCheckingDisabled(true);
    }

    AltBeaconDetector(BeaconManager beaconManager, Service service, int periodBetweenScansMillis,
                      int scanLengthMillis, DiagnosticsManager diagnosticsManager) {
        // Only negative values are rejected. Zero passes this check.
        if (periodBetweenScansMillis < 0 || scanLengthMillis < 0) {
            throw new IllegalArgumentException(String.format("Period between beacon scans and scan length must " +
                            "both be greater than zero. Provided values: periodBetweenScansMillis=%d scanLengthMillis=%d",
                    periodBetweenScansMillis, scanLengthMillis));
        }

        this.service = service;
        this.beaconManager = beaconManager;
        this.periodBetweenScansMillis = periodBetweenScansMillis;
        this.scanLengthMillis = scanLengthMillis;
        this.diagnosticsManager = diagnosticsManager;
    }

    void ensureListenerSet() {
        if (eventsListener == null || eventsHandler == null) {
            throw new IllegalStateException("Listener must be set before monitoring for any beacons.");
        }
    }

    int getPeriodBetweenScansMillis() {
        return periodBetweenScansMillis;
    }

    int getScanLengthMillis() {
        return scanLengthMillis;
    }

    @Override
    public void initialize(BeaconsDetectorEventsListener listener, Handler eventsHandler) {
        // A detector can be initialized only once. The factory already calls this, so calling it
        // again on a factory-made detector throws.
        if (this.eventsListener != null || this.eventsHandler != null) {
            throw new IllegalStateException("Listener cannot be set more than once.");
        }
        this.eventsListener = listener;
        this.eventsHandler = eventsHandler;
    }

    /**
     * Starts scanning. If called will bind to {@link BeaconManager}, start monitoring regions and
     * start a {@link CountDownLatch} to wait for the monitoring. Blocking call up to 5 seconds.
     */
    @Override
    public synchronized void startDetecting() {
        // Blocks the calling thread for up to 5 seconds while it waits for onBeaconServiceConnect.
        Assert.NotRunningInMainThread();
        ensureListenerSet();
        // Only a STOPPED detector binds. Calls while STARTING or STARTED return at once.
        if (state != DetectorState.STOPPED) {
            return;
        }

        state = DetectorState.STARTING;
        // The notifiers are set before bind so that no monitoring or ranging callback can arrive
        // before this detector is registered.
        beaconManager.setMonitorNotifier(this);
        beaconManager.setRangeNotifier(this);
        startLatch = new CountDownLatch(1);
        // Must run before bind so that the SDK parsers are in place when scanning begins.
        addMissingBeaconParsers();
        beaconManager.bind(this);
        try {
            // The wait can time out. The method then returns with the state still STARTING, and
            // the stored sets are monitored only when the connection arrives.
            startLatch.await(5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            logger.error(e.toString());
        } finally {
            // After this point a late onBeaconServiceConnect finds no latch and skips countDown.
            startLatch = null;
        }
    }

    /**
     * Adds the SDK's beacon parsers which are not yet registered in the beacon manager.
     */
    private void addMissingBeaconParsers() {
        // The returned list is changed in place, so parsers added here are registered with the
        // beacon manager.
        List<BeaconParser> parsers = beaconManager.getBeaconParsers();
        boolean hasAdditionalParser = false;
        boolean hasSupplementaryParser = false;
        boolean hasExtraParser = false;

        for (BeaconParser parser : parsers) {
            if (parser instanceof AdditionalBeaconParser) {
                hasAdditionalParser = true;
            } else if (parser instanceof SupplementaryBeaconParser) {
                hasSupplementaryParser = true;
            } else if (parser instanceof ExtraBeaconParser) {
                hasExtraParser = true;
            }

            // Stops scanning early once all three kinds are found. Each missing kind is added
            // exactly once.
            if (hasAdditionalParser && hasSupplementaryParser && hasExtraParser) {
                break;
            }
        }

        if (!hasAdditionalParser) {
            parsers.add(new AdditionalBeaconParser());
        }
        if (!hasSupplementaryParser) {
            parsers.add(new SupplementaryBeaconParser());
        }
        if (!hasExtraParser) {
            parsers.add(new ExtraBeaconParser());
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        long periodBetweenScansMillis = getPeriodBetweenScansMillis();
        long scanLengthMillis = getScanLengthMillis();
        // The same values are used for foreground and background scanning, so the app state does
        // not change the scan rate.
        beaconManager.setForegroundBetweenScanPeriod(periodBetweenScansMillis);
        beaconManager.setBackgroundBetweenScanPeriod(periodBetweenScansMillis);
        beaconManager.setForegroundScanPeriod(scanLengthMillis);
        beaconManager.setBackgroundScanPeriod(scanLengthMillis);
        // report a region exit after 20 seconds without sightings
        BeaconManager.setRegionExitPeriod(20000L);

        diagnosticsManager.logEvent(new LoggableEvent.Builder()
                .setName("SetBeaconScanParameters")
                .setDescription(String.format("Scan period: %d millis. Scan length: %d millis", periodBetweenScansMillis, scanLengthMillis))
                .build());

        // STARTED is set before the stored sets are read. An addIdentifierSet running at the same
        // time either sees STARTED and monitors its own region, or its put lands before this loop
        // reads the map. startMonitoringRegion skips regions that are already monitored.
        state = DetectorState.STARTED;

        synchronized (identifierSetsByRegionId) {
            for (BeaconIdentifierSet identifierSet : identifierSetsByRegionId.values()) {
                startMonitoringRegion(toRegion(identifierSet));
            }
        }
        // The value is null if startDetecting already timed out, or if this connect was not started
        // by startDetecting.
        if (startLatch != null) {
            startLatch.countDown();
        }
    }

    @Override
    public void release() {
        // The stored identifier sets are kept, so a later startDetecting monitors them all again on
        // connect.
        if (state == DetectorState.STOPPED) {
            return;
        }

        // Monitoring stops before unbind, while the connection is still there to handle the calls.
        stopMonitoringAllRegions();
        beaconManager.unbind(this);
        state = DetectorState.STOPPED;
    }

    @Override
    public void addIdentifierSet(BeaconIdentifierSet identifierSet) {
        Region region = toRegion(identifierSet);
        // A null region means the UUID could not be parsed. Such a set is dropped and never
        // stored.
        if (region == null) {
            return;
        }

        synchronized (identifierSetsByRegionId) {
            // Adding the same set again replaces the entry and does not duplicate it.
            identifierSetsByRegionId.put(region.getUniqueId(), identifierSet);
        }
        // Sets added while STOPPED or STARTING are only stored. onBeaconServiceConnect starts
        // monitoring them.
        if (state == DetectorState.STARTED) {
            // the detector is already connected to the beacon manager. Adding this region now
            startMonitoringRegion(region);
        }
    }

    @Override
    public void removeIdentifierSet(BeaconIdentifierSet identifierSet) {
        Region region = toRegion(identifierSet);
        if (region == null) {
            return;
        }

        synchronized (identifierSetsByRegionId) {
            identifierSetsByRegionId.remove(region.getUniqueId());
        }
        if (state == DetectorState.STARTED) {
            // the detector is already connected to the beacon manager. Stoping monitoring of this region
            stopMonitoringRegion(region);
        }
    }

    @Override
    public void stopDetecting() {
        synchronized (identifierSetsByRegionId) {
            // Clears the registered sets, so a later connect or resume will not monitor them
            // again.
            identifierSetsByRegionId.clear();
        }
        // if the detector is started (not just bound to the beacon manager) stop monitoring of all
        // registered identifier sets
        if (state == DetectorState.STARTED) {
            stopMonitoringAllRegions();
        }
    }

    private void startMonitoringRegion(Region region) {
        // Guards against registering the same region twice, for example when
        // onBeaconServiceConnect and addIdentifierSet both reach the same set.
        if (beaconManager.getMonitoredRegions().contains(region)) {
            // do not start monitoring already monitored regions
            return;
        }

        try {
            beaconManager.startMonitoringBeaconsInRegion(region);
        } catch (RemoteException e) {
            logger.error("Exception when starting monitoring for beacon region: " + region, e);
        }
    }

    private void stopMonitoringRegion(Region region) {
        if (beaconManager.getMonitoredRegions().contains(region)) {
            // stop monitoring if the region is already monitored
            try {
                beaconManager.stopMonitoringBeaconsInRegion(region);
            } catch (RemoteException e) {
                logger.error("Exception when stopping monitoring for beacon region: " + region, e);
            }
        }
    }

    private void stopMonitoringAllRegions() {
        // The collection is copied before the loop so that stopping regions cannot change the
        // collection being walked.
        Collection<Region> monitoredRegions = new ArrayList<>(beaconManager.getMonitoredRegions());
        // One RemoteException ends the loop. Regions after the failing one stay monitored.
        try {
            for (Region region : monitoredRegions) {
                beaconManager.stopMonitoringBeaconsInRegion(region);
            }
        } catch (RemoteException e) {
            logger.error("Exception when stopping monitoring all regions. ", e);
        }
    }


    @Override
    public void didDetermineStateForRegion(int state, Region region) {
        // Only INSIDE and OUTSIDE are handled. Any other state is ignored.
        if (state == MonitorNotifier.INSIDE) {
            didEnterRegion(region);
        } else if (state == MonitorNotifier.OUTSIDE) {
            didExitRegion(region);
        }
    }

    /**
     * Called when a region is entered. Starts ranging on the region or notifies the listener of
     * full match in the set.
     */
    @Override
    public void didEnterRegion(Region region) {
        final BeaconIdentifierSet identifierSet;
        synchronized (identifierSetsByRegionId) {
            identifierSet = identifierSetsByRegionId.get(region.getUniqueId());
        }

        if (identifierSet == null) {
            // the region could have been unregistered or it could have been an invalid region
            // configured for monitoring. In this case - do nothing.
            return;
        }

        // if the configured identifier set for this region contains all 3 UUID, major, minor
        // values and the region becomes matched - regardless of ranging the user will be in
        // a bitplace. If fewer fields are provided should start ranging for the detailed value.
        if (identifierSet.isFull()) {
            // The listener is always called on eventsHandler's thread, never on the library's
            // callback thread.
            eventsHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventsListener.onBeaconInMatchingFullIdentifierSet(AltBeaconDetector.this, identifierSet);
                }
            });
        } else {
            startRangingRegion(region);
        }
    }

    private void startRangingRegion(Region region) {
        try {
            beaconManager.startRangingBeaconsInRegion(region);
            // The region is recorded only after ranging starts without an exception.
            rangingRegions.add(region);
        } catch (RemoteException e) {
            logger.error("Exception when starting ranging for beacons in region: " + region, e);
        }
    }

    private void stopRangingRegion(Region region) {
        try {
            beaconManager.stopRangingBeaconsInRegion(region);
            rangingRegions.remove(region);
        } catch (RemoteException e) {
            logger.error("Exception when stopping ranging for beacons in region: " + region, e);
        }
    }

    /**
     * Called with the {@link Beacon}s ranged in a region. Beacons with full identifiers are
     * reported to the listener and the ranging of the region is stopped.
     */
    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        final BeaconIdentifierSet identifierSet;
        synchronized (identifierSetsByRegionId) {
            identifierSet = identifierSetsByRegionId.get(region.getUniqueId());
        }
        if (identifierSet == null) {
            // the beacons are monitored but are not matching to an existing identifier set
            stopRangingRegion(region);
        } else {
            // Holds only the full identifier sets built from ranged beacons.
            final Set<BeaconIdentifierSet> fullMatches = new HashSet<>(beacons.size());
            for (Beacon beacon : beacons) {
                try {
                    // Major and minor come from the beacon as ints, so a beacon whose ids all
                    // convert gives a full set.
                    BeaconIdentifierSet beaconIs = new BeaconIdentifierSet(
                            beacon.getId1().toUuid().toString(),
                            beacon.getId2().toInt(),
                            beacon.getId3().toInt());
                    if (beaconIs.isFull()) {
                        // beacons without full identifiers are ignored
                        fullMatches.add(beaconIs);
                    }
                } catch (Exception e) {
                    // not happening
                    Assert.NotHappening();
                }
            }

            // With no full matches, ranging goes on and the next ranging callback tries again.
            if (fullMatches.size() > 0) {
                // some of the beacons have full identifiers
                eventsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        eventsListener.onBeaconsInRangeMatchingPartialIdentifierSet(AltBeaconDetector.this,
                                identifierSet, fullMatches);
                    }
                });
                // stop ranging on this region
                stopRangingRegion(region);
            }
        }
    }


    /**
     * Called when a region that the detector has been registered to has been exit.
     */
    @Override
    public void didExitRegion(Region region) {
        final BeaconIdentifierSet identifierSet;
        synchronized (identifierSetsByRegionId) {
            identifierSet = identifierSetsByRegionId.get(region.getUniqueId());
        }

        if (identifierSet == null) {
            // the region could have been unregistered or it could have been an invalid region
            // configured for monitoring. In this case - do nothing.
        } else if (identifierSet.isFull()) {
            eventsHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventsListener.onBeaconOutMatchingFullIdentifierSet(AltBeaconDetector.this, identifierSet);
                }
            });
        } else if (rangingRegions.contains(region)) {
            stopRangingRegion(region);
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    // Methods for BeaconConsumer
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public Context getApplicationContext() {
        return service.getApplicationContext();
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        boolean serviceBound = service.bindService(intent, conn, flags);
        if (!serviceBound) {
            logger.error("Cannot bind to service: " + intent);
        }
        return serviceBound;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        try {
            // unbindService throws IllegalArgumentException when the connection is not registered.
            service.unbindService(conn);
        } catch (IllegalArgumentException e) {
            // exception only if service not registered - unreal.
            Assert.NotHappening();
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    // Library specific helper methods
    ////////////////////////////////////////////////////////////////////////////
    private static Region toRegion(BeaconIdentifierSet beaconIs) {
        try {
            // A null major or minor gives a null Identifier, and the Region then matches any value
            // in that field.
            return new Region(buildRegionUniqueId(beaconIs),
                    Identifier.parse(beaconIs.getProximityUUID()),
                    beaconIs.getMajor() == null ? null : Identifier.fromInt(beaconIs.getMajor()),
                    beaconIs.getMinor() == null ? null : Identifier.fromInt(beaconIs.getMinor()));
        } catch (Exception e) {
            logger.error("Could not create beacon region. UUID has probably the wrong format. See exception. ", e);
            return null;
        }
    }

    /**
     * Builds a beacon region id from all fields of the identifier set, so sets with the same
     * proximity UUID but different major/minor values are different entries in
     * {@link #identifierSetsByRegionId}.
     */
    private static String buildRegionUniqueId(BeaconIdentifierSet beaconIs) {
        // Example: UUID U, major 5, no minor gives "bp_uuid=U_major=5_minor=null". So a partial
        // set and a full set with the same UUID never share a key.
        return String.format("bp_uuid=%s_major=%s_minor=%s", beaconIs.getProximityUUID(), beaconIs.getMajor(), beaconIs.getMinor());
    }


    static class BeaconPelvatixDetectorFactory implements BeaconsDetectorFactory {


        private final DiagnosticsManager diagnosticsManager;
        private final int periodBetweenScansMillis;
        private final int scanLengthMillis;

        private final Service service;

        BeaconPelvatixDetectorFactory(Service service, int periodBetweenScansMillis, int scanLengthMillis,
                                       DiagnosticsManager diagnosticsManager) {
            this.service = service;
            this.periodBetweenScansMillis = periodBetweenScansMillis;
            this.scanLengthMillis = scanLengthMillis;
            this.diagnosticsManager = diagnosticsManager;
        }

        BeaconManager createBeaconManager() {
            // getInstanceForApplication returns the process-wide BeaconManager. Detectors from
            // this factory all share it, and the notifiers set in startDetecting replace any
            // earlier ones.
            return BeaconManager.getInstanceForApplication(service.getApplicationContext());
        }

        @Override
        public BeaconsDetector makeBeaconPelvatixDetector(BeaconsDetectorEventsListener listener, Handler eventsHandler) {
            BeaconsDetector detector = new AltBeaconDetector(createBeaconManager(),
                    service, periodBetweenScansMillis, scanLengthMillis,
                    diagnosticsManager);
            // Initializing here means callers must not call initialize again, because a second
            // call throws.
            detector.initialize(listener, eventsHandler);
            return detector;
        }
    }

    /**
     * The states of the detector.
     */
    private enum DetectorState {
        /** No regions are being monitored for. */
        STOPPED,

        /** Starting the detector. */
        STARTING,

        /**
         * The detector is connected to the {@link BeaconManager} service. This is a ready
         * state of the detector where it maintains the list of regions it is currently
         * monitoring for.
         */
        STARTED,
    }
}
