package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;
import com.dratarel.modelmodule.util.GoogleApiHelper;
import com.dratarel.modelmodule.util.LifecycleHelper;
import com.dratarel.modelmodule.util.LocationHelper;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.pushnotifications.PushResponseHandler;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;

import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.ServiceUpdater;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.telekom.telekomshop.R;
import standin.StandInRule;
import standin.StandInServer;

/**
 * The start (J1), the automatic shop by location (J2) and the drawer (J3), from the manifest's
 * Application through MainActivity to the in-process stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static StandInServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(URI.create("http://127.0.0.1:18080/").getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        assertEquals(server.port(), URI.create(app.getString(R.string.checkver_url_golive)).getPort());
        restart(app);
    }

    @After
    public void tearDown() throws Exception {
        // closed screens leave the event bus, as when the app ends
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        forgetSingletons();
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Robolectric makes a new Application for every test while the app's singletons live on with
     * the context of the test that made them: they are forgotten, and the Application's start runs
     * again as in a new process.
     */
    static void restart(Application app) throws Exception {
        forgetSingletons();
        ApplicationInfo.resetSDK(app);
        app.onCreate();
    }

    private static void forgetSingletons() throws Exception {
        Object[] singletons = {LifecycleHelper.class, "instance", GoogleApiHelper.class, "ourInstance",
                GoogleApiHelper.class, "sGoogleApiClient", LocationHelper.class, "instance",
                SharedPreferenceStore.class, "instance", SharedShopStorage.class, "instance",
                ServiceUpdater.class, "instance", RetailerCountrySession.class, "instance"};
        for (int i = 0; i < singletons.length; i += 2) {
            Field field = ((Class<?>) singletons[i]).getDeclaredField((String) singletons[i + 1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        PushResponseHandler.eventHandlingBitplace = false;
        StandInRule.freshProcess();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void startShowsTheCouponsAndOffersOfTheShopAtTheDefaultLocation() {
        int registrations = server.store().table("registrations").size();
        MainActivity main = start(MainActivity.class, MainActivity.createDefaultIntent(app));
        // without a device location the app asks for it; the user declines
        StandInRule.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        StandInRule.waitFor(() -> text(main).contains("Smartphone X 128 GB"));
        String home = text(main);
        // the nearest shop to the fallback coordinates in Bonn; its coupon for Bonn shops only
        assertEquals(Integer.valueOf(101), SharedShopStorage.getInstance(app).getShop().getId());
        assertTrue(home, home.contains("10 € auf Schutzhüllen") && home.contains("5 € auf Displayschutz"));
        assertTrue(home, home.contains("Tarif M mit 20 GB") && !home.contains("Tablet Y"));
        assertTrue(home, home.contains("Kein Shop ausgewählt"));
        // anonymous registration, then notifyPostLogin with its credentials
        assertEquals(registrations + 1, server.store().table("registrations").size());
        Map<String, String> registration = server.store().table("registrations").findAll().get(registrations);
        assertEquals("VP_RETAIL", registration.get("mobileApplication"));
        assertNotNull(registration.get("lastLogin"));
    }

    @Test
    public void newerAppVersionOnTheServerOffersTheUpdate() {
        Map<String, String> application = server.store().table("checkver").findAll().get(0);
        application.put("currentVersion", "2.2");
        try {
            MainActivity main = start(MainActivity.class, MainActivity.createDefaultIntent(app));

            StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(app.getString(R.string.optional_update), message.getText().toString());
        } finally {
            application.put("currentVersion", "2.1");
        }
    }

    @Test
    public void activationLinkReachesMainActivityWithItsCode() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tsg://?activationID=AB12CD"));
        SplashActivity splash = start(SplashActivity.class, link);
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // MainActivity opens the activation page for the code
        MainActivity main = start(MainActivity.class, started);
        StandInRule.waitFor(() -> webPage(main) != null);
        assertTrue(page, page.endsWith("/portal/activation/AB12CD"));
    }

    @Test
    public void deviceLocationChoosesTheNearestShop() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location berlin = new Location(LocationManager.GPS_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.40);
        berlin.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(berlin);

        MainActivity main = start(MainActivity.class, MainActivity.createDefaultIntent(app));

        StandInRule.waitFor(() -> text(main).contains("Tablet Y"));
        assertEquals(Integer.valueOf(104), SharedShopStorage.getInstance(app).getShop().getId());
        assertTrue(text(main), text(main).contains("Alexanderplatz 4 in Berlin"));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // no automatic shop search, beacon wizard already seen: the start opens no other screen
        SharedPreferenceStore.getInstance(app).setAutoShopSearchEnabled(false);
        SharedPreferenceStore.getInstance(app).setBeaconTutorialShown(true);
        MainActivity main = start(MainActivity.class, MainActivity.createDefaultIntent(app));
        StandInRule.waitFor(() -> text(main).contains("Smartphone X 128 GB"));
        shadowOf(main).clearNextStartedActivities();

        assertEquals(SettingsActivity.class.getName(), click(main, "Einstellungen").getComponent().getClassName());
        assertEquals(ProductsAndServicesActivity.class.getName(), click(main, "Produkte & Services").getComponent().getClassName());
        Intent terms = click(main, "Rechtliches");
        assertEquals(WebviewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("Nutzungsbedingungen", terms.getStringExtra("TITLE"));
        assertEquals("/portal/content/terms_of_use_de", Uri.parse(terms.getStringExtra(WebviewActivity.URL)).getPath());
        Intent imprint = click(main, "Impressum");
        assertEquals("Impressum", imprint.getStringExtra("TITLE"));
        assertEquals("/portal/content/imprint", Uri.parse(imprint.getStringExtra(WebviewActivity.URL)).getPath());
    }

    private String page;

    /** The page of the first WebviewActivity the app started, once it has. */
    private String webPage(MainActivity main) {
        for (Intent intent = shadowOf(main).getNextStartedActivity(); page == null && intent != null;
             intent = shadowOf(main).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(WebviewActivity.class.getName())) {
                page = intent.getStringExtra(WebviewActivity.URL);
            }
        }
        return page;
    }

    /** Taps the drawer row with this text and waits for the screen it starts. */
    private Intent click(MainActivity main, String item) {
        View list = main.findViewById(R.id.navigation_drawer_list);
        layout(list);
        View row = find(list, item);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        StandInRule.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
    }

    /** The visible texts of the screen, one a line. */
    static String text(MainActivity main) {
        View root = main.findViewById(android.R.id.content);
        layout(root);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
