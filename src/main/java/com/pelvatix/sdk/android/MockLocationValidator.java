/*
 * Rejects locations flagged as coming from a mock provider on API 18 and later. On older versions
 * every location passes, and every intent is accepted on all versions.
 */
package com.pelvatix.sdk.android;

import android.annotation.TargetApi;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

class MockLocationValidator implements LocationFilter {

    @Override
    public boolean acceptsLocation(Location location) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !isMockLocation(location);
    }

    @Override
    public boolean acceptsIntent(Intent intent) {
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean isMockLocation(Location location) {
        return location.isFromMockProvider();
    }
}
