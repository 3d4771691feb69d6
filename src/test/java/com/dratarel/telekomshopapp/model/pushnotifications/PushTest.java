package com.dratarel.telekomshopapp.model.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dratarel.modelmodule.contenttype.DeepLinkType;
import com.dratarel.telekomshopapp.model.event.TeaserEntry;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.presentation.view.activities.MainActivity;
import com.dratarel.telekomshopapp.presentation.view.activities.SettingsActivity;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.google.android.gms.iid.InstanceID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.telekom.telekomshop.R;
import standin.StandInRule;

/**
 * Push (J16): the GCM token reaches the backend on a token refresh; a message becomes a
 * notification in the background and an event in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public StandInRule standIn = new StandInRule(false);
    private Application app;

    @Before
    public void setUp() {
        app = standIn.context;
        StandInRule.restartApp(app);
    }

    @Test
    public void aRefreshedTokenReachesTheServer() throws Exception {
        Robolectric.buildService(GCMTokenRefreshService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals(GCMRegisterService.class.getName(), register.getComponent().getClassName());
        Robolectric.buildService(GCMRegisterService.class, register).create().startCommand(0, 1);

        StandInRule.waitFor(() -> SharedPreferenceStore.getInstance(app).isPushTokenAlreadySent());
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM");
        assertEquals(token, SharedPreferenceStore.getInstance(app).getPushToken());
        assertEquals(token, standIn.server.store().table("registrations").find("username", ApplicationInfo.getWsUsername(app)).get("deviceToken"));
    }

    @Test
    public void aMessageIsANotificationInTheBackgroundAndAnEventInTheForeground() {
        receive();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Neues Angebot", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.push_icon, notification.getSmallIcon().getResId());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(DeepLinkType.OFFER, open.getSerializableExtra("OBJECT_TYPE"));
        assertEquals("201", open.getStringExtra("OBJECT_ID"));

        Entries entries = new Entries();
        EventBus.getDefault().register(entries);
        standIn.start(SettingsActivity.class, SettingsActivity.createIntent(app));
        receive();
        EventBus.getDefault().unregister(entries);
        assertEquals(1, entries.size());
        assertEquals(DeepLinkType.OFFER, entries.get(0).getKind());
        assertEquals("201", entries.get(0).getLabel());
        // no second notification
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    public static class Entries extends ArrayList<TeaserEntry> {
        @Subscribe
        public void onEvent(TeaserEntry entry) {
            add(entry);
        }
    }

    private void receive() {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", app.getString(R.string.gcm_defaultSenderId))
                .putExtra("title", "Neues Angebot")
                .putExtra("message", "Smartphone X jetzt für 1 €")
                .putExtra("customString", "?oid=201?ot=OFFER");
        Robolectric.buildService(GCMResponseService.class, message).create().startCommand(0, 1);
    }
}
