// Stand-in for Google Play services' GeofencingApi: watches geofences against Android's LocationManager and sends transitions to their PendingIntent.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingApi {
    /** Geofences one app may have at a time. */
    private static final int MAX_GEOFENCES = 100;

    private final Map<PendingIntent, Map<String, Watched>> watched = new LinkedHashMap<>();
    private Context context;
    private LocationFeed feed;

    GeofencingApi() {
    }

    /** addGeofences: a geofence replaces one of the same request id. */
    public synchronized PendingResult<Status> a(GoogleApiClient client, GeofencingRequest request,
                                                PendingIntent pendingIntent) {
        List<String> ids = new ArrayList<>();
        for (f geofence : request.c())
            ids.add(geofence.requestId);
        if (count(ids) + ids.size() > MAX_GEOFENCES)
            return new PendingResult<>(new Status(g.GEOFENCE_TOO_MANY_GEOFENCES));
        remove(ids);
        Map<String, Watched> forIntent = watched.get(pendingIntent);
        if (forIntent == null) {
            forIntent = new LinkedHashMap<>();
            watched.put(pendingIntent, forIntent);
        }
        long now = SystemClock.elapsedRealtime();
        for (f geofence : request.c())
            forIntent.put(geofence.requestId, new Watched(geofence, request.initialTrigger,
                    geofence.expirationDuration < 0 ? Long.MAX_VALUE : now + geofence.expirationDuration));
        // One LocationFeed serves all geofences, and no location setting or permission is checked,
        // while Play services fails an add with GEOFENCE_NOT_AVAILABLE when network location is
        // off.
        if (feed == null) {
            context = client.getContext();
            feed = new LocationFeed(context) {
                @Override
                void onLocation(Location location) {
                    check(location);
                }
            };
            feed.start(0L);
        }
        return new PendingResult<>(new Status(0));
    }

    /** removeGeofences */
    public synchronized PendingResult<Status> a(GoogleApiClient client, List<String> requestIds) {
        remove(requestIds);
        stopWhenEmpty();
        return new PendingResult<>(new Status(0));
    }

    private int count(List<String> exceptIds) {
        int count = 0;
        for (Map<String, Watched> forIntent : watched.values())
            for (String id : forIntent.keySet())
                if (!exceptIds.contains(id))
                    count++;
        return count;
    }

    private void remove(List<String> requestIds) {
        for (Map<String, Watched> forIntent : watched.values())
            forIntent.keySet().removeAll(requestIds);
    }

    private void stopWhenEmpty() {
        Iterator<Map<String, Watched>> it = watched.values().iterator();
        while (it.hasNext())
            if (it.next().isEmpty())
                it.remove();
        if (watched.isEmpty() && feed != null) {
            feed.stop();
            feed = null;
        }
    }

    private void check(Location location) {
        List<PendingIntent> targets = new ArrayList<>();
        List<Intent> events = new ArrayList<>();
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            for (Map.Entry<PendingIntent, Map<String, Watched>> entry : watched.entrySet()) {
                ArrayList<f> entered = new ArrayList<>();
                ArrayList<f> exited = new ArrayList<>();
                Iterator<Watched> it = entry.getValue().values().iterator();
                while (it.hasNext()) {
                    Watched w = it.next();
                    if (now >= w.expiresAt) {
                        it.remove();
                        continue;
                    }
                    int transition = w.update(location);
                    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER)
                        entered.add(w.geofence);
                    else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT)
                        exited.add(w.geofence);
                }
                if (!entered.isEmpty()) {
                    targets.add(entry.getKey());
                    events.add(event(Geofence.GEOFENCE_TRANSITION_ENTER, entered, location));
                }
                if (!exited.isEmpty()) {
                    targets.add(entry.getKey());
                    events.add(event(Geofence.GEOFENCE_TRANSITION_EXIT, exited, location));
                }
            }
            stopWhenEmpty();
        }
        for (int k = 0; k < targets.size(); k++) {
            if (!LocationFeed.send(context, targets.get(k), events.get(k))) {
                synchronized (this) {
                    watched.remove(targets.get(k));
                    stopWhenEmpty();
                }
            }
        }
    }

    private static Intent event(int transition, ArrayList<f> geofences, Location location) {
        return new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putExtra(GeofencingEvent.EXTRA_GEOFENCES, geofences)
                .putExtra(GeofencingEvent.EXTRA_LOCATION, location);
    }

    private static final class Watched {
        final f geofence;
        final int initialTrigger;
        final long expiresAt;
        Boolean inside;

        Watched(f geofence, int initialTrigger, long expiresAt) {
            this.geofence = geofence;
            this.initialTrigger = initialTrigger;
            this.expiresAt = expiresAt;
        }

        /** The transition this location makes that the geofence asked for, or 0. */
        int update(Location location) {
            float[] distance = new float[1];
            Location.distanceBetween(geofence.latitude, geofence.longitude,
                    location.getLatitude(), location.getLongitude(), distance);
            boolean nowInside = distance[0] <= geofence.radius;
            int transition = 0;
            // Only enter and exit are worked out here. Play services also reports
            // GEOFENCE_TRANSITION_DWELL for geofences that ask for it.
            if (inside == null) {
                if (nowInside && (initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0)
                    transition = Geofence.GEOFENCE_TRANSITION_ENTER;
                else if (!nowInside && (initialTrigger & GeofencingRequest.INITIAL_TRIGGER_EXIT) != 0)
                    transition = Geofence.GEOFENCE_TRANSITION_EXIT;
            } else if (nowInside != inside) {
                transition = nowInside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
            }
            inside = nowInside;
            return (geofence.transitionTypes & transition) != 0 ? transition : 0;
        }
    }
}
