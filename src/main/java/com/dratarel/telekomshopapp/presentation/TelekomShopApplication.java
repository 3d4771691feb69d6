/*
 * Sets up process-wide services when the app process starts and exposes the application instance
 * and a shared PelvatixManager through static getters. In onCreate, fonts, web-service application
 * and device info, logging, image loading, the Facebook SDK, the manager and lifecycle tracking
 * are initialised in order. Several of these steps read getContext(), so the static instance must
 * be stored first. Both getters return null until onCreate has run.
 */
package com.dratarel.telekomshopapp.presentation;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.dratarel.modelmodule.image.ImageLoader;
import com.dratarel.modelmodule.util.LifecycleHelper;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.pelvatix.PelvatixManager;
import com.dratarel.telekomshopapp.presentation.view.activities.SplashActivity;
import com.dratarel.uicomponents.fonts.FontHelper;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.Helper;
import com.dratarel.wsmodule.models.Portal;

/**
 * Application entry point. It holds the static context and the shared PelvatixManager that other
 * classes read through static getters.
 */
public class TelekomShopApplication extends MultiDexApplication {

    private static PelvatixManager mBitplaceHelper;

    private static final String API_KEY = "YOUR_API_KEY";

    private static final Portal PORTAL = Portal.LIVE;

    private static final String APP_PORTAL = "LIVE";

    private static final String APP_VERSION = "2.1";
    private static final String JENKINS_PORTAL = PORTAL.toString();
    private static final String JENKINS_VERSION = "1.5";
    private static boolean loging = false;
    private static boolean JENKINS_LOGING = true;
    private static TelekomShopApplication telekomShopApplication = null;

    @Override
    public void onCreate() {
        super.onCreate();
        FontHelper.init("de.telekom.telekomshop");
        // Must come before initInfo, ImageLoader.init and FacebookSdk.sdkInitialize, because each
        // of them reads getContext(), which would still be null.
        telekomShopApplication = this;

        if (SystemUtils.isAmazonDevice()) {
            Helper.setPlatform("AMAZON");
        }

        initInfo();

        Helper.setLogging(loging);

        ImageLoader.init(getContext());
        FacebookSdk.sdkInitialize(getContext());

        // getBitplaceHelper() returns null until this assignment has run.
        mBitplaceHelper = new PelvatixManager(this, false);

        LifecycleHelper.init(this);
        LifecycleHelper.addIgnoredActivity(SplashActivity.class);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs during attachBaseContext, before onCreate, so classes in secondary dex files can
        // load before any init code uses them.
        MultiDex.install(this);
    }

    public static Context getContext() {
        return telekomShopApplication;
    }

    /**
     * Relies on getContext(), so it only works once onCreate has stored the instance.
     */
    public static void initInfo() {
        new ApplicationInfo.Builder(API_KEY, APP_VERSION, Portal.fromString(APP_PORTAL))
            .init(getContext());
        new DeviceInfo.Builder("de", "DE")
            .init(getContext());
    }

    public static String getAppPortal() {
        return APP_PORTAL;
    }

    public static String getAppVersion() {
        return APP_VERSION;
    }

    public static PelvatixManager getBitplaceHelper() {
        return mBitplaceHelper;
    }
}
