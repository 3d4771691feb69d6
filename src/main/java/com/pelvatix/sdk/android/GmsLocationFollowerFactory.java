/*
 * Builds GmsLocationFollower instances that all share one FusedLocationClient and one
 * PendingIntent. Each follower gets a newly created location filter chosen from the given
 * monitoring preferences.
 */
package com.pelvatix.sdk.android;

import android.app.PendingIntent;
import android.content.Context;

class GmsLocationFollowerFactory implements LocationFollowerFactory {

    /**
     * Created on first use. LocationFilterFactory calls getApplicationContext on its context, so a
     * non-null context is required by the time the first follower is built.
     */
    private LocationFilterFactory filterFactory;
    private final FusedLocationClient locationClient;
    private final PendingIntent pendingIntent;

    private final Context appContext;

    @Override
    public BaseLocationFollower createFollower(PelvatixMonitor.TrackingRegionProvider trackingRegionProvider, MonitoringPreferences preferences) {
        return buildFollower(trackingRegionProvider, preferences);
    }

    GmsLocationFollowerFactory(FusedLocationClient locationClient, PendingIntent pendingIntent, Context context) {
        this.locationClient=locationClient;
        this.pendingIntent= pendingIntent;
        // A null context is accepted here. It only matters when the filter factory is first
        // created.
        this.appContext=context!=null ? context.getApplicationContext() : null;
    }

    private LocationFilterFactory getFilterFactory() {
        if (filterFactory==null) {
            filterFactory = new LocationFilterFactory(appContext);
        }
        return filterFactory;
    }

    public GmsLocationFollower buildFollower(PelvatixMonitor.TrackingRegionProvider trackingRegionProvider, MonitoringPreferences preferences) {
        LocationFilter locationFilter = getFilterFactory().createFilter(preferences);
        return new GmsLocationFollower(trackingRegionProvider,locationClient,pendingIntent,locationFilter);
    }

}
