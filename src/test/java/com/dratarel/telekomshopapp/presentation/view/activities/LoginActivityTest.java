/*
 * Runs LoginActivity and SettingsActivity against the server held by StandInRule. A correct login
 * must close the screen, store the web-service credentials and registration type, and post a
 * sticky ResultEvent carrying the intent's request code and object id. Refused logins must leave
 * the screen open and show the matching error text in the snackbar. The forgot-data and terms
 * links must open WebviewActivity on portal pages. Sticky events are cleared before each test so
 * that a ResultEvent from an earlier test cannot pass the check.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInRule.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.telekomshopapp.model.event.ResultEvent;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.wsmodule.core.ApplicationInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import de.telekom.telekomshop.R;
import standin.StandInRule;

/** Logging in through the login screen against the stand-in server, and the app reset that logs out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void setUp() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void logsInTheSeededUserAndAppResetLogsOut() {
        // Request code LOGIN_FOR_MENU and object id 7 go in here and must come back unchanged in
        // the ResultEvent.
        LoginActivity login = standIn.start(LoginActivity.class, LoginActivity.createIntent(standIn.context, LoginActivity.LOGIN_FOR_MENU, 7));
        login.findViewById(R.id.login_box).performClick();
        idle();

        submit(login, "kunde@example.org", "Passwort123");
        // Success closes the activity asynchronously, so the test polls isFinishing.
        waitFor(login::isFinishing);

        Map<String, String> registration = standIn.server.store().table("registrations")
                .find("username", ApplicationInfo.getWsUsername(standIn.context));
        // The account has userId 1 on the server. The password the app keeps must equal the one
        // recorded in its registration row.
        assertEquals("1", registration.get("userId"));
        assertEquals(registration.get("password"), ApplicationInfo.getWsPassword(standIn.context));
        assertEquals(LoginState.REGISTERED, SharedPreferenceStore.getInstance(standIn.context).getUserRegistrationType());
        ResultEvent result = EventBus.getDefault().getStickyEvent(ResultEvent.class);
        assertTrue(result.isSuccess());
        assertEquals(LoginActivity.LOGIN_FOR_MENU, result.getRequestCode());
        assertEquals(7, result.getObjectId());

        // The app has no log-out of its own: resetting the app in the settings drops the login.
        SettingsActivity settings = standIn.start(SettingsActivity.class, SettingsActivity.createIntent(standIn.context));
        // The reset asks for confirmation first, and pressing the positive button of that dialog
        // carries it out.
        settings.findViewById(R.id.settings_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running one second of main-looper time lets the reset's posted work finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settings.isFinishing());
        // After the reset the web-service username is gone and the registration type is ANONYMOUS
        // again.
        assertNull(ApplicationInfo.getWsUsername(standIn.context));
        assertEquals(LoginState.ANONYMOUS, SharedPreferenceStore.getInstance(standIn.context).getUserRegistrationType());
    }

    @Test
    public void refusedLoginsShowTheServersReason() {
        LoginActivity login = standIn.start(LoginActivity.class, LoginActivity.createIntent(standIn.context, LoginActivity.LOGIN_FOR_MENU, 0));
        login.findViewById(R.id.login_box).performClick();
        idle();

        submit(login, "kunde@example.org", "falsch");
        // Each refusal maps to its own string resource. The three accounts give a wrong password,
        // a locked account and one not yet activated.
        assertEquals(standIn.context.getString(R.string.error_login), snackbar(login));
        submit(login, "gesperrt@example.org", "Passwort123");
        assertEquals(standIn.context.getString(R.string.error_login_locked), snackbar(login));
        submit(login, "neu@example.org", "Passwort123");
        assertEquals(standIn.context.getString(R.string.error_login_unactivated), snackbar(login));

        // None of the three refusals may close the screen or register the user.
        assertFalse(login.isFinishing());
        assertFalse(ApplicationInfo.isUserRegistered(standIn.context));
    }

    @Test
    public void linksOpenThePortalPagesInTheWebView() {
        LoginActivity login = standIn.start(LoginActivity.class, LoginActivity.createIntent(standIn.context, LoginActivity.LOGIN_FOR_MENU, 0));
        // Portal pages are served by the rule's server on a local port, so the expected prefix is
        // built from that port.
        String portal = "http://127.0.0.1:" + standIn.server.port() + "/portal/";

        login.findViewById(R.id.login_forgot_data).performClick();
        assertEquals(portal + "account/password", webPage(login));
        TextView terms = (TextView) login.findViewById(R.id.login_term_privacy);
        // The terms-and-privacy text carries its links as ClickableSpans. The first is expected to
        // be the terms of use and the second the privacy policy, and calling onClick does what a
        // tap would.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[0].onClick(terms);
        // The page name continues after terms_of_use_, so only the prefix is compared.
        assertTrue(webPage(login).startsWith(portal + "content/terms_of_use_"));
        links[1].onClick(terms);
        assertTrue(webPage(login).startsWith(portal + "content/policy_"));
    }

    /** The page of the WebView screen that the login screen opens next. */
    private static String webPage(LoginActivity login) {
        Intent page = StandInRule.nextStarted(login);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The page address travels in the URL extra.
        return page.getStringExtra(WebviewActivity.URL);
    }

    /** Types the credentials, taps login and waits for the screen to close or show a message. */
    private static void submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // The current text is kept so that the wait can tell a new message from one an earlier
        // submit left behind.
        String before = snackbar(login);
        login.findViewById(R.id.login_login).performClick();
        // The clock moves on, so that the previous message gives way to the next.
        waitFor(() -> {
            // Each poll advances the looper by 10 ms and succeeds on either outcome. A success
            // that closes the screen and a refusal that changes the snackbar both end the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return login.isFinishing() || !snackbar(login).equals(before);
        });
    }

    private static String snackbar(Activity activity) {
        TextView text = (TextView) activity.findViewById(R.id.snackbar_text);
        // When no snackbar is shown yet, the text reads as empty instead of null.
        return text != null ? text.getText().toString() : "";
    }

    private static void idle() {
        // idle runs only the tasks already due on the main looper and does not move its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
