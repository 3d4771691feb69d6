package com.dratarel.modelmodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.dratarel.wsmodule.core.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * some simple helping methods to check the system settings
 */
public class SystemUtils{

    private static final String LOG_TAG = "SystemUtils";


    private static final String CURRENT_SVN_REVISION = "a0ec4658c13415ffdd36b8d3f77eb68e6274371c";
    private static final String JENKINS_CURRENT_SVN_REVISION = "10000";

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static boolean isNetworkConnected(Context context) {
        // get Connectivity Manager
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // get Network Info
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // check is connected
        if (activeNetwork != null
                && activeNetwork.isConnected())
            return true;
        else
            return false;
    }

    public static boolean isGpsEnabled(Context aContext) {
        LocationManager lLocationManager = (LocationManager) aContext.getSystemService(Context.LOCATION_SERVICE);
        return lLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    public static boolean isNetworkProviderEnabled(Context aContext) {
        LocationManager lLocationManager = (LocationManager) aContext.getSystemService(Context.LOCATION_SERVICE);
        return lLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static int getScreenHeight(Context aContext) {
        DisplayMetrics outDisplayMetrics = new DisplayMetrics();
        WindowManager lManager = (WindowManager) aContext.getSystemService(Context.WINDOW_SERVICE);
        Display lDisplay = lManager.getDefaultDisplay();
        lDisplay.getMetrics(outDisplayMetrics);
        return outDisplayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context aContext) {
        DisplayMetrics outDisplayMetrics = new DisplayMetrics();
        WindowManager lManager = (WindowManager) aContext.getSystemService(Context.WINDOW_SERVICE);
        Display lDisplay = lManager.getDefaultDisplay();
        lDisplay.getMetrics(outDisplayMetrics);
        return outDisplayMetrics.widthPixels;
    }



    public static int getDisplayOrientation(Context aContext) {
        return ((WindowManager) aContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().
                getOrientation();
    }

    public static String getCountryCode() {
        // This is fixed to "de" whatever the device locale or SIM country is.
        return "de";
    }

    public static String readRawResource(Context aContext, int aResource) {
        InputStream lInputStream = aContext.getResources().openRawResource(aResource);

        ByteArrayOutputStream lByteArrayOutputStream = new ByteArrayOutputStream ();
        StringBuffer lBuffer = new StringBuffer();
        int i;
        try {
            // Reads one byte at a time. The final toString decodes with the platform default
            // charset. After an IOException, the bytes read so far are returned.
            i = lInputStream.read();
            while (i != -1)
            {
                lByteArrayOutputStream.write(i);
                i = lInputStream.read();
                lBuffer.append(lByteArrayOutputStream.toString());
            }
            lInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lByteArrayOutputStream.toString();
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it does not, display a dialog to let the user install/update/enable
     * Play services.
     */
    public static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // PLAY_SERVICES_RESOLUTION_REQUEST is the request code the dialog's resolution
                // activity reports back with in the activity's onActivityResult.
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(LOG_TAG, "This device is not supported.");
            }
            // This is false even when a dialog was shown. Callers must check again after the user
            // has acted on it.
            return false;
        }
        return true;
    }


    public static String getNetworkOperatorName(Context aContext) {
        TelephonyManager lTelephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
        return lTelephonyManager.getNetworkOperatorName();
    }

    /**
     * Checks if this is a Samsung device and the API level is between Lollipop 5.0 and 5.1
     */
    public static boolean isSamsungLollipopDevice() {
        // The manufacturer match ignores case, unlike isAmazonDevice. The API range is 21 to 22
        // inclusive.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isApiLevelBetween(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if the devices API level is between the specified range (inclusive)
     */
    public static boolean isApiLevelBetween(int lowerApiLevel, int upperApiLevel) {
        return Build.VERSION.SDK_INT >= lowerApiLevel && Build.VERSION.SDK_INT <= upperApiLevel;
    }

    /**
     * Checks if the devices API level is at least Lollipop 5.0
     */
    public static boolean isLollipopOrLater() {
        return isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Checks if the devices API level is equal or higher than the specified API level (inclusive)
     */
    public static boolean isApiLevelAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * Checks if the device manufacturer is Amazon.
     *
     * @return True if running on an Amazon device.
     */
    public static boolean isAmazonDevice() {
        // This is a case-sensitive match, so "amazon" would not match.
        return Build.MANUFACTURER.equals("Amazon");
    }


    /**
     * Vibrates the device for a small amount of time
     */
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // Vibrates for 350 milliseconds. Devices without a vibrator only log.
            vibrator.vibrate(350);
        } else {
            Log.e(LOG_TAG, "Cannot vibrate for this device !!");
        }
    }

    /**
     * Returns the version name of the app
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Null is returned if the package cannot be found.
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the version name of the app including a SVN revision string
     */
    public static String getAppVersionWithSuffix(Context context, Integer revisionSuffixLength) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // append SVN revision to version string
            if (StringUtils.hasText(CURRENT_SVN_REVISION)) {
                if (revisionSuffixLength != null) {
                    String lRevisionSuffix;
                    // take only last n characters of SVN revision
                    if (CURRENT_SVN_REVISION.length() > revisionSuffixLength) {
                        // Keeps the last n characters. For example, with revision "abcdef" and n =
                        // 3, version "2.1" becomes "2.1.def". If n is 0, the result ends in a bare
                        // ".".
                        lRevisionSuffix = CURRENT_SVN_REVISION.substring(CURRENT_SVN_REVISION.length() - revisionSuffixLength);
                    }
                    else {
                        lRevisionSuffix = CURRENT_SVN_REVISION;
                    }
                    versionName += "." + lRevisionSuffix;
                }
                else {
                    versionName += "." + CURRENT_SVN_REVISION;
                }
            }
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts dp units into pixels
     */
    public static int dpToPx(int dp) {
        // Uses the system density, not the density of a particular context. The cast truncates, so
        // 3 dp at density 1.5 gives 4 px (from 4.5).
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Converts pixel units into dp
     */
    public static int pxToDp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Also truncates, so 5 px at density 1.5 gives 3 dp (from 3.33). A round trip through
        // dpToPx and pxToDp can lose a unit.
        return (int) (px / density);
    }


}
