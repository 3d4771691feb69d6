/*
 * Static entry points that forward to BasicAuthLayer, Log, SDKPreferences and ServiceUpdater, plus
 * a process-wide cache flag that starts true. Outside the package, callers can only switch caching
 * off, because enableCache and cacheActive are package-private.
 */
package com.dratarel.wsmodule.core;

import android.content.Context;

/**
 * Helper class for Web Service SDK.
 */
public class Helper{
    private static boolean mCacheActive = true;
    public static void setTempBasicAuth(String username, String password){
        BasicAuthLayer.setTempBasicAuth(username, password);
    }
    static boolean cacheActive(){
        return mCacheActive;
    }

    public static void disableCache(){
        mCacheActive = false;
    }
    static void enableCache(){
        mCacheActive = true;
    }

    public static void setLogging(boolean enableLogging) {
        Log.setEnable(enableLogging);
    }

    public static void setUserRegistrationId(Context context, Integer registrationId) {
        SDKPreferences.setMREId(context, registrationId);
    }

    public static int getUserRegistrationId(Context c) {
        return SDKPreferences.getMREId(c);
    }

    public static String getPortalUrlPrefix(Context context) {
        ServiceUpdater updater = ServiceUpdater.getInstance(context);
        // Reads the endpoint registered under the serviceUpdaterId of PORTAL_URL_PREFIX from the
        // ServiceUpdater instance for this context.
        return updater.getEndpoint(ServicesConstant.PORTAL_URL_PREFIX.serviceUpdaterId);
    }

    /**
     * Set PlatformName in SharedPreferences.
     * @param platform Platform Name.
     */
    public static void setPlatform(String platform) {
        SDKPreferences.setPlatform(platform);
    }
}
