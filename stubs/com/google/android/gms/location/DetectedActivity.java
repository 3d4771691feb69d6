// Stand-in for Google Play services' DetectedActivity: one activity type with its confidence (0-100).
package com.google.android.gms.location;

import java.io.Serializable;

/**
 * Serializable here, where the Play services class is Parcelable.
 */
public class DetectedActivity implements Serializable {
    public static final int IN_VEHICLE = 0;
    public static final int ON_FOOT = 2;
    public static final int STILL = 3;
    public static final int TILTING = 5;

    private final int type;
    private final int confidence;

    public DetectedActivity(int type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    /** getType */
    public int a() {
        return type;
    }

    /** getConfidence */
    public int b() {
        return confidence;
    }

    @Override
    public String toString() {
        return "DetectedActivity{type=" + type + ", confidence=" + confidence + "}";
    }
}
