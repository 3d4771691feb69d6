// Part of the Play services location stand-in: takes locations from Android's LocationManager, every provider but passive.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

abstract class LocationFeed {
    private final LocationManager manager;
    private final List<LocationListener> listeners = new ArrayList<>();

    LocationFeed(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    abstract void onLocation(Location location);

    void start(long minTime) {
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider))
                continue;
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    onLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // There is one listener per provider with no distance filter, so a device with GPS and
            // network gives fixes from both, not one fused stream as Play services does.
            manager.requestLocationUpdates(provider, minTime, 0f, listener, Looper.getMainLooper());
            listeners.add(listener);
        }
    }

    void stop() {
        for (LocationListener listener : listeners)
            manager.removeUpdates(listener);
        listeners.clear();
    }

    /** The newest location any provider knows, or null. */
    static Location lastKnown(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime()))
                best = location;
        }
        return best;
    }

    /** Fires a PendingIntent with extras filled in; false when it has been cancelled. */
    static boolean send(Context context, PendingIntent pendingIntent, Intent fillIn) {
        try {
            pendingIntent.send(context, 0, fillIn);
            return true;
        } catch (PendingIntent.CanceledException e) {
            return false;
        }
    }
}
