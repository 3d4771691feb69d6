package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.telekomshopapp.model.event.ResultEvent;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.presentation.TelekomShopApplication;
import com.dratarel.wsmodule.core.ApplicationInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.Map;
import java.util.function.BooleanSupplier;

import de.telekom.telekomshop.R;
import standin.StandInServer;

/** J4: logging in through the login screen against the stand-in server, and the app reset that logs out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(URI.create(app.getString(com.dratarel.wsmodule.R.string.checkver_url_golive)).getPort());
        ApplicationInfo.resetSDK(app);
        TelekomShopApplication.initInfo();
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logsInTheSeededUserAndAppResetLogsOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(app, LoginActivity.LOGIN_FOR_MENU, 7)).setup().get();
        login.findViewById(R.id.login_box).performClick();
        idle();

        submit(login, "kunde@example.org", "Passwort123");
        waitFor(login::isFinishing);

        Map<String, String> registration = server.store().table("registrations")
                .find("username", ApplicationInfo.getWsUsername(app));
        assertEquals("1", registration.get("userId"));
        assertEquals(registration.get("password"), ApplicationInfo.getWsPassword(app));
        assertEquals(LoginState.REGISTERED, SharedPreferenceStore.getInstance(app).getUserRegistrationType());
        ResultEvent result = EventBus.getDefault().getStickyEvent(ResultEvent.class);
        assertTrue(result.isSuccess());
        assertEquals(LoginActivity.LOGIN_FOR_MENU, result.getRequestCode());
        assertEquals(7, result.getObjectId());

        // The app has no log-out of its own: resetting the app in the settings drops the login.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app)).setup().get();
        settings.findViewById(R.id.settings_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertNull(ApplicationInfo.getWsUsername(app));
        assertEquals(LoginState.ANONYMOUS, SharedPreferenceStore.getInstance(app).getUserRegistrationType());
    }

    @Test
    public void refusedLoginsShowTheServersReason() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(app, LoginActivity.LOGIN_FOR_MENU, 0)).setup().get();
        login.findViewById(R.id.login_box).performClick();
        idle();

        submit(login, "kunde@example.org", "falsch");
        assertEquals(app.getString(R.string.error_login), snackbar(login));
        submit(login, "gesperrt@example.org", "Passwort123");
        assertEquals(app.getString(R.string.error_login_locked), snackbar(login));
        submit(login, "neu@example.org", "Passwort123");
        assertEquals(app.getString(R.string.error_login_unactivated), snackbar(login));

        assertFalse(login.isFinishing());
        assertFalse(ApplicationInfo.isUserRegistered(app));
    }

    /** Types the credentials and taps login. */
    private void submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        String before = snackbar(login);
        login.findViewById(R.id.login_login).performClick();
        waitFor(() -> login.isFinishing() || !snackbar(login).equals(before));
    }

    private static String snackbar(Activity activity) {
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        return text != null ? text.getText().toString() : "";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
