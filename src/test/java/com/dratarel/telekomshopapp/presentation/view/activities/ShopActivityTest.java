/*
 * Exercises the shop finder's map and list pages, search, the metatag filter and the shop detail
 * against the in-process server and its shop data. openFinderInBonn is the common entry: it opens
 * ShopActivity through the app's Navigator, keeps the controller in a field, and feeds a simulated
 * location until markers appear. page, map and start then read fragments and started activities
 * through that controller. setUp grants the location permission before restarting the app and
 * resets the list presenter's static offset, so each test pages from the first page.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInRule.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratarel.modelmodule.events.UpdateTrigger;
import com.dratarel.modelmodule.util.GoogleApiHelper;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.presenters.ShopListPresenter;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShopListFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShopMapFragment;
import com.dratarel.telekomshopapp.presentation.view.navigation.Navigator;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import de.telekom.telekomshop.R;
import standin.StandInRule;
import standin.StandInServer;

/** The shop finder and shop detail against the in-process stand-in server (shops-data.xml). */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule(false);
    private Application context;
    private StandInServer server;
    /**
     * The finder opened most recently by openFinderInBonn; a second call replaces it.
     */
    private ActivityController<ShopActivity> controller;

    /** A new process (without the location singletons of earlier tests) whose home screen connected the API client. */
    @Before
    public void setUp() {
        context = standIn.context;
        server = standIn.server;
        // Granted before the restart, so the new process already has the permission.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StandInRule.restartApp(context);
        // Initialised after restartApp, so the client belongs to the restarted process.
        GoogleApiHelper.getInstance().init(context);
        // The offset is static, so without this reset paging would continue from an earlier test's
        // position.
        ShopListPresenter.resetOffset();
    }

    @Test
    public void theFinderShowsTheNearestShopsOnMapAndListAndPagesOnScroll() {
        GoogleMap map = openFinderInBonn();
        // The first page holds 25 shops, and the first marker is the nearest one to the simulated
        // location.
        assertEquals(25, map.getMarkers().size());
        assertEquals(50.7346, map.getMarkers().get(0).getPosition().latitude, 1e-6);

        // Pager item 1 is the list page.
        controller.get().storeVP.setCurrentItem(1);
        RecyclerView list = (RecyclerView) page(ShopListFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // Idling lets the RecyclerView lay out its rows before the first row is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The distance is shown with a comma decimal and km.
        assertEquals("3,2 km", ((TextView) list.getChildAt(0).findViewById(R.id.store_distance)).getText().toString());
        // Scrolling past the end loads the next page, which adds 5 shops to the 25.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 30);

        // the next finder pages from its own first page
        openFinderInBonn();
        controller.get().storeVP.setCurrentItem(1);
        RecyclerView next = (RecyclerView) page(ShopListFragment.class).getView().findViewById(R.id.recycler_view);
        // Again 25, then 30 after scrolling, because the new finder starts paging from its own
        // first page.
        waitFor(() -> next.getAdapter().getItemCount() == 25);
        next.scrollBy(0, 100000);
        waitFor(() -> next.getAdapter().getItemCount() == 30);
    }

    @Test
    public void aSearchAndTheMetatagFilterNarrowTheShopsAndLocationSearchReturns() {
        GoogleMap map = openFinderInBonn();

        // A search intent delivered to the running activity filters by the query; two shops match
        // it in this data.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "53"));
        waitFor(() -> map.getMarkers().size() == 2);

        shadowOf(controller.get()).clickMenuItem(R.id.action_metatag_filter);
        // Idling commits the fragment transaction, so the sheet can then be found under its
        // bottom_sheet tag.
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("bottom_sheet");
        RecyclerView metatags = (RecyclerView) sheet.getDialog().findViewById(R.id.metatag_list);
        ImageView box = (ImageView) metatags.getChildAt(3).findViewById(R.id.metatag_checkbox);
        // Row 3's checkbox starts unchecked, which the test reads from the resource id its
        // drawable was made from.
        assertEquals(R.drawable.ic_checkbox_unchecked, shadowOf(box.getDrawable()).getCreatedFromResId());
        metatags.getChildAt(3).performClick(); // Barrierefrei
        metatags.getChildAt(4).performClick(); // apply
        // Search and filter together leave one shop.
        waitFor(() -> map.getMarkers().size() == 1);
        assertEquals(50.6835, map.getMarkers().get(0).getPosition().latitude, 1e-6);

        shadowOf(controller.get()).clickMenuItem(R.id.action_location_search);
        // After the location search the map shows six markers.
        waitFor(() -> map.getMarkers().size() == 6);
    }

    @Test
    public void theDetailNavigatesCallsBooksAndMakesTheShopTheHomeShop() {
        openFinderInBonn();
        controller.get().storeVP.setCurrentItem(1);
        RecyclerView list = (RecyclerView) page(ShopListFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 25);

        // Adapter position 1 is the second row, i.e. the second nearest shop.
        ShopDetailActivity detail = openDetail(list, 1);
        assertEquals("Am Bahnhof 2, 53173 Bonn", text(detail, R.id.shop_street));
        assertEquals("Mo-Fr 10:00-18:00", text(detail, R.id.shop_opening_times));
        // This shop lists two services.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.services_list)).getChildCount());
        click(detail, R.id.shop_navigate);
        // Navigation starts a geo: intent carrying the shop's coordinates, followed by its name in
        // parentheses.
        assertTrue(shadowOf(detail).getNextStartedActivity().getData().toString().startsWith("geo:0,0?q=50.6835,7.159("));
        click(detail, R.id.shop_hotline);
        assertEquals("tel:0228 1000102", shadowOf(detail).getNextStartedActivity().getData().toString());
        click(detail, R.id.shop_appointment);
        assertEquals("http://127.0.0.1:18080/portal/shops?id=102", shadowOf(detail).getNextStartedActivity().getStringExtra(WebviewActivity.URL));

        // The sticky event is removed first, so the one read below must come from choosing the
        // shop.
        EventBus.getDefault().removeStickyEvent(UpdateTrigger.class);
        click(detail, R.id.choose_shop_btn);
        assertEquals(Integer.valueOf(102), SharedShopStorage.getInstance(context).getShop().getId());
        assertEquals(UpdateTrigger.UpdateEvent.UPDATE_AT_STORE_CHANGED, EventBus.getDefault().getStickyEvent(UpdateTrigger.class).getEvent());
        // The favorite reaches the server asynchronously.
        waitFor(() -> server.store().table("favorites").find("shopId", "102") != null);

        // another shop, picked on the map, replaces it, on the server too
        controller.get().storeVP.setCurrentItem(0);
        // Showing the first marker's info window and clicking the map view's first child opens
        // that shop's detail; start takes the intent from the finder.
        map().getMarkers().get(0).showInfoWindow();
        ((ViewGroup) page(ShopMapFragment.class).getView().findViewById(R.id.map_map)).getChildAt(0).performClick();
        click(start(ShopDetailActivity.class, controller.get()), R.id.choose_shop_btn);
        // On the server the favorite is swapped: 102 is removed, 101 is added, and one row is
        // left.
        waitFor(() -> server.store().table("favorites").find("shopId", "102") == null
                && server.store().table("favorites").find("shopId", "101") != null);
        assertEquals(Integer.valueOf(101), SharedShopStorage.getInstance(context).getShop().getId());
        assertEquals(1, server.store().table("favorites").size());
    }

    /**
     * Idles first, because findViewHolderForAdapterPosition gives null for rows not yet laid out.
     */
    private ShopDetailActivity openDetail(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return start(ShopDetailActivity.class, controller.get());
    }

    /** A tap, then the frame that lets the next tap through (butterknife debounces clicks). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the finder as the app does and delivers a location in Bonn; returns the map tab's map. */
    private GoogleMap openFinderInBonn() {
        // A bare Activity is started only to make the Navigator's call; the intent it starts is
        // then opened as ShopActivity.
        Activity caller = standIn.start(Activity.class, null);
        new Navigator(caller).openShop();
        // standIn.open returns a controller, kept so that tests can deliver new intents and reach
        // the pager's fragments.
        controller = standIn.open(ShopActivity.class, shadowOf(caller).getNextStartedActivity());
        Location bonn = new Location(LocationManager.GPS_PROVIDER);
        bonn.setLatitude(50.72285);
        bonn.setLongitude(7.14224);
        // The time stamp is set to now, so the location counts as current.
        bonn.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        GoogleMap map = map();
        // Simulated again on every poll rather than once, so a listener registered after the first
        // poll still receives the location; the loop ends when the first markers show.
        waitFor(() -> {
            shadowOf(locationManager).simulateLocation(bonn);
            return map.getMarkers().size() > 0;
        });
        return map;
    }

    /** Starts the activity that the caller asked for. */
    private <T extends Activity> T start(Class<T> type, Activity caller) {
        return standIn.start(type, shadowOf(caller).getNextStartedActivity());
    }

    private GoogleMap map() {
        // The map sits in a SupportMapFragment nested in ShopMapFragment's child fragment manager.
        return ((SupportMapFragment) page(ShopMapFragment.class).getChildFragmentManager().findFragmentById(R.id.map_map)).getMap();
    }

    /**
     * Returns the first fragment of the given type, or fails the test if the pager has not created
     * it.
     */
    private Fragment page(Class<? extends Fragment> type) {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + type);
    }
}
