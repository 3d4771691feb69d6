// Stand-in for Google Play services' fused location API: hands requests on to Android's LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    public static final String KEY_LOCATION_CHANGED = "com.google.android.location.LOCATION";

    /** Running requests, by the PendingIntent or listener that receives them. */
    private final Map<Object, LocationFeed> requests = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        // This is the newest fix by time from the platform's providers, not the fused provider's
        // own estimate.
        return LocationFeed.lastKnown(client.getContext());
    }

    /** Each location reaches the PendingIntent in the extra KEY_LOCATION_CHANGED (read by LocationResult too). */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                       final PendingIntent pendingIntent) {
        final Context context = client.getContext();
        start(pendingIntent, request, new LocationFeed(context) {
            @Override
            void onLocation(Location location) {
                Intent fillIn = new Intent().putExtra(KEY_LOCATION_CHANGED, location);
                if (!send(context, pendingIntent, fillIn))
                    FusedLocationProviderApi.this.stop(pendingIntent);
            }
        });
        return new PendingResult<>(new Status(0));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, PendingIntent pendingIntent) {
        stop(pendingIntent);
        return new PendingResult<>(new Status(0));
    }

    /** getLastLocation */
    public Location a(GoogleApiClient client) {
        return getLastLocation(client);
    }

    /** requestLocationUpdates: the listener hears on the main thread. */
    public PendingResult<Status> a(GoogleApiClient client, LocationRequest request, final l listener) {
        start(listener, request, new LocationFeed(client.getContext()) {
            @Override
            void onLocation(Location location) {
                listener.a(location);
            }
        });
        return new PendingResult<>(new Status(0));
    }

    /** removeLocationUpdates */
    public PendingResult<Status> a(GoogleApiClient client, l listener) {
        stop(listener);
        return new PendingResult<>(new Status(0));
    }

    private synchronized void start(Object receiver, LocationRequest request, LocationFeed feed) {
        stop(receiver);
        requests.put(receiver, feed);
        // Only the request's minTime reaches LocationManager, on every provider but passive. The
        // client's connection state is not checked, while Play services throws
        // IllegalStateException when the GoogleApiClient is not connected.
        feed.start(request.minTime());
    }

    private synchronized void stop(Object receiver) {
        LocationFeed feed = requests.remove(receiver);
        if (feed != null)
            feed.stop();
    }
}
