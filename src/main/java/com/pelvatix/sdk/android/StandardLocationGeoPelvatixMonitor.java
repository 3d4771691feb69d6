/*
 * Tracks the device position with the platform LocationManager in two tiers: a coarse low-power
 * provider runs the whole time, and a fine high-power provider is switched on and off alongside
 * it. Location callbacks and timed messages are all delivered on one background HandlerThread, so
 * listener code and the handler's check and enable callbacks run one after another. The listener
 * fields double as on/off flags for each tier. An acceptable low-power fix turns high power off,
 * an unacceptable one schedules it back on, and a failed accuracy check or an overspeed fix turns
 * it off and schedules re-enabling later.
 */
package com.pelvatix.sdk.android;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.LoggableEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

class StandardLocationGeoPelvatixMonitor extends GeoPelvatixMonitor {
    private static final Logger logger = DiagnosticsManager.getTextLogger(StandardLocationGeoPelvatixMonitor.class);

    /**
     * Told when updates and high-power tracking start and stop, and registered as the GPS status
     * listener while high power runs.
     */
    private final LocationFollowerControl usageTracker;
    private final LocationSource locationSource;
    /**
     * Built in the constructor; its looper is also the one that location updates are delivered on.
     */
    private final LocationMonitorHandler handler;
    /**
     * Non-null exactly while high-power updates are requested; isHighPowerTracking() reads only
     * this.
     */
    private HighPowerOutdoorsLocationListener highPowerListener;

    /**
     * Provider picked by the last enableLowPowerTracking(); the high-power choice is compared with
     * it so that both tiers never use the same provider.
     */
    private String lowPowerProvider;
    /**
     * Non-null while low-power updates are requested; isLowPowerTracking() reads only this.
     */
    private LowPowerLocationListener lowPowerListener;
    /**
     * Set through setSettings, or filled with defaults by getSettings(). The tracking code reads
     * this field directly, so it must be set before high-power tracking starts.
     */
    private TrackingSettings settings;

    StandardLocationGeoPelvatixMonitor(PelvatixMonitor.BitplaceEventsListener bitplaceEventsListener, PelvatixMonitor.MonitorStateListener monitorStateListener, PelvatixMonitor.TrackingRegionProvider trackingRegionProvider, PelvatixMonitor.InPelvatixStateProvider inPelvatixStateProvider, StateFactory stateFactory, BitplaceEventFactory bitplaceEventFactory, LocationSource locationSource, LocationFollowerControl usageTracker, LocationFilter locationFilter, DiagnosticsManager diagnosticsManager) {
        super(trackingRegionProvider, bitplaceEventsListener, monitorStateListener, inPelvatixStateProvider, diagnosticsManager, bitplaceEventFactory, stateFactory, locationFilter);
        this.locationSource = locationSource;
        this.handler = createHandler();
        this.usageTracker = usageTracker;
    }

    void setSettings(TrackingSettings settings) {
        this.settings = settings;
    }

    private LocationMonitorHandler createHandler() {
        HandlerThread handlerThread = new HandlerThread("GeoPelvatixMonitorHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        LocationMonitorHandler handler = new LocationMonitorHandler(handlerThread.getLooper());

        // Both callbacks are registered before the handler is returned: CHECK messages run the
        // accuracy check and ENABLE messages restart high power.
        handler.setCallback(LocationMonitorHandler.MessageType.CHECK_HIGH_POWER_LOCATION_TRACKING_ACCURACY, new LocationMonitorHandler.MessageCallback() {
            @Override
            public void onMessage(LocationMonitorHandler handler, int message) {
                checkHighPowerAccuracy();
            }
        });
        handler.setCallback(LocationMonitorHandler.MessageType.ENABLE_HIGH_POWER_LOCATION_TRACKING, new LocationMonitorHandler.MessageCallback() {
            @Override
            public void onMessage(LocationMonitorHandler handler, int message) {
                enableHighPowerTracking();
            }
        });
        return handler;
    }

    @Override
    protected Handler getHandler() {
        return handler;
    }

    @Override
    protected MonitoringSettings getSettings() {
        // Falls back to TrackingSettings.defaults() once and stores the result, so later direct
        // reads of the field see the same object.
        if (settings == null) {
            logger.warn("MonitoringSettings are not set. Using default values.");
            settings = TrackingSettings.defaults();
        }
        return settings;
    }

    private void registerGpsListener() {
        locationSource.addGpsStatusListener(usageTracker);
    }

    private void unregisterGpsListener() {
        locationSource.removeGpsStatusListener(usageTracker);
    }

    @Override
    protected void enableLocationTracking() {
        getDiagnosticsManager().logEvent(new LoggableEvent.Builder()
                .setName("EnableLocationManagerTracking")
                .setDescription("Enabling standard location tracking")
                .build());

        usageTracker.startUpdates();
        // Low power starts first because enableHighPowerTracking() compares its provider with
        // lowPowerProvider; if both selections pick the same provider, only the low-power tier
        // runs.
        enableLowPowerTracking();
        enableHighPowerTracking();
    }

    @Override
    protected void disableLocationTracking() {
        disableHighPowerTracking();
        // Cancelled after high power is off, so a queued ENABLE message cannot switch high power
        // back on once tracking is disabled.
        handler.cancel(LocationMonitorHandler.MessageType.ENABLE_HIGH_POWER_LOCATION_TRACKING);
        disableLowPowerTracking();

        usageTracker.stopUpdates();
    }

    private void enableLowPowerTracking() {
        // A second call while the listener exists does nothing, so updates are not requested
        // twice.
        if (isLowPowerTracking()) {
            logger.trace("Won't enable low power tracking as it appears already enabled");
            return;
        }
        logger.trace("Enabling low power location tracking");

        // Chosen again on each enable, so providers switched on or off since the last run are
        // taken into account.
        lowPowerProvider = findLowPowerProvider();

        if (lowPowerProvider == null) {
            getDiagnosticsManager().logEvent(new LoggableEvent.Builder()
                    .setName("NoAvailableLocationProviders")
                    .setDescription("No available location providers. Location tracking will stop.")
                    .setLocation(getLastKnownLocation())
                    .build());
            logger.error("Not possible to track user's location: " +
                "the system returned no available location providers. " +
                "Are all location provides disabled? Is location access disabled system-wide?");
            // With no usable provider the whole monitor stops instead of tracking nothing.
            stopMonitoring();
        } else {
            lowPowerListener = createLowPowerListener();
            // Low-power updates come at most every 30000 ms and after at least 30 m of movement,
            // delivered on the handler's looper.
            locationSource.requestLocationUpdates(lowPowerProvider, 30000L,
                30.0F, lowPowerListener, getLooper());
        }
    }

    private void disableLowPowerTracking() {
        if (isLowPowerTracking()) {
            locationSource.removeLocationUpdates(lowPowerListener);
            lowPowerListener = null;
        }
    }

    /**
     * Returns true when high power is on after the call, including when it already was. Returns
     * false when no fine provider is enabled or the one picked equals the low-power provider, e.g.
     * when the same provider is chosen for both criteria.
     */
    private boolean enableHighPowerTracking() {
        if (isHighPowerTracking()) {
            return true;
        }

        final String outdoorsProvider = findHighPowerProvider();
        if (outdoorsProvider == null || providersEqual(outdoorsProvider, lowPowerProvider)) {
            return false;
        }

        logger.info("Enabling high power location tracking with provider: " + outdoorsProvider);

        getDiagnosticsManager().logEvent(new LoggableEvent.Builder()
            .setName("StartGPS")
            .setDescription("Enabling high power location tracking (GPS)")
            .setLocation(getLastKnownLocation())
            .build());

        // With the default 60000 ms check interval, the request below asks for updates no more
        // often than every 30000 ms, and the first accuracy check is queued 60000 ms from now.
        highPowerListener = createHighPowerListener();

        // Half the accuracy check interval as minimum interval, so that fixes can arrive within
        // every check, and 30 m minimum distance.
        locationSource.requestLocationUpdates(outdoorsProvider, settings.accuracyCheckIntervalMs / 2,
            30.0F, highPowerListener, getLooper());

        // Undone in the same pairing by disableHighPowerTracking().
        registerGpsListener();
        usageTracker.startHighPowerTracking();

        // Periodically check that the high power provider keeps delivering acceptable fixes.
        handler.sendDelayed(LocationMonitorHandler.MessageType.CHECK_HIGH_POWER_LOCATION_TRACKING_ACCURACY, settings.accuracyCheckIntervalMs);
        return true;
    }

    private void disableHighPowerTracking() {
        // Only the active case removes updates and notifies; the pending accuracy check below is
        // cancelled in either case, so no check outlives the tier.
        if (isHighPowerTracking()) {
            logger.info("Disabling high power location tracking");

            getDiagnosticsManager().logEvent(new LoggableEvent.Builder()
                .setName("StopGPS")
                .setDescription("Disabling high power location tracking (GPS)")
                .setLocation(getLastKnownLocation())
                .build());

            locationSource.removeLocationUpdates(highPowerListener);
            highPowerListener = null;
            unregisterGpsListener();
            usageTracker.stopHighPowerTracking();
        }
        handler.cancel(LocationMonitorHandler.MessageType.CHECK_HIGH_POWER_LOCATION_TRACKING_ACCURACY);
    }

    private boolean isLowPowerTracking() {
        return lowPowerListener != null;
    }

    private boolean isHighPowerTracking() {
        return highPowerListener != null;
    }

    protected LowPowerLocationListener createLowPowerListener() {
        return new LowPowerLocationListener();
    }

    protected HighPowerOutdoorsLocationListener createHighPowerListener() {
        return new HighPowerOutdoorsLocationListener();
    }

    /**
     * Checks whether the high power provider still delivers acceptable fixes in time. If not,
     * disables high power tracking and schedules its re-enabling.
     */
    void checkHighPowerAccuracy() {
        if (logger.isTraceEnabled()) {
            logger.trace("Checking high power location provider accuracy. highPowerOutdoorsLocationListener=" + highPowerListener);
        }

        // Nothing to check if high power was switched off after this message was queued; the check
        // is then not requeued either.
        if (highPowerListener == null) {
            return;
        }

        // lastFixTime comes from Location.getTime(), a wall-clock time, so it is compared with
        // System.currentTimeMillis(). While no acceptable fix has arrived it is 0, the difference
        // is the whole current time, and the check fails.
        final long msSinceLastFix = System.currentTimeMillis() - highPowerListener.lastFixTime;
        final boolean isHighPowerProviderAccuracyAcceptable;
        if (msSinceLastFix < 0) {
            // Zero the last fix time in case it lies in the future
            highPowerListener.lastFixTime = 0;
            isHighPowerProviderAccuracyAcceptable = true;
        } else {
            // No acceptable fix within the last check interval
            final boolean fallingBehind = msSinceLastFix >= settings.accuracyCheckIntervalMs;
            isHighPowerProviderAccuracyAcceptable = !fallingBehind;
        }

        if (logger.isTraceEnabled()) {
            logger.trace("isHighPowerProviderAccuracyAcceptable=" + isHighPowerProviderAccuracyAcceptable);
        }

        // Example with defaults: a fix 20000 ms old is under 60000, so another check is queued for
        // 60000 ms later; with no fix since enabling, high power is turned off and an ENABLE
        // message is queued 300000 ms out. After a future fix time has been zeroed, the next check
        // fails unless a new acceptable fix arrives first.
        if (isHighPowerProviderAccuracyAcceptable) {
            handler.sendDelayed(LocationMonitorHandler.MessageType.CHECK_HIGH_POWER_LOCATION_TRACKING_ACCURACY, settings.accuracyCheckIntervalMs);
        } else {
            disableHighPowerTracking();
            // sendDelayed does nothing if an ENABLE message is already queued, so an earlier delay
            // keeps its time.
            handler.sendDelayed(LocationMonitorHandler.MessageType.ENABLE_HIGH_POWER_LOCATION_TRACKING, settings.reenableDelayMs);
        }
    }

    private Looper getLooper() {
        return handler.getLooper();
    }

    /**
     * Shared base for both tiers: no altitude, bearing or speed is required and providers that may
     * cost money are excluded; the callers then add accuracy and power.
     */
    private Criteria createCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setSpeedRequired(false);
        return criteria;
    }

    private String findLowPowerProvider() {
        final Criteria criteria = createCriteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // With enabledOnly set to true, a null result means that no enabled provider matched.
        final String provider = locationSource.selectProvider(criteria, true);
        logger.info("Low power location provider: " + provider);
        return provider;
    }

    private String findHighPowerProvider() {
        final Criteria criteria = createCriteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        final String provider = locationSource.selectProvider(criteria, true);
        logger.info("High power outdoors location provider: " + provider);
        return provider;
    }

    /**
     * Null-safe equality in which two nulls count as equal.
     */
    private static boolean providersEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return String.format("StandardLocationGeoPelvatixMonitor@%d", hashCode());
    }

    /**
     * Adapts LocationManager to LocationSource and holds the context through a WeakReference, so
     * this source does not keep it alive.
     */
    static class LocationManagerSource extends LocationSource {

        private final LocationManager locationManager;
        private final WeakReference<Context> contextRef;

        LocationManagerSource(LocationManager locationManager, Context context) {
            this.locationManager = locationManager;
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public String selectProvider(Criteria criteria, boolean enabledOnly) {
            // May return null when no provider matches, which both find methods pass on to their
            // callers.
            return locationManager.getBestProvider(criteria, enabledOnly);
        }

        @Override
        public void requestLocationUpdates(String provider, long minTimeMs, float minDistance, LocationListener listener, Looper looper) {
            // The context must still be alive when updates are requested; Assert.NotNull checks
            // this before the permission lookup.
            Context context = contextRef.get();
            Assert.NotNull(context);
            // Updates are requested only when fine location permission is held; otherwise the call
            // returns without effect or error.
            if (LocationPermissionChecker.hasFineLocationPermission(context)) {
                locationManager.requestLocationUpdates(provider,
                    minTimeMs, minDistance, listener, looper);
            }
        }

        @Override
        public void removeLocationUpdates(LocationListener listener) {
            locationManager.removeUpdates(listener);
        }

        @Override
        public void addGpsStatusListener(GpsStatus.Listener listener) {
            locationManager.addGpsStatusListener(listener);
        }

        @Override
        public void removeGpsStatusListener(GpsStatus.Listener listener) {
            locationManager.removeGpsStatusListener(listener);
        }
    }

    /**
     * Only provider selection is abstract; the other operations do nothing unless a subclass
     * overrides them.
     */
    static abstract class LocationSource {
        abstract String selectProvider(Criteria criteria, boolean enabledOnly);

        void requestLocationUpdates(String provider, long minTimeMs, float minDistance, LocationListener listener, Looper looper) {
        }

        void removeLocationUpdates(LocationListener listener) {
        }

        void addGpsStatusListener(GpsStatus.Listener listener) {
        }

        void removeGpsStatusListener(GpsStatus.Listener listener) {
        }
    }

    /**
     * Reports only fixes with acceptable accuracy and records their time for
     * checkHighPowerAccuracy(); any fix faster than the speed limit switches high power off.
     */
    protected class HighPowerOutdoorsLocationListener implements LocationListener {

        /**
         * Time of the last fix with acceptable accuracy, in milliseconds.
         */
        long lastFixTime = 0;

        @Override
        public void onLocationChanged(Location location) {
            float accuracy = location.getAccuracy();
            boolean acceptable = isAccuracyAcceptable(accuracy);
            logger.info(String.format("High power tracking delivered new location with accuracy: %f, acceptable: %s",
                accuracy, acceptable ? "yes" : "no"));

            if (acceptable) {
                // Uses the fix's own time, not its arrival time; a fix stamped in the future is
                // handled by checkHighPowerAccuracy().
                lastFixTime = location.getTime();
                onNewReportedLocation(location);
            }

            // Checked for every fix, acceptable or not. getSpeed() is in metres per second, so the
            // limit of 18 equals 64.8 km/h.
            boolean overspeed = location.hasSpeed()
                && location.getSpeed() > settings.maxSpeed;

            if (overspeed) {
                // Called from inside this listener's own callback, it removes this listener from
                // updates and clears the field; the restart is queued after reenableDelayMs, which
                // is 300000 ms by default.
                disableHighPowerTracking();
                handler.sendDelayed(LocationMonitorHandler.MessageType.ENABLE_HIGH_POWER_LOCATION_TRACKING, settings.reenableDelayMs);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * Steers the high-power tier from low-power fixes: an acceptable fix turns high power off and
     * is reported, while an unacceptable one is not reported and schedules high power.
     */
    protected class LowPowerLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            float accuracy = location.getAccuracy();
            boolean acceptable = isAccuracyAcceptable(accuracy);
            logger.info(String.format("Low power tracking (%s) delivered new location with accuracy: %f, acceptable: %s",
                lowPowerProvider, accuracy, acceptable ? "yes" : "no"));

            if (acceptable) {
                activateHighPower();
                // The qualified super form always runs the GeoPelvatixMonitor implementation,
                // never an override.
                StandardLocationGeoPelvatixMonitor.super.onNewReportedLocation(location);
            } else {
                scheduleHighPowerReactivation();
            }
        }

        /**
         * Turns high power off if it is running and cancels any queued ENABLE message, so no
         * restart is pending after an acceptable low-power fix.
         */
        private void activateHighPower() {
            if (isHighPowerTracking()) {
                disableHighPowerTracking();
            }
            handler.cancel(LocationMonitorHandler.MessageType.ENABLE_HIGH_POWER_LOCATION_TRACKING);
        }

        private void scheduleHighPowerReactivation() {
            // Acts only while high power is off, and sendDelayed ignores it if an ENABLE message
            // is already queued. With defaults the delay is 30000 ms, logged as 30.
            if (!isHighPowerTracking()) {
                final long delay = settings.reactivationDelayMs;
                logger.debug("Low power location accuracy unacceptable. Scheduling reactivation of high power location tracker in " + TimeUnit.MILLISECONDS.toSeconds(delay));
                handler.sendDelayed(LocationMonitorHandler.MessageType.ENABLE_HIGH_POWER_LOCATION_TRACKING, delay);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * Times are converted to milliseconds once, at construction. Defaults: reactivation after
     * 30000 ms, accuracy check every 60000 ms, re-enable after 300000 ms; maxSpeed is fixed at 18
     * whatever the arguments are.
     */
    static class TrackingSettings extends MonitoringSettings {

        final long reactivationDelayMs;
        final long accuracyCheckIntervalMs;
        final long reenableDelayMs;
        final long maxSpeed;

        TrackingSettings(long reactivationDelay, TimeUnit reactivationDelayUnit,
                         long accuracyCheckInterval, TimeUnit accuracyCheckIntervalUnit,
                         long reenableDelay, TimeUnit reenableDelayUnit) {
            super(125.0F);
            reactivationDelayMs = reactivationDelayUnit.toMillis(reactivationDelay);
            accuracyCheckIntervalMs = accuracyCheckIntervalUnit.toMillis(accuracyCheckInterval);
            reenableDelayMs = reenableDelayUnit.toMillis(reenableDelay);
            maxSpeed = 18;
        }

        static TrackingSettings defaults() {
            return new TrackingSettings(
                30, TimeUnit.SECONDS,
                60, TimeUnit.SECONDS,
                5, TimeUnit.MINUTES);
        }
    }

    /**
     * Maps message what codes to callbacks and keeps at most one queued message per type.
     */
    protected static class LocationMonitorHandler extends Handler {

        public LocationMonitorHandler(Looper looper) {
            super(looper);
        }

        /**
         * Plain HashMap, filled in createHandler before any message is sent and read on the
         * handler thread.
         */
        private final Map<Integer, MessageCallback> callbacks = new HashMap<>();

        protected enum MessageType {
            ENABLE_HIGH_POWER_LOCATION_TRACKING(10),
            CHECK_HIGH_POWER_LOCATION_TRACKING_ACCURACY(11);
            final int what;

            MessageType(int what) {
                this.what = what;
            }
        }

        void setCallback(MessageType messageType, MessageCallback callback) {
            callbacks.put(messageType.what, callback);
        }

        void sendDelayed(MessageType messageType, long delay) {
            // A second request of the same type while one is queued is dropped, so the first delay
            // stands. Example: ENABLE queued for 300000 ms, then a 30000 ms request, still fires
            // at 300000 ms.
            if (!hasMessages(messageType.what)) {
                sendMessageDelayed(Message.obtain(this, messageType.what), delay);
            }
        }

        void cancel(MessageType messageType) {
            if (hasMessages(messageType.what)) {
                // Removes every queued message with that what code.
                removeMessages(messageType.what);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // What codes without a registered callback fall through to Handler.handleMessage.
            MessageCallback callback = callbacks.get(msg.what);
            if (callback != null) {
                callback.onMessage(this, msg.what);
            } else {
                super.handleMessage(msg);
            }
        }

        interface MessageCallback {
            void onMessage(LocationMonitorHandler handler, int message);
        }
    }
}
