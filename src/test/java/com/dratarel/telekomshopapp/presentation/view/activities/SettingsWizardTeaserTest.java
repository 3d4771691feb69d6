/*
 * Drives the settings screen, the beacon wizard, a teaser opened from the home screen and the web
 * view screen end to end in Robolectric. Each test starts a fresh app against the in-process
 * server that StandInRule provides. setUp points the SDK's base URL at that server and builds one
 * PelvatixService instance. The await helper is the shared pump: it advances the main looper and
 * hands each queued start of that service to the one instance, recording the intent's action in
 * sdkActions. Whenever the SDK must act, a test has to go through await, because plain looper
 * idling never delivers those intents.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratarel.modelmodule.events.UpdateTrigger;
import com.dratarel.modelmodule.executor.PriorityTaskExecutor;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.pushnotifications.GCMRegisterService;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.pelvatix.sdk.android.PelvatixSDK;
import com.pelvatix.sdk.android.PelvatixService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.telekom.telekomshop.R;
import standin.StandInRule;
import standin.StandInServer;

/**
 * Settings, the beacon wizard, a placement's teaser and the web view, from their
 * screens through the app's presenters and the location SDK to the in-process stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsWizardTeaserTest {

    /**
     * Supplies the context and server read in setUp; its start, shown and clickText helpers launch
     * activities and find visible text.
     */
    @Rule
    public StandInRule standIn = new StandInRule(false);
    private Application app;
    private StandInServer server;
    private PelvatixService sdkService;
    /**
     * Start id for onStartCommand, incremented before each delivery, so ids begin at 1 and do not
     * repeat within a test.
     */
    private int sdkStarts;
    /**
     * Actions of the SDK service intents delivered by await, in delivery order; the settings test
     * clears it right after confirming the reset.
     */
    private final List<String> sdkActions = new ArrayList<>();

    @Before
    public void setUp() {
        app = standIn.context;
        server = standIn.server;
        StandInRule.restartApp(app);
        // Written after the restart, so the new process's SDK requests are sent to the local
        // server's sdk path.
        app.getSharedPreferences("BP_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("BASE_API_URL", "http://127.0.0.1:" + server.port() + "/sdk/").commit();
        // Created once and reused: await calls onStartCommand on this instance directly, instead
        // of Robolectric creating a service for each intent.
        sdkService = Robolectric.buildService(PelvatixService.class).create().get();
    }

    @Test
    public void switchesReachTheServerAndTheSdkAndResetClearsTheStoredState() {
        // A stored shop gives the reset something to clear, which the null check at the end relies
        // on.
        SharedShopStorage.getInstance(app).setShop(new RetailerShop());
        SettingsActivity settings = standIn.start(SettingsActivity.class, SettingsActivity.createIntent(app));
        assertTrue(((TextView) settings.findViewById(R.id.settings_version_txt)).getText().toString().startsWith("Version 2.1."));
        // Turning auto shop search off changes the stored preference at once, so no wait is needed
        // before the assertion.
        settings.findViewById(R.id.settings_shop_search_switch).performClick();
        assertFalse(SharedPreferenceStore.getInstance(app).isAutoShopSearchEnabled());

        // push off: the server forgets the token, and so does the app
        SharedPreferenceStore.getInstance(app).setPushToken("old-token");
        settings.findViewById(R.id.settings_pn_switch).performClick();
        // The token is cleared asynchronously, so the loop pumps the looper until it is gone or
        // the 20 second limit fails the test.
        await(() -> SharedPreferenceStore.getInstance(app).getPushToken() == null);
        // The server row is found by the app's web-service username; the same map is read again
        // after push is switched back on.
        Map<String, String> registration = server.store().table("registrations").find("username", ApplicationInfo.getWsUsername(app));
        assertEquals("false", registration.get("pushEnabled"));
        // push on: the token service registers a new token
        settings.findViewById(R.id.settings_pn_switch).performClick();
        // Switching push on only queues a start of GCMRegisterService, which Robolectric does not
        // run; the test takes the queued intent, checks its target and runs the service itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMRegisterService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand with flags 0 and start id 1 runs the registration as a
        // first start of the service.
        Robolectric.buildService(GCMRegisterService.class, started).create().startCommand(0, 1);
        // The server row is compared with the local token only once the app marks the token as
        // sent.
        await(() -> SharedPreferenceStore.getInstance(app).isPushTokenAlreadySent());
        assertEquals(SharedPreferenceStore.getInstance(app).getPushToken(), registration.get("deviceToken"));

        // beacons on: once the location is allowed the SDK registers the install and monitors
        settings.findViewById(R.id.settings_beacon_geolocation_switch).performClick();
        // The switch asks for the fine location permission instead of enabling beacons at once;
        // the shadow records the request code and permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting in the shadow does not notify the activity, so the result callback is called by
        // hand with the recorded request code and a granted result.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Monitoring starts through intents to the SDK service, which only await delivers, so this
        // wait both pumps them and polls the SDK state.
        await(() -> PelvatixSDK.getInstance().isPelvatixMonitoringActive());
        assertTrue(SharedPreferenceStore.getInstance(app).isBeaconGeolocationEnabled());
        // Activation leaves an install record on the server under this customer id.
        assertNotNull(server.store().table("sdkInstalls").find("customerId", "LIVE_APP_ID"));

        settings.findViewById(R.id.settings_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Cleared after confirming but before any pumping: the intents the reset queues are not
        // delivered yet, so only they end up in the list, and the earlier monitoring actions are
        // gone.
        sdkActions.clear();
        // Waiting for the activity to finish pumps the looper and delivers the SDK intents queued
        // in the meantime.
        await(settings::isFinishing);
        // the SDK is told to stop monitoring and to empty the inbox
        assertTrue(sdkActions.toString(), sdkActions.contains("com.pelvatix.sdk.android.intent.action.STOP_LOCATION_TRACKING")
                && sdkActions.contains("com.pelvatix.sdk.android.intent.action.CLEAR_INBOX"));
        // Reset clears the stored shop, the web-service username and the beacon flag, and posts a
        // sticky UPDATE_AT_APP_RESET event, read back from the default EventBus.
        assertNull(SharedShopStorage.getInstance(app).getShop());
        assertNull(ApplicationInfo.getWsUsername(app));
        assertFalse(SharedPreferenceStore.getInstance(app).isBeaconGeolocationEnabled());
        assertEquals(UpdateTrigger.UpdateEvent.UPDATE_AT_APP_RESET, EventBus.getDefault().getStickyEvent(UpdateTrigger.class).getEvent());
    }

    @Test
    public void wizardActivatesBeaconsAndShowsTheDonePage() {
        // Opening the wizard marks the beacon tutorial as shown before any button is pressed.
        WizardActivity wizard = standIn.start(WizardActivity.class, WizardActivity.createIntent(app));
        assertTrue(SharedPreferenceStore.getInstance(app).isBeaconTutorialShown());

        // the privacy link opens the portal's policy page in the web view
        TextView subtitle = (TextView) wizard.findViewById(R.id.wizard_beacon_geolocation_subtitle2);
        ((Spanned) subtitle.getText()).getSpans(0, subtitle.length(), ClickableSpan.class)[0].onClick(subtitle);
        // The link's click fetches the policy address first, so the web view is started later;
        // peek leaves the intent queued for the next line to take.
        await(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        Intent privacy = shadowOf(wizard).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), privacy.getComponent().getClassName());
        // The policy address comes from the local server, checked by its host and port prefix.
        assertTrue(privacy.getStringExtra(WebviewActivity.URL).startsWith("http://127.0.0.1:" + server.port() + "/"));

        wizard.findViewById(R.id.wizard_activate_beacon_geolocation_btn).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(wizard).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 0 is passed directly here, while the settings test reuses the code the
        // shadow recorded.
        wizard.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The done page's view exists only after the wizard moves on, so findViewById gives null
        // until then; the wait also requires SDK monitoring to be active.
        await(() -> wizard.findViewById(R.id.wizard_done) != null && PelvatixSDK.getInstance().isPelvatixMonitoringActive());
        assertTrue(SharedPreferenceStore.getInstance(app).isBeaconGeolocationEnabled());

        wizard.findViewById(R.id.wizard_done).performClick();
        // Done finishes the wizard without any further pumping.
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void aPolicyReplyAfterTheWizardWasLeftIsDropped() throws InterruptedException {
        // Built through a controller rather than standIn.start, so the test can drive the
        // lifecycle down to destroy while the policy request is still running.
        ActivityController<WizardActivity> wizard = Robolectric.buildActivity(WizardActivity.class, WizardActivity.createIntent(app)).setup();
        TextView subtitle = (TextView) wizard.get().findViewById(R.id.wizard_beacon_geolocation_subtitle2);
        ((Spanned) subtitle.getText()).getSpans(0, subtitle.length(), ClickableSpan.class)[0].onClick(subtitle);
        wizard.pause().stop().destroy();

        // the reply leaves the pending requests just before it is posted
        await(() -> !PriorityTaskExecutor.getInstance().hasPending("getPolicyUrl"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // No activity was started, so a reply that arrives for a destroyed wizard opens no web
        // view.
        assertNull(shadowOf(wizard.get()).getNextStartedActivity());
    }

    @Test
    public void aPlacementShowsItsTeaserAndFinishingOpensThePlacement() {
        // Both preferences are set before MainActivity is started, so they hold from its first
        // start.
        SharedPreferenceStore.getInstance(app).setAutoShopSearchEnabled(false);
        SharedPreferenceStore.getInstance(app).setBeaconTutorialShown(true);
        MainActivity main = standIn.start(MainActivity.class, MainActivity.createDefaultIntent(app));
        String coupons = app.getString(R.string.coupons_header_txt);
        // shown returns null until a view shows the text, so this waits for the coupons header to
        // appear.
        await(() -> StandInRule.shown(main, coupons) != null);
        // Activities started while the home screen loaded are discarded, so the next intent taken
        // is the one from the click.
        shadowOf(main).clearNextStartedActivities();

        // the coupons header: the placement's teaser comes first
        StandInRule.clickText(main, coupons);
        // Clicking the header starts the teaser, not the coupon list; the teaser is then really
        // started through standIn with that intent.
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(TeaserActivity.class.getName(), shown.getComponent().getClassName());
        TeaserActivity teaser = standIn.start(TeaserActivity.class, shown);
        assertNotNull(StandInRule.shown(teaser, "Willkommen im Shop"));
        ImageView image = (ImageView) teaser.findViewById(R.id.image_teaser);
        // The teaser image loads asynchronously; its drawable becomes a BitmapDrawable once the
        // bitmap has arrived.
        await(() -> image.getDrawable() instanceof BitmapDrawable);

        // more infos: the teaser's page in the app's web view
        shadowOf(teaser).clickMenuItem(R.id.action_more_infos);
        Intent more = shadowOf(teaser).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/portal/coupons", more.getStringExtra(WebviewActivity.URL));

        // Tapping the image finishes the teaser, and the main activity then starts the coupon
        // list, asynchronously, hence the wait that follows.
        image.performClick();
        assertTrue(teaser.isFinishing());
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CouponListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theWebViewRunsScriptsAndBackGoesThroughItsHistory() {
        WebviewActivity web = standIn.start(WebviewActivity.class,
                WebviewActivity.createIntent(app, "Hilfe", "127.0.0.1:" + server.port() + "/portal/help"));
        WebView view = (WebView) web.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:" + server.port() + "/portal/help", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertNotNull(StandInRule.shown(web, "Hilfe"));

        // back (the host's web view hands keys to the view's key listener): a page back while there is one
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(view, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history present, both the down and the up back event are consumed, yet goBack runs
        // only once for the pair.
        shadowOf(view).setCanGoBack(true);
        assertTrue(keys.onKey(view, KeyEvent.KEYCODE_BACK, back));
        assertTrue(keys.onKey(view, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        shadowOf(view).setCanGoBack(false);
        // Without history the key is not consumed, which leaves the back press to the activity.
        assertFalse(keys.onKey(view, KeyEvent.KEYCODE_BACK, back));
        // a tel: link goes to the phone app, a web link stays
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:0228123"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1/x"));
    }

    /** Runs the main looper (its clock too) and the location SDK's service starts until the condition holds. */
    private void await(BooleanSupplier condition) {
        // The deadline is fixed when await is entered; the assertion fails the test once it has
        // passed, so a condition that never holds cannot hang the run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Drains every queued service start, and starts of other services are removed and
            // dropped too, so a test that needs one, such as GCMRegisterService, must take it
            // before calling await.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                if (PelvatixService.class.getName().equals(intent.getComponent().getClassName())) {
                    sdkActions.add(intent.getAction());
                    // Delivered to the single service built in setUp, each time with a new start
                    // id.
                    sdkService.onStartCommand(intent, 0, ++sdkStarts);
                }
            }
            // Moves the main looper's clock on by 20 ms and runs whatever falls due, delayed posts
            // included; the real sleep gives background threads time to reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test.
                throw new AssertionError(e);
            }
        }
    }
}
