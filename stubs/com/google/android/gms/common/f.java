// Stand-in for Google Play services' availability check under the short name the app calls (f).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class f {

    /** isGooglePlayServicesAvailable */
    public static int a(Context context) {
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    }

    /** isUserRecoverableError */
    public static boolean c(int errorCode) {
        return GooglePlayServicesUtil.isUserRecoverableError(errorCode);
    }

    /** getErrorDialog */
    public static Dialog a(int errorCode, Activity activity, int requestCode) {
        return GooglePlayServicesUtil.getErrorDialog(errorCode, activity, requestCode);
    }
}
