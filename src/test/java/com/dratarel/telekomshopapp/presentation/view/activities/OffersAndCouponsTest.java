/*
 * Robolectric tests drive the offer list and detail, the coupon list and detail, and the couponing
 * NOW screen against the rule's local server. They check both what the screens show and what the
 * server recorded in its store tables. Each screen is opened through open, which idles the main
 * looper so posted work runs, and waitFor then polls until on-screen text or server rows appear. A
 * screen started from another one is reopened by start from the intent the earlier activity
 * recorded. The @Before step clears sticky EventBus events and stores shop 101 and an anonymous
 * login, so every test begins from the same shop and user state.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInRule.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import de.telekom.telekomshop.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.StandInRule;

/**
 * Offers, coupons and the couponing NOW code, each started with the intent that
 * Navigator builds, for the shop 101 of the stand-in server's shops-data.xml.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OffersAndCouponsTest {

    /**
     * Gives each test its context, server and helpers; visits and nowId read the server's "visits"
     * and "nowIds" tables through it.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void atShop101() {
        // EventBus delivers sticky events to each new subscriber, so events left over from an
        // earlier test are removed before any screen registers.
        EventBus.getDefault().removeAllStickyEvents();
        // The shop and the anonymous state are written before any screen opens; the NOW test
        // switches to a user with asUser afterwards.
        SharedShopStorage.getInstance(standIn.context).setShop(standIn.shop(101));
        SharedPreferenceStore.getInstance(standIn.context).setUserRegistrationType(LoginState.ANONYMOUS);
    }

    @Test
    public void offerListShowsTheGroupsAndTheDetailOrdersOnlineInTheWebView() {
        Activity list = open(OfferListActivity.class, OfferListActivity.createIntent(standIn.context)).get();
        // Waits until an accessory row is rendered, so the list data has arrived before the three
        // group headers are checked.
        waitFor(() -> find(list, "Ladekabel USB-C") != null);
        for (String group : new String[]{"SMARTPHONES", "TARIFE", "ZUBEHÖR"}) {
            assertNotNull(group, find(list, group));
        }
        // Each group shown is logged as a notifyOfferGroupVisited row in the server's visits
        // table, so three groups yield three rows.
        waitFor(() -> visits("notifyOfferGroupVisited").size() == 3);

        tap(list, "Smartphone X 128 GB");
        // start asserts that the list asked for OfferDetailActivity and opens it with that intent;
        // the detail's visit is then logged with offerId 201.
        Activity detail = start(list, OfferDetailActivity.class);
        waitFor(() -> visits("notifyOfferVisited").size() == 1);
        assertEquals("201", visits("notifyOfferVisited").get(0).get("offerId"));

        // The phone button starts an intent whose data is a tel: URI, while the online button
        // starts WebviewActivity, whose WebView is found by searching the decor view.
        click(page(detail, R.id.offer_buy_telephone));
        assertEquals("tel:0800 3301000", shadowOf(detail).getNextStartedActivity().getData().toString());
        click(page(detail, R.id.offer_buy_online));
        Activity web = start(detail, WebviewActivity.class);
        assertEquals("http://127.0.0.1:18080/portal/offers/201", shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void couponListShowsCouponsAndCertificatesAsQrCodesAndSendsAnonymousUsersToLogin() throws Exception {
        Activity list = open(CouponListActivity.class, CouponListActivity.createIntent(standIn.context)).get();
        waitFor(() -> find(list, "25 € Geschenkgutschein") != null);
        assertNotNull(find(list, "10 € auf Schutzhüllen"));
        // Two coupons and one gift certificate on screen give two coupon visit rows and one
        // certificate view row.
        waitFor(() -> visits("notifyCampaignCouponVisited").size() == 2 && visits("notifyCampaignGiftCertificateViewed").size() == 1);

        // the footer for anonymous users asks for a login
        tap(list, "Alle Gutscheine");
        // An anonymous user's footer tap starts LoginActivity for a result, identified by the
        // coupon-list request code.
        assertEquals(LoginActivity.LOGIN_FOR_COUPON_LIST, shadowOf(list).getNextStartedActivityForResult().requestCode);

        tap(list, "25 € Geschenkgutschein");
        Activity detail = start(list, CouponDetailActivity.class);
        // The certificate's barcode image must decode to its serial; decode first maps transparent
        // pixels to white.
        assertEquals("G-601", decode((ImageView) page(detail, R.id.barcode_iv)));
        click(page(detail, R.id.login));
        assertEquals(LoginActivity.LOGIN_FOR_COUPON_DETAIL, shadowOf(detail).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void nowScreenShowsTheServersCodeRenewsItOnExpiryAndChangesStore() {
        // The NOW screen runs for user 1, with automatic shop search switched off, which is the
        // case in which the store-change dialog appears below.
        standIn.asUser("1");
        SharedPreferenceStore.getInstance(standIn.context).setAutoShopSearchEnabled(false);
        ActivityController<CouponingActivity> controller = open(CouponingActivity.class, CouponingActivity.createIntent(standIn.context));
        Activity now = controller.get();
        TextView code = (TextView) now.findViewById(R.id.now_id_txt);
        waitFor(() -> code.getText().length() > 0);
        String first = nowId("101");
        // The screen shows the fixed prefix followed by the server's NOW id from its fifth
        // character on; an id "ABCD1234" would be shown as the prefix plus "1234".
        assertEquals("71774000000" + first.substring(4), code.getText().toString());

        // Moves the main looper's clock 91 seconds ahead, running the delayed tasks due in that
        // span; the wait then needs a new id on the server for store 101 and that id on screen.
        ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS);
        waitFor(() -> !first.equals(nowId("101")) && code.getText().toString().equals("71774000000" + nowId("101").substring(4)));

        // without automatic shop search the screen offers to change the store
        AlertDialog prompt = null;
        // Each match overwrites prompt, so the last AlertDialog that is still showing wins; if
        // none is showing, prompt stays null and the click throws a NullPointerException.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            prompt = dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : prompt;
        }
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        // newIntent hands a search intent to the running activity the way the system delivers a
        // search query, here a city name.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Köln"));
        waitFor(() -> find(now, "Domplatz 3") != null);
        tap(now, "Domplatz 3");
        // Picking the result must show the new shop's address line, make the server issue an id
        // for store 103 and display it with the same prefix; the stored shop then has id 103.
        waitFor(() -> find(now, "Domplatz 3 in Köln") != null && nowId("103") != null
                && find(now, "71774000000" + nowId("103").substring(4)) != null);
        assertEquals(Integer.valueOf(103), SharedShopStorage.getInstance(standIn.context).getShop().getId());
    }

    /**
     * Opens through the rule, then runs everything queued on the main looper, so views posted
     * during creation exist before the caller looks.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = standIn.open(type, intent);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Rows the server logged in its visits table for one operation name; the tests count them to
     * check tracking calls.
     */
    private List<Map<String, String>> visits(String operation) {
        return standIn.server.store().table("visits").findAll("operation", operation);
    }

    /**
     * The NOW id the server holds for a store, or null while no row exists, which lets waitFor
     * poll before the id is issued.
     */
    private String nowId(String storeId) {
        Map<String, String> row = standIn.server.store().table("nowIds").find("storeId", storeId);
        return row == null ? null : row.get("nowId");
    }

    /** Starts the activity that the screen asked for, its intent carried across as the system does. */
    private <T extends Activity> T start(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is written to a parcel and read back, so its extras must survive the same
        // round trip as between processes.
        return open(type, StandInRule.throughParcel(intent, Intent.CREATOR)).get();
    }

    /** A tap, and what the screen posts for it (the views' click debounce ends with it). */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the row or cell that shows the text. */
    private static void tap(Activity activity, String text) {
        StandInRule.clickText(activity.getWindow().getDecorView(), text);
        ShadowLooper.idleMainLooper();
    }

    /** A view of the detail pager's page on screen. */
    private static View page(Activity detail, int id) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
        // instantiateItem returns the fragment for the pager's current page; its view must already
        // exist, which open's idling ensures.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView().findViewById(id);
    }

    private static String decode(ImageView image) throws Exception {
        // the code's light modules are transparent: on the screen's white they show white
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills row by row with the width as stride, so a 100 x 100 image needs 10000
        // ints.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // A pixel with alpha 0 becomes opaque white; all others keep their colour, so dark
            // modules stay dark for the binarizer.
            pixels[i] = Color.alpha(pixels[i]) == 0 ? Color.WHITE : pixels[i];
        }
        // HybridBinarizer turns the luminance into black and white and MultiFormatReader tries its
        // formats; an image with no readable code throws NotFoundException and fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
    }

    private static View find(Activity activity, String text) {
        return StandInRule.find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that returns the first WebView found; for a view that is not a ViewGroup
     * the loop ends at once and null is returned.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
