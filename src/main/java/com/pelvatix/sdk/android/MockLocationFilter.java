/*
 * Rejects every location and intent while the device's allow-mock-location secure setting is on;
 * from API level M onward the setting is not read and everything is accepted.
 */
package com.pelvatix.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;

@SuppressWarnings("deprecation")
class MockLocationFilter implements LocationFilter {

    private final Context context;

    MockLocationFilter(Context context) {
        // Keeps the application context, so the filter does not hold on to a shorter-lived context
        // passed by the caller.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean acceptsLocation(Location location) {
        return !isMockLocationEnabled();
    }

    @Override
    public boolean acceptsIntent(Intent intent) {
        return !isMockLocationEnabled();
    }

    private boolean isMockLocationEnabled() {
        // Any value other than "0" counts as enabled; an absent setting does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From M onward this always reports disabled, so both accept methods return true.
            return false;
        }
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return value != null && !value.equals("0");
    }
}
