// Stand-in for Google Play services' ActivityRecognitionApi: keeps the PendingIntents that want results; with no recogniser on the host, deliver() hands them one.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityRecognitionApi {
    private final Map<PendingIntent, Context> receivers = new LinkedHashMap<>();

    ActivityRecognitionApi() {
    }

    public synchronized PendingResult<Status> requestActivityUpdates(GoogleApiClient client, long detectionIntervalMillis,
                                                                     PendingIntent pendingIntent) {
        receivers.put(pendingIntent, client.getContext());
        return new PendingResult<>(new Status(0));
    }

    public synchronized PendingResult<Status> removeActivityUpdates(GoogleApiClient client, PendingIntent pendingIntent) {
        receivers.remove(pendingIntent);
        return new PendingResult<>(new Status(0));
    }

    /** Sends a recognised activity to every PendingIntent that asked for updates, as a device's recogniser does. */
    public void deliver(ActivityRecognitionResult result) {
        Map<PendingIntent, Context> targets;
        synchronized (this) {
            targets = new LinkedHashMap<>(receivers);
        }
        for (Map.Entry<PendingIntent, Context> target : targets.entrySet()) {
            Intent fillIn = new Intent().putExtra(ActivityRecognitionResult.EXTRA_ACTIVITY_RESULT, result);
            if (!LocationFeed.send(target.getValue(), target.getKey(), fillIn)) {
                synchronized (this) {
                    receivers.remove(target.getKey());
                }
            }
        }
    }
}
