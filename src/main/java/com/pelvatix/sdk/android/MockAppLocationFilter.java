/*
 * Rejects every location and every intent when any other installed package requests the
 * ACCESS_MOCK_LOCATION permission. The package scan runs on the first check and its result is
 * cached for the filter's lifetime, so apps installed or removed later do not change the answer.
 */
package com.pelvatix.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;

import java.util.List;

class MockAppLocationFilter implements LocationFilter {
    private final Context context;
    /**
     * A Boolean so that null means not yet scanned, as distinct from false.
     */
    private Boolean hasMockLocationApp =null;

    MockAppLocationFilter(Context context) {
        this.context=context.getApplicationContext();
    }

    @Override public boolean acceptsLocation(Location location) {
        return !hasMockLocationApp();
    }

    @Override public boolean acceptsIntent(Intent intent) {
        return !hasMockLocationApp();
    }

    private boolean hasMockLocationApp() {
        if (hasMockLocationApp ==null) {
            // check for mockLocation app
            int mockLocationCount = 0;
            PackageManager p = context.getPackageManager();
            List<ApplicationInfo> apps = p.getInstalledApplications(
                    PackageManager.GET_META_DATA);
            // Requested permissions are not fetched with the listing, so each package is looked up
            // again with GET_PERMISSIONS.
            for (ApplicationInfo applicationInfo : apps) {
                try {
                    PackageInfo packageInfo = p.getPackageInfo(
                            applicationInfo.packageName,
                            PackageManager.GET_PERMISSIONS);

                    // Get Permissions
                    String[] requestedPermissions = packageInfo.requestedPermissions;

                    if (requestedPermissions != null) {
                        for (int i = 0; i < requestedPermissions.length; i++) {
                            // The host app's own package is excluded, so its own request for the
                            // permission never causes rejection.
                            if (requestedPermissions[i]
                                    .equals("android.permission.ACCESS_MOCK_LOCATION")
                                    && !applicationInfo.packageName.equals(context.getPackageName())) {
                                mockLocationCount++;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Nothing to do here
                }
            }
            // Only whether the count is above zero is kept. For example, one such app and three
            // such apps give the same result.
            hasMockLocationApp= (mockLocationCount > 0);
        }
        return hasMockLocationApp;
    }
}
