/*
 * Factory contract that builds a motion state detector from a listener, a looper, preferences and
 * diagnostics.
 */
package com.pelvatix.sdk.android;

import android.os.Looper;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

interface MotionStateDetectorFactory {

    MotionStateDetector createDetector(MotionStateDetector.MotionStateDetectorListener listener, Looper looper, MonitoringPreferences preferences, DiagnosticsManager diagnostics);

}
