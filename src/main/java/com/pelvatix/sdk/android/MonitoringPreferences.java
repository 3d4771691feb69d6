package com.pelvatix.sdk.android;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Represents the preferences affecting how monitoring is handled.  It is immutable - new configurations can be
 * created using Builder.
 */

public class MonitoringPreferences implements Parcelable {

    /**
     * Monitoring modes are bit flags combined with |. The default builder sets both, giving 3, and
     * 0 enables neither.
     */
    public final static int MONITORING_MODE_GEO_PELVATIX = 1;
    public final static int MONITORING_MODE_BEACON_PELVATIX = 1 << 1;

    private final int monitoringMode;

    /**
     * Monitoring methods are plain alternatives, not flags. The descriptions only consult them
     * when the geo mode bit is set.
     */
    public final static int MONITORING_METHOD_STANDARD_LOCATION_MANAGER = 0;
    public final static int MONITORING_METHOD_GOOGLE_MOBILE_SERVICES_LOCATION_TRACKING = 1;
    public final static int MONITORING_METHOD_GOOGLE_MOBILE_SERVICES_GEOFENCING = 2;

    private final int geoPelvatixMonitoringMethod;

    /**
     * Mock Location (or also "fake GPS") policy - allows/disallows locations coming from a Mock
     * Location Provider for monitoring purposes.
     */
    public final static int MOCK_LOCATIONS_POLICY_ALLOW = 0;
    /**
     * This has the same value as MOCK_LOCATIONS_POLICY_IGNORE_PLAY_SERVICES_MOCK_LOCATIONS, so the
     * default policy sets only that flag.
     */
    public final static int MOCK_LOCATIONS_POLICY_DEFAULT = 1;
    @Deprecated
    public final static int MOCK_LOCATIONS_POLICY_MOST_RESTRICTIVE =
            MonitoringPreferences.MOCK_LOCATIONS_POLICY_IGNORE_PLAY_SERVICES_MOCK_LOCATIONS
            | MonitoringPreferences.MOCK_LOCATIONS_POLICY_IGNORE_ALL_WHEN_ALLOW_MOCK_LOCATIONS_SETTING_ON;
    /**
     * These policy values are bit flags. OR-ing both gives 3, while MOCK_LOCATIONS_POLICY_ALLOW
     * (0) sets neither.
     */
    public final static int MOCK_LOCATIONS_POLICY_IGNORE_PLAY_SERVICES_MOCK_LOCATIONS = 1;
    public final static int MOCK_LOCATIONS_POLICY_IGNORE_ALL_WHEN_ALLOW_MOCK_LOCATIONS_SETTING_ON = 1 << 1;

    private final int mockLocationsPolicy;
    private final int activityDetectionUpdateIntervalSeconds;

    private final int periodBetweenBeaconScansMillis;
    private final int beaconScanLengthMillis;

    /**
     * verboseDescription tests this as a bit mask, so only the CELL_INFO_GSM_CID bit is ever
     * reported there.
     */
    public final static int CELL_INFO_NONE = 0;
    public final static int CELL_INFO_GSM_CID = 1;

    private final int sendCellInfoOnBitplaceEvents;

    private final boolean enforceExpectedBeaconLocation;

    /**
     * @see Builder#setGeoPelvatixMonitoringMethod(int)
     */
    public int getGeoPelvatixMonitoringMethod() {
        return geoPelvatixMonitoringMethod;
    }

    /**
     * @see Builder#setMockLocationsPolicy(int)
     */
    public int getMockLocationsPolicy() {
        return mockLocationsPolicy;
    }

    /**
     * @see Builder#setActivityDetectionUpdateIntervalSeconds(int)
     */
    public int getActivityDetectionUpdateIntervalSeconds() {
        return activityDetectionUpdateIntervalSeconds;
    }

    /**
     * @see Builder#setMonitoringMode(int)
     */
    public int getMonitoringMode() {
        return monitoringMode;
    }

    /**
     * @see Builder#setPeriodBetweenBeaconScansMillis(int)
     */
    public int getPeriodBetweenBeaconScansMillis() {
        return periodBetweenBeaconScansMillis;
    }

    /**
     * @see Builder#setBeaconScanLengthMillis(int)
     */
    public int getBeaconScanLengthMillis() {
        return beaconScanLengthMillis;
    }

    /**
     * @see Builder#setSendCellInfoOnBitplaceEvents(int)
     */
    public int getSendCellInfoOnBitplaceEvents() {
        return sendCellInfoOnBitplaceEvents;
    }

    /**
     * Whether to enforce the expected location for beacon events.
     *
     * @return whether the expected beacon location is enforced
     * @see Builder#setEnforceExpectedBeaconLocation(boolean)
     */
    public boolean getEnforceExpectedBeaconLocation() {
        return enforceExpectedBeaconLocation;
    }

    /**
     * Determines whether two Monitoring preferences are equal.
     *
     * @param o the object to compare with
     * @return true if o is equal to this, and false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        // A null argument or an object of any other type yields false.
        if (o instanceof MonitoringPreferences) {
            MonitoringPreferences p = (MonitoringPreferences) o;
            // Every field takes part in the comparison. A new field must also be added here, to
            // writeToParcel, to the Parcel constructor, to both constructors that copy from a
            // Builder or a source, and to the Builder.
            ret = (p.getMonitoringMode() == this.getMonitoringMode()
                    && p.getGeoPelvatixMonitoringMethod() == this.getGeoPelvatixMonitoringMethod()
                    && p.getMockLocationsPolicy() == this.getMockLocationsPolicy()
                    && p.getActivityDetectionUpdateIntervalSeconds() == this.getActivityDetectionUpdateIntervalSeconds()
                    && p.getPeriodBetweenBeaconScansMillis() == this.getPeriodBetweenBeaconScansMillis()
                    && p.getBeaconScanLengthMillis() == this.getBeaconScanLengthMillis()
                    && p.getSendCellInfoOnBitplaceEvents() == this.getSendCellInfoOnBitplaceEvents()
                    && p.getEnforceExpectedBeaconLocation() == this.getEnforceExpectedBeaconLocation());
        }
        return ret;
    }

    @Override
    public int hashCode() {
        int result = monitoringMode;
        result = 31 * result + geoPelvatixMonitoringMethod;
        result = 31 * result + mockLocationsPolicy;
        result = 31 * result + activityDetectionUpdateIntervalSeconds;
        result = 31 * result + periodBetweenBeaconScansMillis;
        result = 31 * result + beaconScanLengthMillis;
        result = 31 * result + sendCellInfoOnBitplaceEvents;
        result = 31 * result + (enforceExpectedBeaconLocation ? 1 : 0);
        return result;
    }

    /**
     * Returns a multi-line human-readable representation of this object, suitable for logging.
     */
    @Override
    public String toString() {
        // Uses the platform line separator, the same one verboseDescription uses, so all lines end
        // alike.
        String newline = System.getProperty("line.separator");
        return new StringBuilder().append(getClass().getName())
                .append(" {").append(newline)
                .append(verboseDescription())
                .append("}")
                .toString();
    }

    /**
     * @return  a multi-line human-readable representation of this object
     */
    public String verboseDescription() {
        StringBuilder sb = new StringBuilder();
        final String newLine = System.getProperty("line.separator");

        // The two mode bits are read independently. With mode 0 both print false, and neither the
        // geo nor the beacon section appears.
        final boolean monitorGeoPelvatix = (monitoringMode & MONITORING_MODE_GEO_PELVATIX) != 0;
        final boolean monitorBeaconPelvatix = (monitoringMode & MONITORING_MODE_BEACON_PELVATIX) != 0;

        sb.append(String.format(" monitoring mode: geo=%b, beacons=%b%s",
                monitorGeoPelvatix, monitorBeaconPelvatix,
                newLine));
        if (monitorGeoPelvatix) {
            String geoMethodDescr;
            switch (geoPelvatixMonitoringMethod) {
                case MONITORING_METHOD_STANDARD_LOCATION_MANAGER:
                    geoMethodDescr = "standard location manager";
                    break;
                case MONITORING_METHOD_GOOGLE_MOBILE_SERVICES_LOCATION_TRACKING:
                    geoMethodDescr = "Google Play services' location tracking";
                    break;
                case MONITORING_METHOD_GOOGLE_MOBILE_SERVICES_GEOFENCING:
                    geoMethodDescr = "Google Play services' geofencing";
                    break;
                default:
                    // Reached for any value other than the three MONITORING_METHOD_* constants,
                    // since the Builder stores whatever int it is given.
                    geoMethodDescr = "unknown - this should not happen";
            }
            sb.append(String.format(" geo monitoring method = %s%s",
                    geoMethodDescr,
                    newLine));
        }
        // Each policy bit is shown on its own. MOCK_LOCATIONS_POLICY_ALLOW (0) prints false for
        // both.
        sb.append(String.format(" mock locations policy: ignore explicit GMS mock locations = %b, ignore all locations when mock locations are allowed = %b%s",
                (mockLocationsPolicy & MOCK_LOCATIONS_POLICY_IGNORE_PLAY_SERVICES_MOCK_LOCATIONS) != 0,
                (mockLocationsPolicy & MOCK_LOCATIONS_POLICY_IGNORE_ALL_WHEN_ALLOW_MOCK_LOCATIONS_SETTING_ON) != 0,
                newLine));
        if (monitorBeaconPelvatix) {
            // Locale.US keeps the digits ASCII whatever the device's default locale is.
            sb.append(String.format(Locale.US, " period between beacon scans = %d milliseconds%s",
                    periodBetweenBeaconScansMillis,
                    newLine));
            sb.append(String.format(Locale.US, " beacon scan length = %d milliseconds%s",
                    beaconScanLengthMillis,
                    newLine));
        }
        sb.append(String.format(Locale.US, " send cell ID on bitplace events = %b%s",
                    (sendCellInfoOnBitplaceEvents & CELL_INFO_GSM_CID) != 0,
                    newLine));
        sb.append(String.format(Locale.US, " enforce expected beacon location = %b%s",
                getEnforceExpectedBeaconLocation(),
                newLine));
        return sb.toString();
    }

    /**
     * Returns a short human-readable description of this object, suitable for logging
     */
    public String shortDescription() {
        // With Builder defaults this returns "GEO(STANDARD)+BEACONS(LOCIND)". An unknown geo
        // method appends just "GEO", and mode 0 returns an empty string.
        StringBuilder sb = new StringBuilder();
        boolean geoMonitoringMode = ((monitoringMode & MONITORING_MODE_GEO_PELVATIX) != 0);
        boolean beaconMonitoringMode = ((monitoringMode & MONITORING_MODE_BEACON_PELVATIX) != 0);

        if (geoMonitoringMode) {
            sb.append("GEO");
            switch (geoPelvatixMonitoringMethod) {
                case MONITORING_METHOD_STANDARD_LOCATION_MANAGER:
                    sb.append("(STANDARD)");
                    break;
                case MONITORING_METHOD_GOOGLE_MOBILE_SERVICES_LOCATION_TRACKING:
                    sb.append("(GMSDIRECT)");
                    break;
                case MONITORING_METHOD_GOOGLE_MOBILE_SERVICES_GEOFENCING:
                    sb.append("(GMSGEOFENCE)");
                    break;
            }
        }
        // The "+" appears only when both modes are set. A single mode gets no separator.
        if (geoMonitoringMode && beaconMonitoringMode) {
            sb.append("+");
        }
        if (beaconMonitoringMode) {
            sb.append("BEACONS");
            if (getEnforceExpectedBeaconLocation())
                sb.append("(LOCDEP)");
            else
                sb.append("(LOCIND)");
        }
        return sb.toString();
    }

    /**
     * All fields are primitives copied once here, so changing the Builder after build() does not
     * affect this instance.
     */
    private MonitoringPreferences(Builder b) {
        monitoringMode = b.getMonitoringMode();
        geoPelvatixMonitoringMethod = b.getGeoPelvatixMonitoringMethod();
        mockLocationsPolicy = b.getMockLocationsPolicy();
        activityDetectionUpdateIntervalSeconds = b.getActivityDetectionUpdateIntervalSeconds();
        periodBetweenBeaconScansMillis = b.getPeriodBetweenBeaconScansMillis();
        beaconScanLengthMillis = b.getBeaconScanLengthMillis();
        sendCellInfoOnBitplaceEvents = b.getSendCellInfoOnBitplaceEvents();
        enforceExpectedBeaconLocation = b.getEnforceExpectedBeaconLocation();
    }

    @Override
    public int describeContents() {
        // Zero because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in exactly this order. Reordering or inserting a
        // field on one side only shifts every later value.
        dest.writeInt(this.monitoringMode);
        dest.writeInt(this.geoPelvatixMonitoringMethod);
        dest.writeInt(this.mockLocationsPolicy);
        dest.writeInt(this.activityDetectionUpdateIntervalSeconds);
        dest.writeInt(this.periodBetweenBeaconScansMillis);
        dest.writeInt(this.beaconScanLengthMillis);
        dest.writeInt(this.sendCellInfoOnBitplaceEvents);
        // Stored as 1 or 0. The reader treats any nonzero value as true.
        dest.writeInt(this.enforceExpectedBeaconLocation ? 1 : 0);
    }

    private MonitoringPreferences(Parcel in) {
        this.monitoringMode = in.readInt();
        this.geoPelvatixMonitoringMethod = in.readInt();
        this.mockLocationsPolicy = in.readInt();
        this.activityDetectionUpdateIntervalSeconds = in.readInt();
        this.periodBetweenBeaconScansMillis = in.readInt();
        this.beaconScanLengthMillis = in.readInt();
        this.sendCellInfoOnBitplaceEvents = in.readInt();
        this.enforceExpectedBeaconLocation = in.readInt() != 0;
    }

    /**
     * Android locates this through the static field named CREATOR, so the name must stay as it is.
     */
    public static final Parcelable.Creator<MonitoringPreferences> CREATOR = new Creator<MonitoringPreferences>() {
        @Override
        public MonitoringPreferences createFromParcel(Parcel source) {
            return new MonitoringPreferences(source);
        }

        @Override
        public MonitoringPreferences[] newArray(int size) {
            // The elements of the returned array start out as null.
            return new MonitoringPreferences[size];
        }
    };

    interface PreferencesProvider {
        MonitoringPreferences provide();
    }

    /**
     * Allows building MonitoringPreferences instances.
     */
    public static class Builder {
        /**
         * Defaults are both modes, the standard location manager, the default mock policy, a 60 s
         * activity interval, 1100 ms beacon scans with 7000 ms between them, no cell info and no
         * beacon location enforcement.
         */
        private int monitoringMode = MONITORING_MODE_GEO_PELVATIX | MONITORING_MODE_BEACON_PELVATIX;
        private int geoPelvatixMonitoringMethod = MONITORING_METHOD_STANDARD_LOCATION_MANAGER;
        private int mockLocationsPolicy = MOCK_LOCATIONS_POLICY_DEFAULT;
        private int activityDetectionUpdateIntervalSeconds = 60;
        private int periodBetweenBeaconScansMillis = 7000;
        private int beaconScanLengthMillis = 1100;
        private int sendCellInfoOnBitplaceEvents = CELL_INFO_NONE;
        private boolean enforceExpectedBeaconLocation = false;

        /**
         * Creates a Builder w/ default MonitoringPreferences
         */
        public Builder() {

        }

        /**
         * Creates a Builder w/ MonitoringPreferences which are a copy of another preferences
         *
         * @param source MonitoringPreferences to copy from
         */
        public Builder(MonitoringPreferences source) {
            // source must be non-null. Its values are copied, so later setter calls on this
            // Builder leave source unchanged.
            this.monitoringMode = source.getMonitoringMode();
            this.geoPelvatixMonitoringMethod = source.getGeoPelvatixMonitoringMethod();
            this.mockLocationsPolicy = source.getMockLocationsPolicy();
            this.activityDetectionUpdateIntervalSeconds  = source.getActivityDetectionUpdateIntervalSeconds();
            this.periodBetweenBeaconScansMillis = source.getPeriodBetweenBeaconScansMillis();
            this.beaconScanLengthMillis = source.getBeaconScanLengthMillis();
            this.sendCellInfoOnBitplaceEvents = source.getSendCellInfoOnBitplaceEvents();
            this.enforceExpectedBeaconLocation = source.getEnforceExpectedBeaconLocation();
        }

        /**
         * Sets whether we are monitoring for geo pelvatix, beacon pelvatix, or both
         *
         * @param monitoringMode bit mask of MONITORING_MODE_* values
         * @see MonitoringPreferences#getMonitoringMode()
         *
         * @return Builder
         */
        public Builder setMonitoringMode(int monitoringMode) {
            // No validation is done here or in the other setters. Any int is stored, including
            // unknown bits, and build() passes it on unchanged.
            this.monitoringMode = monitoringMode;
            return this;
        }
        /**
         * Package-private, and read by the MonitoringPreferences constructor when build() runs.
         */
        int getMonitoringMode() {
            return monitoringMode;
        }

        /**
         * Sets the method by which geo pelvatix are monitored (location tracking/geofencing)
         *
         * @param geoPelvatixMonitoringMethod MONITORING_METHOD_* constants specifying the method
         * @return Builder
         *
         * @see MonitoringPreferences#getGeoPelvatixMonitoringMethod()
         */
        public Builder setGeoPelvatixMonitoringMethod(int geoPelvatixMonitoringMethod) {
            this.geoPelvatixMonitoringMethod = geoPelvatixMonitoringMethod;
            return this;
        }
        int getGeoPelvatixMonitoringMethod() {
            return geoPelvatixMonitoringMethod;
        }

        /**
         * Sets whether we will ignore or allow mock (fake) locations for monitoring
         *
         * @param mockLocationsPolicy MOCK_LOCATIONS_POLICY_* constant expressing the policy
         * @return Builder
         *
         * @see MonitoringPreferences#getMockLocationsPolicy()
         */
        public Builder setMockLocationsPolicy(int mockLocationsPolicy) {
            this.mockLocationsPolicy = mockLocationsPolicy;
            return this;
        }
        int getMockLocationsPolicy() {
            return mockLocationsPolicy;
        }

        /**
         * Sets minimum time interval between activity detection updates
         *
         * @param intervalSeconds interval in seconds
         * @return Builder
         *
         * @see MonitoringPreferences#getActivityDetectionUpdateIntervalSeconds()
         */
        public Builder setActivityDetectionUpdateIntervalSeconds(int intervalSeconds) {
            this.activityDetectionUpdateIntervalSeconds = intervalSeconds;
            return this;
        }
        int getActivityDetectionUpdateIntervalSeconds() {
            return this.activityDetectionUpdateIntervalSeconds;
        }

        /**
         * Sets the time interval in milliseconds between beacon scans
         *
         * @param periodBetweenBeaconScansMillis time interval in milliseconds
         * @return Builder
         *
         * @see MonitoringPreferences#getPeriodBetweenBeaconScansMillis()
         */
        public Builder setPeriodBetweenBeaconScansMillis(int periodBetweenBeaconScansMillis) {
            this.periodBetweenBeaconScansMillis = periodBetweenBeaconScansMillis;
            return this;
        }
        int getPeriodBetweenBeaconScansMillis() {
            return this.periodBetweenBeaconScansMillis;
        }

        /**
         * Sets the length of each beacon scan in milliseconds
         *
         * @param beaconScanLengthMillis time interval in milliseconds
         * @return Builder
         *
         * @see MonitoringPreferences#getBeaconScanLengthMillis()
         */
        public Builder setBeaconScanLengthMillis(int beaconScanLengthMillis) {
            this.beaconScanLengthMillis = beaconScanLengthMillis;
            return this;
        }
        int getBeaconScanLengthMillis() {
            return this.beaconScanLengthMillis;
        }

        /**
         * Sets whether cell ID information should be sent on bitplace events
         *
         * @param sendCellInfoOnBitplaceEvents specifies whether cell ID information should sent on bitplace events, values of the form CELL_INFO_*
         * @return Builder
         *
         * @see MonitoringPreferences#getSendCellInfoOnBitplaceEvents()
         */
        public Builder setSendCellInfoOnBitplaceEvents(int sendCellInfoOnBitplaceEvents) {
            this.sendCellInfoOnBitplaceEvents = sendCellInfoOnBitplaceEvents;
            return this;
        }
        int getSendCellInfoOnBitplaceEvents() {
            return this.sendCellInfoOnBitplaceEvents;
        }

        /**
         * Sets whether the expected location should be enforced on beacon events
         *
         * @param enforceExpectedBeaconLocation whether the expected location should be enforced on beacon events
         * @return Builder
         *
         * @see MonitoringPreferences#getEnforceExpectedBeaconLocation()
         */
        public Builder setEnforceExpectedBeaconLocation(boolean enforceExpectedBeaconLocation) {
            this.enforceExpectedBeaconLocation = enforceExpectedBeaconLocation;
            return this;
        }
        boolean getEnforceExpectedBeaconLocation() {
            return this.enforceExpectedBeaconLocation;
        }

        /**
         *
         * @return MonitoringPreferences based on the parameters set in this Builder
         */
        public MonitoringPreferences build() {
            // Each call returns a new instance, so one Builder can produce several preferences,
            // with setter calls made between builds.
            return new MonitoringPreferences(this);
        }
    }
}
