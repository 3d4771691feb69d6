/*
 * Detects whether the device is moving by requesting activity recognition updates for a
 * PendingIntent and interpreting the intents that come back through handleIntent. start and stop
 * each build a new client, block while connecting, register or remove the updates, and call g(),
 * so both must run off the main thread. handleIntent drops results while stopped or within a
 * minute of lastUpdateMillis. Otherwise it classifies the detected activities with thresholds that
 * depend on the current state. State changes and connection errors reach the listener through a
 * Handler on the supplied Looper.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.LoggableEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

class GmsMotionStateDetector implements MotionStateDetector, IntentHandler {

    final static Logger logger = DiagnosticsManager.getTextLogger(GmsMotionStateDetector.class);
    /**
     * 60000 milliseconds. handleIntent ignores results arriving no later than this after
     * lastUpdateMillis, regardless of intervalSeconds.
     */
    final static long defaultIntervalMillis = TimeUnit.SECONDS.toMillis(60);

    private final Context context;
    private final PendingIntent pendingIntent;
    private final int intervalSeconds;
    private final DiagnosticsManager diagnostics;
    private final Handler handler;
    private final MotionStateDetectorListener listener;
    /**
     * Lets start act only from STOPPED and stop act only from IN_PROGRESS, so repeated calls do
     * nothing.
     */
    private DetectionState state = DetectionState.STOPPED;
    /**
     * Reset to MOVING on every start and stop, so each session notifies NOT_MOVING only after a
     * result that classifies as still.
     */
    private MotionState motionState = MotionState.MOVING;
    /**
     * Set when updates are requested. handleIntent measures against it and resets it only when the
     * clock has gone backwards.
     */
    private long lastUpdateMillis;

    GmsMotionStateDetector(MotionStateDetectorListener listener, Looper handlerLooper,
                           Context context, PendingIntent pendingIntent, int intervalSeconds,
                           DiagnosticsManager diagnostics) {
        super();
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        if (listener == null || handlerLooper == null) {
            throw new IllegalArgumentException("Required non-null listener and looper.");
        }
        this.context = context.getApplicationContext();
        this.pendingIntent = pendingIntent;
        this.intervalSeconds = intervalSeconds;
        this.diagnostics = diagnostics;
        this.listener = listener;
        handler = new Handler(handlerLooper);
    }

    void resetMotionState() {
        motionState = MotionState.MOVING;
    }

    private GoogleApiClient createClient() {
        return new GoogleApiClient.Builder(context).addApi(ActivityRecognition.API).build();
    }

    int getIntervalSeconds() {
        return intervalSeconds;
    }

    @Override public void start() {
        logger.trace("startSession");
        Assert.NotRunningInMainThread(); // needs to wait for connection.
        if (state == DetectionState.STOPPED) {
            diagnostics.logEvent(new LoggableEvent.Builder()
                .setName("SetMotionDetectionParameters")
                .setDescription(
                    String.format("Motion detection interval: %d seconds", getIntervalSeconds()))
                .build());
            resetMotionState();
            GoogleApiClient client = createClient();
            final ConnectionResult result = client.blockingConnect();
            // On failure the listener gets onError on its looper and state stays STOPPED, so a
            // later start tries again.
            if (!result.b()) {
                notifyError();
                return;
            }
            // This check comes after connecting. A zero or negative interval throws
            // IllegalStateException while state is still STOPPED.
            if (getIntervalSeconds() <= 0) {
                throw new IllegalStateException(
                    "Detection interval must be greater than zero.value=" + getIntervalSeconds());
            }

            try {
                long detectionMillis = TimeUnit.SECONDS
                    .toMillis(getIntervalSeconds());
                ActivityRecognition.ActivityRecognitionApi.requestActivityUpdates(
                    client, detectionMillis, pendingIntent);
                // State changes only after requestActivityUpdates returns, so a SecurityException
                // leaves the detector STOPPED.
                state = DetectionState.IN_PROGRESS;
                lastUpdateMillis = System.currentTimeMillis();
            } catch (SecurityException e) {
                Assert.NotHappening();
            }
            client.g();
            logger.trace("Requested activity updates");
        }
    }

    private void notifyError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError();
            }
        });
    }

    private void notifyMotionStateChange() {
        // Captures the value now, so the posted runnable reports the state at the time of the
        // change even if motionState changes again before it runs.
        final MotionState changedState = motionState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMotionStateChange(changedState);
            }
        });
    }

    /**
     * Returns false only when a(intent) is false, leaving those intents to other handlers. Every
     * other intent is consumed, even when it is discarded.
     */
    @Override public boolean handleIntent(Intent intent) {
        if (!ActivityRecognitionResult.a(intent)) {
            logger.trace("can't handle this intent " + intent);
            return false;
        }
        logger.trace("handleIntent " + intent + " currentMotionState=" + motionState);
        if (state != DetectionState.IN_PROGRESS) {
            // discard the update
            return true;
        }
        // verify interval
        final long millisSinceLastUpdate = System.currentTimeMillis() - lastUpdateMillis;
        // A negative gap means the wall clock went back. lastUpdateMillis is reset to now and the
        // result is still processed. For example, with lastUpdateMillis at 100000 and now at
        // 130000, the gap of 30000 is at most 60000, so the result is ignored. At 170000 the gap
        // of 70000 lets it through.
        if (millisSinceLastUpdate < 0) {
            lastUpdateMillis = System.currentTimeMillis();
        } else if (millisSinceLastUpdate <= defaultIntervalMillis) {
            return true;
        }

        ActivityRecognitionResult activityRecognitionResult =
            ActivityRecognitionResult.b(intent);

        logger.trace("activityRecognitionResult=" + activityRecognitionResult);

        MotionState newState = detectMotionState(activityRecognitionResult, motionState);

        // The listener is notified only on an actual change, so repeated identical results produce
        // no callbacks.
        if (newState != this.motionState) {
            motionState = newState;
            notifyMotionStateChange();
        }
        return true;
    }

    /**
     * Marks still or tilting when that activity reaches STILL_CONFIDENCE, and moving when any
     * other activity type reaches DRIVING_CONFIDENCE. Moving takes precedence over still, and
     * tilting alone keeps the current state.
     */
    private static MotionState detectMotionState(
            ActivityRecognitionResult activityRecognitionResult, MotionState currentMotionState) {
        boolean isMoving = false;
        boolean isStill = false;
        boolean isTilting = false;
        final List<DetectedActivity> detectedActivities =
            activityRecognitionResult.b();

        logger.trace("Probable activities=" + detectedActivities);

        // Both thresholds favour the current state. Leaving MOVING needs still confidence 80, but
        // staying NOT_MOVING needs only 70. Other activities need 30 to keep MOVING but 35 to
        // leave NOT_MOVING. For example, STILL at 75 with WALKING at 32 gives NOT_MOVING from
        // NOT_MOVING, but gives MOVING from MOVING because 32 is at least 30.
        final int STILL_CONFIDENCE = currentMotionState==MotionState.MOVING ? 80 : 70;
        final int DRIVING_CONFIDENCE = currentMotionState==MotionState.MOVING ? 30 : 35;

        for (DetectedActivity recentlyDetectedActivity : detectedActivities) {
            final int recentlyDetectedActivityType = recentlyDetectedActivity.a();
            final int confidence = recentlyDetectedActivity.b();

            if (recentlyDetectedActivityType == DetectedActivity.STILL) {
                if (confidence >= STILL_CONFIDENCE) {
                    isStill = true;
                }
            } else if (recentlyDetectedActivityType == DetectedActivity.TILTING) {
                if (confidence >= STILL_CONFIDENCE) {
                    isTilting = true;
                }
            } else if (recentlyDetectedActivity.b() >= DRIVING_CONFIDENCE ) {
                isMoving = true;
            }
        }

        final MotionState motionState;
        if (isMoving) {
            motionState = MotionState.MOVING;
        } else if (isStill) {
            motionState = MotionState.NOT_MOVING;
        } else if (!isTilting) {
            // If GMS activity detection fails for some reason, default to MOVING.
            motionState = MotionState.MOVING;
        } else {
            // Don't alter the value we currently have.
            motionState = currentMotionState;
        }
        return motionState;
    }

    /**
     * Sets STOPPED and resets motionState before connecting, so later intents are discarded even
     * if the connection then fails.
     */
    @Override public void stop() {
        Assert.NotRunningInMainThread(); // needs to wait for connection.
        if (state == DetectionState.IN_PROGRESS) {
            state = DetectionState.STOPPED;
            resetMotionState();
            GoogleApiClient client = createClient();
            ConnectionResult result = client.blockingConnect();
            if (result.b()) {
                ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(client,
                    pendingIntent);
                client.g();
            }
            // no point in doing anything here if
            // connection was not successful
            // informing state changes/callbacks
        }
    }

    enum DetectionState {
        STOPPED,
        IN_PROGRESS
    }

    @Override
    public String toString() {
        return String.format("GMSMotionStateDetector@%d", this.hashCode());
    }
}
