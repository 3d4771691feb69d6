/*
 * Creates a new GmsMotionStateDetector on each call. It combines the factory's shared context and
 * PendingIntent with the caller's listener, looper and diagnostics, plus the activity detection
 * interval read from the preferences. The detector constructor rejects a null context, listener or
 * looper.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

class GmsMotionStateDetectorFactory implements MotionStateDetectorFactory {

    private final Context context;
    private final PendingIntent pendingIntent;

    GmsMotionStateDetectorFactory(Context context,PendingIntent pendingIntent) {
        this. context= context;
        this. pendingIntent= pendingIntent;
    }

    @Override
    public MotionStateDetector createDetector(MotionStateDetector.MotionStateDetectorListener listener, Looper looper, MonitoringPreferences preferences, DiagnosticsManager diagnostics) {
        return new GmsMotionStateDetector(listener, looper, context, pendingIntent,
                preferences.getActivityDetectionUpdateIntervalSeconds(), diagnostics);
    }
}
