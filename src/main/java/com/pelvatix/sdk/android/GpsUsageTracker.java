/*
 * Measures how long GPS, location tracking and high-power tracking have been active, and keeps
 * running totals in a private SharedPreferences file so the figures outlive the process. Each of
 * the three activities has a start timestamp, where 0 means not running, and a total in
 * milliseconds. A start call records the current time only when no start is stored. The matching
 * stop adds the elapsed time to the total and resets the start to 0. GPS sessions are driven by
 * GpsStatus events, and the other two by the start and stop calls of LocationFollowerControl.
 */
package com.pelvatix.sdk.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.GpsStatus;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import org.slf4j.Logger;

/**
 * This class tracks GPS usage and location tracking statistics using SharedPreferences.
 */
class GpsUsageTracker implements LocationFollowerControl {

    private static final Logger logger = DiagnosticsManager.getTextLogger(LocationFollowerControl.class);

    private static final String LAST_GPS_STARTED_TIME = "LAST_GPS_STARTED_TIME";
    private static final String LAST_TRACKING_STARTED_TIME = "LAST_TRACKING_STARTED_TIME";
    private static final String LAST_HIGH_POWER_TRACKING_STARTED_TIME = "LAST_HIGH_POWER_TRACKING_STARTED_TIME";
    private static final String TOTAL_GPS_USAGE_TIME = "TOTAL_GPS_USAGE_TIME";
    private static final String TOTAL_TRACKING_TIME = "TOTAL_TRACKING_TIME";
    private static final String TOTAL_HIGH_POWER_TRACKING_TIME = "TOTAL_HIGH_POWER_TRACKING_TIME";

    /**
     * Holds all six keys. Writes use apply, which updates the in-memory values at once, so reads
     * right after a write already see the new value.
     */
    final SharedPreferences preferences;

    GpsUsageTracker(Context applicationContext) {
        preferences = applicationContext
                .getSharedPreferences("GpsUsageTrackerState", Context.MODE_PRIVATE );
    }

    /** {@inheritDoc} */
    @Override
    public void onGpsStatusChanged(int gpsStatus) {
        if (gpsStatus == GpsStatus.GPS_EVENT_STARTED){
            // A nonzero stored start means a session never saw its stop, for instance after the
            // process died. The earlier start is kept, so the next stop counts from it.
            if (getLastGpsStartedTime() == 0) {
                setLastGpsStartedTime(now());
            } else {
                logger.info("Service has been probably killed with the GPS active");
            }

        } else if (gpsStatus == GpsStatus.GPS_EVENT_STOPPED){
            long lastGpsStarted = getLastGpsStartedTime();
            if (lastGpsStarted != 0) {
                // Example: a start stored at 1000 and a stop at 4000 adds 3000 ms to the total
                // before the start is cleared to 0.
                long timeDiff = now() - lastGpsStarted;
                addGpsUsage(timeDiff);
                clearLastGpsStartedTime();
                String msg = String.format("Session GPS usage: %d. Accumulated GPS usage: %d (ms)", timeDiff, getTotalGpsUsageTime());
                logger.info(msg);
            } else {
                // A stop with no stored start adds nothing to the total.
                logger.warn("Unexpected GPS_EVENT_STOPPED");
            }
        }
        // Satellite status events are left out of the trace log. Every other status, including
        // unknown codes, is traced with its name.
        if (gpsStatus != GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            logger.trace(String.format("GPS changed status to: %s (%d).", gpsEventName(gpsStatus), gpsStatus));
        }
    }

    /**
     * Maps the four GpsStatus event codes to their constant names for logging, and any other code
     * to a placeholder.
     */
    private String gpsEventName(int gpsEvent) {
        switch (gpsEvent) {
            case GpsStatus.GPS_EVENT_STARTED: return "GPS_EVENT_STARTED";
            case GpsStatus.GPS_EVENT_STOPPED: return "GPS_EVENT_STOPPED";
            case GpsStatus.GPS_EVENT_FIRST_FIX: return "GPS_EVENT_FIRST_FIX";
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS: return "GPS_EVENT_SATELLITE_STATUS";
            default: return "[undefined]";
        }
    }

    /** {@inheritDoc} */
    @Override
    public void startUpdates() {
        // Same start rule as for GPS: an existing start is kept rather than overwritten.
        if (getLastTrackingStartedTime() == 0) {
            setLastTrackingStartedTime(now());
        } else {
            logger.info("Service has probably been killed with location tracking active");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void stopUpdates() {
        // Mirrors the GPS stop path but accumulates into the tracking total. A call without a
        // matching start only logs a warning.
        long lastTrackingStarted = getLastTrackingStartedTime();
        if (lastTrackingStarted != 0) {
            long timeDiff = now() - lastTrackingStarted;
            addTrackingTime(timeDiff);
            clearLastTrackingStartedTime();
            String msg = String.format("Tracking session length: %d. Accumulated location tracking time: %d (ms)", timeDiff, getTotalTrackingTime());
            logger.info(msg);
        } else {
            logger.warn("Unexpected call to onStopLocationMonitoring()");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void startHighPowerTracking() {
        if (getLastHighPowerStartedTime() == 0) {
            setLastHighPowerStartedTime(now());
        } else {
            logger.info("Service has probably been killed with high power tracking active");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void stopHighPowerTracking() {
        long lastHighPowerStarted = getLastHighPowerStartedTime();
        if (lastHighPowerStarted != 0) {
            long timeDiff = now() - lastHighPowerStarted;
            addHighPowerTrackingTime(timeDiff);
            clearLastHighPowerStartedTime();
            String msg = String.format("High power tracking session length: %d. Accumulated high power tracking time: %d (ms)", timeDiff, getTotalHighPowerTrackingTime());
            logger.info(msg);
        } else {
            logger.warn("Unexpected call to onStopHighPowerMonitoring()");
        }
    }

    /**
     * Single source of the current time, in epoch milliseconds, for every start and elapsed-time
     * computation. Being package-private and non-final, it can be replaced by a subclass.
     */
    long now() {
        return System.currentTimeMillis();
    }

    private void setLastGpsStartedTime(long time) {
        preferences.edit().putLong(LAST_GPS_STARTED_TIME, time).apply();
    }

    /**
     * Clearing writes 0, the value that marks no session as running.
     */
    private void clearLastGpsStartedTime() {
        setLastGpsStartedTime(0);
    }

    private long getLastGpsStartedTime() {
        return preferences.getLong(LAST_GPS_STARTED_TIME, 0);
    }

    private long getTotalGpsUsageTime() {
        return preferences.getLong(TOTAL_GPS_USAGE_TIME, 0);
    }

    /**
     * Read-then-write update: the new total is the stored total plus the session length.
     */
    private void addGpsUsage(long milliseconds) {
        long currentValue = getTotalGpsUsageTime();
        preferences.edit().putLong(TOTAL_GPS_USAGE_TIME, currentValue + milliseconds).apply();
    }

    private void setLastTrackingStartedTime(long time) {
        preferences.edit().putLong(LAST_TRACKING_STARTED_TIME, time).apply();
    }

    private long getLastTrackingStartedTime() {
        return preferences.getLong(LAST_TRACKING_STARTED_TIME, 0);
    }

    private long getTotalTrackingTime() {
        return preferences.getLong(TOTAL_TRACKING_TIME, 0);
    }

    private void addTrackingTime(long milliseconds) {
        long currentValue = getTotalTrackingTime();
        preferences.edit().putLong(TOTAL_TRACKING_TIME, currentValue + milliseconds).apply();
    }

    private void clearLastTrackingStartedTime() {
        setLastTrackingStartedTime(0);
    }

    private void setLastHighPowerStartedTime(long time) {
        preferences.edit().putLong(LAST_HIGH_POWER_TRACKING_STARTED_TIME, time).apply();
    }

    private long getLastHighPowerStartedTime() {
        return preferences.getLong(LAST_HIGH_POWER_TRACKING_STARTED_TIME, 0);
    }

    private long getTotalHighPowerTrackingTime() {
        return preferences.getLong(TOTAL_HIGH_POWER_TRACKING_TIME, 0);
    }

    private void addHighPowerTrackingTime(long milliseconds) {
        long currentValue = getTotalHighPowerTrackingTime();
        preferences.edit().putLong(TOTAL_HIGH_POWER_TRACKING_TIME, currentValue + milliseconds).apply();
    }

    private void clearLastHighPowerStartedTime() {
        setLastHighPowerStartedTime(0);
    }

}
