package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dratarel.telekomshopapp.presentation.TelekomShopApplication;
import com.dratarel.wsmodule.core.ApplicationInfo;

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

/** J5: registering from the login screen through the steps. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private Application app;
    private StandInServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(URI.create(app.getString(com.dratarel.wsmodule.R.string.checkver_url_golive)).getPort());
        ApplicationInfo.resetSDK(app);
        TelekomShopApplication.initInfo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registersANewUserThroughTheSteps() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.createIntent(app, LoginActivity.LOGIN_FOR_MENU, 0)).setup().get();
        login.findViewById(R.id.login_registration).performClick();
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();

        registration.findViewById(R.id.registration_title_select).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        ((EditText) registration.findViewById(R.id.registration_first_name_input)).setText("Anna");
        ((EditText) registration.findViewById(R.id.registration_last_name_input)).setText("Beispiel");
        ((EditText) registration.findViewById(R.id.registration_email_input)).setText("anna@example.org");
        ((EditText) registration.findViewById(R.id.registration_password_input)).setText("Sommer2024x");
        registration.findViewById(R.id.registration_term_privacy_box).performClick();
        idle();
        registration.findViewById(R.id.registration_registration).performClick();
        waitFor(() -> shows(registration, "PUK"));

        Map<String, String> user = server.store().table("users").find("email", "anna@example.org");
        assertEquals("WOMAN", user.get("title"));
        assertEquals("false", user.get("activated"));
        assertEquals(user.get("personalQuestionAnswer"),
                ((TextView) registration.findViewById(R.id.registration_puk_puk)).getText().toString());
        assertEquals(user.get("id"), server.store().table("registrations")
                .find("username", ApplicationInfo.getWsUsername(app)).get("userId"));

        shadowOf(registration).clickMenuItem(R.id.action_next);
        waitFor(() -> shows(registration, "FINAL"));
        assertEquals(app.getString(R.string.menu_done), nextItem(registration).getTitle().toString());
        shadowOf(registration).clickMenuItem(R.id.action_next);
        assertTrue(registration.isFinishing());
        assertEquals(101, shadowOf(registration).getResultCode());
    }

    /** Whether the step is shown and the menu offers "next" on it. */
    private static boolean shows(RegistrationActivity registration, String step) {
        android.support.v4.app.Fragment fragment = registration.getSupportFragmentManager().findFragmentByTag(step);
        return fragment != null && fragment.isVisible() && nextItem(registration).isVisible();
    }

    private static android.view.MenuItem nextItem(RegistrationActivity registration) {
        return ((android.support.v7.widget.Toolbar) registration.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_next);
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
