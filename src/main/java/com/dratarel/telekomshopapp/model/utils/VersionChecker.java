/*
 * Detects app upgrades by comparing the installed version code with the last one recorded in
 * SharedPreferenceStore, and stores the newer code once it is seen. getVersionCode reads the
 * installed code from the PackageManager.
 */
package com.dratarel.telekomshopapp.model.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.wsmodule.remote.Migration;

public class VersionChecker {
    public static boolean hasVersionChanged(final Context context) {
        boolean versionChanged = false;
        int currentVersion = getVersionCode(context);

        int versionCode = SharedPreferenceStore.getInstance(context).getAppVersionCode();
        // When the store has no version (-1), the value is taken from Migration, which reads a
        // code kept by an earlier storage scheme.
        if(versionCode == -1) {
            versionCode = new Migration(context).getPreviousAppVersionCode(context);
        }

        if(versionCode == -1) {
            // With no previous version anywhere, this counts as a first run: the current code is
            // stored and no change is reported.
            SharedPreferenceStore.getInstance(context).setAppVersionCode(currentVersion);
        } else if(currentVersion > versionCode) {
            // Only a higher code counts as a change. An equal or lower code leaves the stored
            // value and returns false.
            SharedPreferenceStore.getInstance(context).setAppVersionCode(currentVersion);
            versionChanged = true;
        }

        return versionChanged;
    }

    public static int getVersionCode(final Context context) {
        int versionCode = 0;

        try {
            // If the package cannot be found, 0 is returned.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }
}
