/*
 * Launches MainActivity after restarting the Application and follows the app against the rule's
 * in-process server. It covers the shop chosen from the default or device location and the coupons
 * and offers shown for it. It also covers the registration and favourites rows the server records,
 * the update prompt, a favourite shop taken from an existing fav_stores table, and the drawer's
 * navigation. Loading runs in the background, so the tests wait for visible text through shown and
 * waitFor. They also drain PriorityTaskExecutor where the server's final state is asserted.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInRule.shown;
import static standin.StandInRule.waitFor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dratarel.modelmodule.executor.PriorityTaskExecutor;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import de.telekom.telekomshop.R;
import standin.StandInRule;
import standin.StandInServer;

/**
 * The start, the automatic shop by location, the earlier version's favourite shop and the
 * drawer, from the manifest's Application through MainActivity to the in-process stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule(false);

    /** The Application's start runs again as in a new process: without the singletons of earlier tests. */
    @Before
    public void setUp() {
        StandInRule.restartApp(standIn.context);
    }

    private MainActivity home() {
        return standIn.start(MainActivity.class, MainActivity.createDefaultIntent(standIn.context));
    }

    @Test
    public void startShowsTheCouponsAndOffersOfTheShopAtTheDefaultLocation() {
        // The row count before the start is kept so that the new anonymous registration can be
        // found at that index afterwards.
        int registrations = standIn.server.store().table("registrations").size();
        MainActivity main = home();
        // without a device location the app asks for it; the user declines
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, StandInRule.nextStarted(main).getAction());
        main.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        // The offer title appears only after the shop search and the offer load have finished, so
        // it marks the end of startup.
        waitFor(() -> shown(main, "Smartphone X 128 GB") != null);
        // the nearest shop to the fallback coordinates in Bonn, with its coupon for Bonn shops only
        assertEquals(Integer.valueOf(101), SharedShopStorage.getInstance(standIn.context).getShop().getId());
        // Each text is checked on its own, and the assertion message names whichever one is
        // missing.
        for (String text : new String[]{"10 € auf Schutzhüllen", "5 € auf Displayschutz", "Tarif M mit 20 GB", "Kein Shop ausgewählt"}) {
            assertNotNull(text, shown(main, text));
        }
        // anonymous registration, then notifyPostLogin with its credentials
        assertEquals(registrations + 1, standIn.server.store().table("registrations").size());
        // This assumes the new registration row is appended after the existing ones.
        Map<String, String> registration = standIn.server.store().table("registrations").findAll().get(registrations);
        assertEquals("VP_RETAIL", registration.get("mobileApplication"));
        assertNotNull(registration.get("lastLogin"));
    }

    @Test
    public void aSplashThatIsLeftDuringItsWaitOpensNothing() throws InterruptedException {
        // setup takes the splash through create, start and resume. Leaving at once and then
        // sleeping two seconds of real time checks that the delayed start is dropped and not
        // merely postponed.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(standIn.context, SplashActivity.class)).setup();
        splash.pause().stop().destroy();
        Thread.sleep(2000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void newerAppVersionOnTheServerOffersTheUpdate() {
        // The version check reads the first checkver row, whose currentVersion is changed before
        // the app starts.
        standIn.server.store().table("checkver").findAll().get(0).put("currentVersion", "2.2");
        home();

        // The update dialog appears only after an asynchronous check, hence the wait for a showing
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(standIn.context.getString(R.string.optional_update), message.getText().toString());
    }

    @Test
    public void deviceLocationChoosesTheNearestShop() {
        // With the permission granted up front there is no permission request, and the simulated
        // Berlin fix is used.
        shadowOf(standIn.context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location berlin = new Location(LocationManager.GPS_PROVIDER);
        berlin.setLatitude(52.52);
        berlin.setLongitude(13.40);
        berlin.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) standIn.context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(berlin);

        List<String> removals = new CopyOnWriteArrayList<>();
        // The handler records the body of any shopRemovedFromFavorites SOAP call and answers with
        // an empty body. This lets the test prove that no such call was made.
        standIn.server.soap("shopRemovedFromFavorites", call -> {
            removals.add(call.request.getTextContent());
            return "";
        });

        MainActivity main = home();

        waitFor(() -> shown(main, "Tablet Y") != null);
        // Shop 104 is expected as the nearest of the server's shops to the Berlin coordinates.
        assertEquals(Integer.valueOf(104), SharedShopStorage.getInstance(standIn.context).getShop().getId());
        assertNotNull(shown(main, "Alexanderplatz 4 in Berlin"));
        // the server's favourites hold the found shop, and its removal was never sent
        waitFor(() -> standIn.server.store().table("favorites").size() > 0
                && PriorityTaskExecutor.getInstance().getActiveCount() == 0 && PriorityTaskExecutor.getInstance().getQueue().isEmpty());
        // The wait also required the executor to be idle with an empty queue, so any removal call
        // would already have reached the handler before these checks.
        assertEquals("104", standIn.server.store().table("favorites").findAll().get(0).get("shopId"));
        assertEquals(1, standIn.server.store().table("favorites").size());
        assertEquals(Collections.emptyList(), removals);
    }

    @Test
    public void favouriteShopOfTheEarlierVersionStaysTheCurrentShop() {
        // the earlier app's database with its favourite shops, read at the first start
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(standIn.context.getDatabasePath("telekomshop.db"), null);
        // Sets version 1 and a fav_stores table holding portal ids 104 and 102 with no store
        // blobs. The first of them, 104, is expected to become the current shop.
        db.setVersion(1);
        db.execSQL("create table fav_stores (_id integer primary key autoincrement, portal_id text, store blob)");
        db.execSQL("insert into fav_stores (portal_id) values ('104'), ('102')");
        db.close();
        // Restarting after writing the file makes the Application's start read the table, as at a
        // first start.
        StandInRule.restartApp(standIn.context);
        MainActivity main = home();
        waitFor(() -> shown(main, "Alexanderplatz 4 in Berlin") != null);
        assertEquals(Integer.valueOf(104), SharedShopStorage.getInstance(standIn.context).getShop().getId());

        // the next start shows it again, without a new search by location
        StandInRule.restartApp(standIn.context);
        // A second restart checks that the chosen shop was kept; the same address shows again.
        MainActivity again = home();
        waitFor(() -> shown(again, "Alexanderplatz 4 in Berlin") != null);
        assertEquals(Integer.valueOf(104), SharedShopStorage.getInstance(standIn.context).getShop().getId());
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws IOException {
        // no automatic shop search, beacon wizard already seen: the start opens no other screen
        SharedPreferenceStore.getInstance(standIn.context).setAutoShopSearchEnabled(false);
        SharedPreferenceStore.getInstance(standIn.context).setBeaconTutorialShown(true);
        MainActivity main = home();
        waitFor(() -> shown(main, "Smartphone X 128 GB") != null);
        // Intents started during startup are cleared so that open returns the one the drawer item
        // started.
        shadowOf(main).clearNextStartedActivities();

        assertEquals(SettingsActivity.class.getName(), open(main, "Einstellungen").getComponent().getClassName());
        assertEquals(ProductsAndServicesActivity.class.getName(), open(main, "Produkte & Services").getComponent().getClassName());
        Intent terms = open(main, "Rechtliches");
        assertEquals(WebviewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("Nutzungsbedingungen", terms.getStringExtra("TITLE"));
        // Only the path is compared, because host and port come from the rule's server.
        assertEquals("/portal/content/terms_of_use_de", Uri.parse(terms.getStringExtra(WebviewActivity.URL)).getPath());
        Intent imprint = open(main, "Impressum");
        assertEquals("Impressum", imprint.getStringExtra("TITLE"));
        assertEquals("/portal/content/imprint", Uri.parse(imprint.getStringExtra(WebviewActivity.URL)).getPath());
        // the server answers the web view's address with the imprint page
        HttpURLConnection page = (HttpURLConnection) new URL(imprint.getStringExtra(WebviewActivity.URL)).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(StandInServer.readAll(page.getInputStream()), StandardCharsets.UTF_8).contains("<title>Impressum</title>"));
    }

    /** Taps the drawer item with this text and waits for the screen it starts. */
    private static Intent open(MainActivity main, String item) {
        View list = main.findViewById(R.id.navigation_drawer_list);
        // The list is measured and laid out at a fixed 800 by 1920 px so that its item views exist
        // and clickText can find and tap them.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1920);
        StandInRule.clickText(list, item);
        return StandInRule.nextStarted(main);
    }
}
