/*
 * Follows the device location by registering a PendingIntent for fused updates and receiving the
 * resulting intents through handleIntent. start, stop and accepted locations all run on one
 * private background HandlerThread. As a result, updatesRequested is read and written only on that
 * thread, and requests run in the order they were posted. A location reaches updateLocation only
 * if three things hold: the filter accepts the intent, updates are still requested, and its
 * accuracy is below 350.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.google.android.gms.location.LocationRequest;

import java.util.concurrent.TimeUnit;

class GmsLocationFollower extends BaseLocationFollower implements IntentHandler {
    private final Handler handler;
    private final PendingIntent pendingIntent;
    private final FusedLocationClient locationClient;
    LocationFilter locationFilter;
    private boolean updatesRequested = false;

    GmsLocationFollower(PelvatixMonitor.TrackingRegionProvider trackingRegionProvider, FusedLocationClient locationClient,
                        PendingIntent pendingIntent, LocationFilter locationFilter) {
        super(trackingRegionProvider);
        this.locationClient = locationClient;
        this.pendingIntent = pendingIntent;
        this.locationFilter = locationFilter;
        handler = createHandler();
    }

    private Handler createHandler() {
        HandlerThread t = new HandlerThread("GMSLocationFollowerHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
        t.start();
        return new Handler(t.getLooper());
    }

    @Override void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The guard makes repeated start calls register updates only once. The flag is set
                // before the request, so if the request fails the stop that follows sees true and
                // posts a removal.
                if (!updatesRequested) {
                    updatesRequested = true;
                    if (!locationClient.requestLocationUpdates(createUpdateRequest(),pendingIntent)) {
                        // stop() posts a new runnable that runs after this one finishes. That
                        // runnable then calls removeLocationUpdates and clears the flag.
                        stop();
                    }
                }
            }
        });
    }

    @Override void stop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (updatesRequested) {
                    locationClient.removeLocationUpdates(pendingIntent);
                    updatesRequested = false;
                }
            }
        });
    }

    /**
     * Returns false for intents without the location extra, so another handler can take them. An
     * intent the filter rejects still returns true, meaning it is consumed but ignored.
     */
    @Override public boolean handleIntent(Intent intent) {

        final Location location = intent.getParcelableExtra("com.google.android.location.LOCATION");
        if (location == null) {
            return false;
        }

        if (!locationFilter.acceptsIntent(intent)) {
            return true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This check runs on the handler thread, so a location processed after a posted
                // stop has cleared the flag is dropped.
                if (updatesRequested && isAccurate(location.getAccuracy())) {
                    updateLocation(location);
                }
            }
        });
        return true;
    }

    protected boolean isAccurate(float locationAccuracy) {
        // Location accuracy is in meters. For example, 120 passes, while 350 or more is rejected.
        return locationAccuracy < 350;
    }

    protected LocationRequest createUpdateRequest() {
        LocationRequest request = createBaseRequest();
        // Passes 5 seconds, which is 5000 milliseconds, to c(...) on top of the base request.
        request.c(TimeUnit.SECONDS.toMillis(5));
        return request;
    }

    protected LocationRequest createBaseRequest() {
        LocationRequest request = new LocationRequest();
        // Passes 90 seconds, which is 90000 milliseconds, to a(long), and then sets balanced power
        // priority.
        request.a(TimeUnit.SECONDS.toMillis(90));
        request.a(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return request;
    }

    @Override
    public String toString() {
        return String.format("GmsLocationFollower@%d", hashCode());
    }
}
