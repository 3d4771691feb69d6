/*
 * Drives the GCM services directly with Robolectric. GCMTokenRefreshService starts
 * GCMRegisterService, which sends the InstanceID token to the rule's server and records it in
 * SharedPreferenceStore. GCMResponseService turns a received message into either a system
 * notification or, while MainActivity is in front, an AlertDialog. Both paths end with
 * OfferDetailActivity started with an OFFERS extra whose first offer has the id carried in the
 * message's customString. setUp restarts the app before each test.
 */
package com.dratarel.telekomshopapp.model.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.presentation.view.activities.MainActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.OfferDetailActivity;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.google.android.gms.iid.InstanceID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import de.telekom.telekomshop.R;
import standin.StandInRule;

/**
 * Push: the GCM token reaches the backend on a token refresh; a message becomes a
 * notification in the background and a question on the home screen in the foreground, and both
 * lead to the message's offer.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public StandInRule standIn = new StandInRule(false);
    private Application app;

    @Before
    public void setUp() {
        app = standIn.context;
        // Each test begins as a freshly started Application, as MainActivityTest does.
        StandInRule.restartApp(app);
    }

    @Test
    public void aRefreshedTokenReachesTheServer() throws Exception {
        // The refresh service is run with the InstanceID action. Its effect checked here is that
        // it starts GCMRegisterService.
        Robolectric.buildService(GCMTokenRefreshService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);
        // Robolectric does not run started services by itself, so the recorded intent is taken and
        // the register service is built and run by hand with it.
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals(GCMRegisterService.class.getName(), register.getComponent().getClassName());
        Robolectric.buildService(GCMRegisterService.class, register).create().startCommand(0, 1);

        // Registration completes asynchronously, so the test polls the already-sent flag before
        // comparing tokens.
        StandInRule.waitFor(() -> SharedPreferenceStore.getInstance(app).isPushTokenAlreadySent());
        // The token is fetched from InstanceID with the same sender id, so it is the value the
        // registration must have stored and sent.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM");
        assertEquals(token, SharedPreferenceStore.getInstance(app).getPushToken());
        // The server's registrations row for the app's web-service user must carry that token as
        // deviceToken.
        assertEquals(token, standIn.server.store().table("registrations").find("username", ApplicationInfo.getWsUsername(app)).get("deviceToken"));
    }

    @Test
    public void aMessageIsANotificationInTheBackgroundAndADialogInTheForegroundBothOpeningItsOffer() {
        // an app that has run before: its shop chosen, no prompts left
        standIn.chooseShop(101);
        // Clearing the migration, auto search and beacon tutorial prompts and marking the token as
        // sent keeps MainActivity's start from opening other screens. That way nextStarted yields
        // the offer detail.
        SharedPreferenceStore preferences = SharedPreferenceStore.getInstance(app);
        preferences.setNeedMigrationOfOlderPreferences(false);
        preferences.setAutoShopSearchEnabled(false);
        preferences.setBeaconTutorialShown(true);
        preferences.setPushTokenAlreadySent(true);
        receive();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected, because no MainActivity is running yet and the
        // message takes the background path.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Neues Angebot", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.push_icon, notification.getSmallIcon().getResId());
        // tapped: the home screen opens the offer
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = standIn.start(MainActivity.class, open);
        assertOffer201(StandInRule.nextStarted(main));

        // in the foreground the home screen asks first
        receive();
        // MainActivity is now in front, so the same message shows a dialog instead. The dialog
        // appears asynchronously, hence the wait.
        StandInRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The count stays at the earlier one, so the foreground path posts no further
        // notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Es gibt ein neues Angebot für Sie. Möchten Sie es jetzt ansehen?",
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // Accepting the question opens the same offer as tapping the notification.
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertOffer201(StandInRule.nextStarted(main));
    }

    @Test
    public void aMessageWithAnEmptyValueIsStillANotification() {
        standIn.chooseShop(101);
        // A trailing key with an empty value must not prevent the notification.
        receive("?oid=201?ot=OFFER?src=");
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    private static void assertOffer201(Intent detail) {
        assertEquals(OfferDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives a serialized OffersList whose first entry is offer 201, the
        // oid in the message.
        assertEquals(Integer.valueOf(201), ((OffersList) detail.getSerializableExtra("OFFERS")).get(0).getId());
    }

    private void receive() {
        // customString separates key=value pairs with '?'. oid 201 is the offer the assertions
        // expect.
        receive("?oid=201?ot=OFFER");
    }

    private void receive(String customString) {
        // Builds a GCM receive intent: from carries the app's sender id, and title is the text the
        // notification test expects as its title.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", app.getString(R.string.gcm_defaultSenderId))
                .putExtra("title", "Neues Angebot")
                .putExtra("message", "Smartphone X jetzt für 1 €")
                .putExtra("customString", customString);
        Robolectric.buildService(GCMResponseService.class, message).create().startCommand(0, 1);
    }
}
