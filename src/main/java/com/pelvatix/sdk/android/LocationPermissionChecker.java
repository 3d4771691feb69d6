/*
 * Decides whether fine location may be used before updates are requested. Below API 23 the
 * permission is treated as granted. From API 23 on, apps targeting 23 or higher are checked with
 * ContextCompat, and older targets with the support PermissionChecker, which also reports denials
 * made through app ops. A throwable raised during the check is logged and treated as not granted.
 */
package com.pelvatix.sdk.android;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import org.slf4j.Logger;

class LocationPermissionChecker {

    private static final Logger logger = DiagnosticsManager.getTextLogger(LocationPermissionChecker.class);

    static boolean hasFineLocationPermission(Context context) {
        if (isRuntimePermissionModel()) {
            try {
                if (!isFineLocationGranted(context)) {
                    logger.error("Pelvatix SDK cannot start monitoring: the user has not granted permission to access fine location.");
                    return false;
                }
            } catch (Throwable throwable) {
                Assert.NotHappening(throwable);
                logger.error("Failed to check location permission. Android threw an error. Will assume permission not granted.", throwable);
                return false;
            }
        }
        return true;
    }

    private static boolean isRuntimePermissionModel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static boolean isFineLocationGranted(Context context) {
        return targetsRuntimePermissions(context) ? checkSelfPermission(context) : checkLegacyPermission(context);
    }

    private static boolean targetsRuntimePermissions(Context context) {
        return getTargetSdk(context) >= Build.VERSION_CODES.M;
    }

    private static int getTargetSdk(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Missing application info yields a target of 0, which sends the check down the legacy
        // path.
        return info != null ? info.targetSdkVersion : 0;
    }

    private static boolean checkSelfPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean checkLegacyPermission(Context context) {
        // Apps targeting below 23 receive the manifest permission at install, so the app-op result
        // that PermissionChecker includes is what can report a denial here.
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
