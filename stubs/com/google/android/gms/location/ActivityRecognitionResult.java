// Stand-in for Google Play services' ActivityRecognitionResult: the probable activities of one detection.
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable here, so the result rides in an intent as a serialized extra, where the Play
 * services class is Parcelable.
 */
public class ActivityRecognitionResult implements Serializable {
    static final String EXTRA_ACTIVITY_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

    private final ArrayList<DetectedActivity> probableActivities;
    private final long time;
    private final long elapsedRealtimeMillis;

    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time, long elapsedRealtimeMillis) {
        this.probableActivities = new ArrayList<>(probableActivities);
        this.time = time;
        this.elapsedRealtimeMillis = elapsedRealtimeMillis;
    }

    /** hasResult */
    public static boolean a(Intent intent) {
        return intent != null && intent.getSerializableExtra(EXTRA_ACTIVITY_RESULT) instanceof ActivityRecognitionResult;
    }

    /** extractResult */
    public static ActivityRecognitionResult b(Intent intent) {
        return a(intent) ? (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA_ACTIVITY_RESULT) : null;
    }

    /** getProbableActivities */
    public List<DetectedActivity> b() {
        return probableActivities;
    }

    @Override
    public String toString() {
        return "ActivityRecognitionResult{probableActivities=" + probableActivities + ", time=" + time
                + ", elapsedRealtimeMillis=" + elapsedRealtimeMillis + "}";
    }
}
