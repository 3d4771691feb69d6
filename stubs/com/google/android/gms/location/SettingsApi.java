// Stand-in for Google Play services' SettingsApi: checks Android's location providers against the requests.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {
    /** Status codes: the settings satisfy the requests, or the user has to change them. */
    static final int SUCCESS = 0;
    static final int RESOLUTION_REQUIRED = 6;

    SettingsApi() {
    }

    /**
     * checkLocationSettings: high accuracy needs GPS, other priorities GPS or network location. When they are
     * not met, the status resolves by opening the system's location settings.
     */
    public PendingResult<LocationSettingsResult> a(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean satisfied = true;
        for (LocationRequest locationRequest : request.requests) {
            if (locationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY ? !gps : !(gps || network))
                satisfied = false;
        }
        Status status = satisfied ? new Status(SUCCESS)
                : new Status(RESOLUTION_REQUIRED, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        return new PendingResult<>(new LocationSettingsResult(status, new LocationSettingsStates(gps, network)));
    }
}
