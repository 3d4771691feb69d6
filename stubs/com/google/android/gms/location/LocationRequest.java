// Stand-in for Google Play services' LocationRequest: how often and how precisely locations are wanted.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval = 3600000L;
    long fastestInterval = -1L;
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    /** setInterval */
    public LocationRequest a(long millis) {
        interval = millis;
        return this;
    }

    /** setFastestInterval */
    public LocationRequest c(long millis) {
        fastestInterval = millis;
        return this;
    }

    /** setPriority */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }

    /** The shortest time between two deliveries. */
    long minTime() {
        return fastestInterval >= 0 ? Math.min(fastestInterval, interval) : interval;
    }

    @Override
    public String toString() {
        return "LocationRequest{priority=" + priority + ", interval=" + interval + "ms, fastest=" + fastestInterval + "ms}";
    }
}
