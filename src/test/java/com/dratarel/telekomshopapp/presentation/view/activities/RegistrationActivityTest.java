/*
 * Robolectric tests register through the steps of RegistrationActivity as the login screen opens
 * it, check a taken e-mail, restore the PUK step in a new process and follow an activation link
 * from the splash screen. openRegistration keeps the screen's ActivityController in a field so
 * restoreInNewProcess can rebuild it, and fill enters the form the way a user does before a test
 * taps register. Steps are fragments found by tag and count as shown only while visible; shows
 * also needs the toolbar's next item to be visible. Outcomes are checked in the server's users,
 * mails and registrations tables.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dratarel.wsmodule.core.ApplicationInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;

import de.telekom.telekomshop.R;
import standin.StandInRule;

/** Registering from the login screen through the steps, and the e-mail's activation link. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();
    /**
     * Set by openRegistration; restoreInNewProcess needs the controller, not only the activity.
     */
    private ActivityController<RegistrationActivity> registrationScreen;

    @Test
    public void registersANewUserThroughTheSteps() {
        RegistrationActivity registration = fill(openRegistration(), "anna@example.org");
        // The password info link opens the PASSWORD step; back returns to INPUT, and idle runs the
        // pending work before the register tap.
        registration.findViewById(R.id.registration_password_info).performClick();
        waitFor(() -> step(registration, "PASSWORD") != null);
        registration.onBackPressed();
        waitFor(() -> step(registration, "INPUT") != null);
        idle();
        registration.findViewById(R.id.registration_registration).performClick();
        waitFor(() -> shows(registration, "PUK"));

        // The new user row must hold the title picked from the list and be inactive, and its
        // mail's link must carry its activation code after the tsg prefix.
        Map<String, String> user = standIn.server.store().table("users").find("email", "anna@example.org");
        assertEquals("WOMAN", user.get("title"));
        assertEquals("false", user.get("activated"));
        assertEquals("tsg://?activationID=" + user.get("activationCode"),
                standIn.server.store().table("mails").find("to", "anna@example.org").get("activationLink"));
        // The PUK step shows the value the server stored as personalQuestionAnswer.
        assertEquals(user.get("personalQuestionAnswer"),
                ((TextView) registration.findViewById(R.id.registration_puk_puk)).getText().toString());
        // The registrations row for the app's web-service username must point at the new user's
        // id.
        assertEquals(user.get("id"), standIn.server.store().table("registrations")
                .find("username", ApplicationInfo.getWsUsername(standIn.context)).get("userId"));

        // next on the PUK step leads to FINAL, where the same item is titled with the done string;
        // a second click finishes the screen with result code 101.
        shadowOf(registration).clickMenuItem(R.id.action_next);
        waitFor(() -> shows(registration, "FINAL"));
        assertEquals(standIn.context.getString(R.string.menu_done), nextItem(registration).getTitle().toString());
        shadowOf(registration).clickMenuItem(R.id.action_next);
        assertTrue(registration.isFinishing());
        assertEquals(101, shadowOf(registration).getResultCode());
    }

    @Test
    public void thePukIsShownAgainInANewProcess() {
        RegistrationActivity registration = fill(openRegistration(), "ben@example.org");
        registration.findViewById(R.id.registration_registration).performClick();
        waitFor(() -> shows(registration, "PUK"));
        String puk = ((TextView) registration.findViewById(R.id.registration_puk_puk)).getText().toString();

        // The new process starts with a fresh activity, so the PUK text can only come back through
        // saved state.
        RegistrationActivity restored = standIn.restoreInNewProcess(registrationScreen);
        assertEquals(puk, ((TextView) restored.findViewById(R.id.registration_puk_puk)).getText().toString());
    }

    @Test
    public void theActivationLinkOpensTheActivationPage() throws Exception {
        // The splash screen gets a VIEW intent with the activation link, starts MainActivity,
        // which starts WebviewActivity; started advances the clock until each start is recorded.
        SplashActivity splash = standIn.start(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tsg://?activationID=seed-activation-3")));
        MainActivity home = standIn.start(MainActivity.class, started(splash, MainActivity.class));
        WebviewActivity page = standIn.start(WebviewActivity.class, started(home, WebviewActivity.class));

        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL is built from the server's port and the activation id taken from the
        // link's query.
        assertEquals("http://127.0.0.1:" + standIn.server.port() + "/portal/activation/seed-activation-3", url);
        // The page that the WebView loads activates the account.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        assertEquals("true", standIn.server.store().table("users").find("id", "3").get("activated"));
    }

    /** The intent with which the given screen starts a screen of the given type (the clock moving on). */
    private static Intent started(Activity activity, Class<? extends Activity> type) {
        // A one-element array lets the lambda store the found intent, since locals captured by a
        // lambda must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll advances the main looper 10 ms so delayed starts run, then drains recorded
            // intents until one targets the type; intents for other screens are dropped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The next[0] == null test stops draining once a match is found, leaving any later
            // intents queued.
            for (Intent intent; next[0] == null && (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void aTakenEmailIsMarkedAtItsField() {
        RegistrationActivity registration = fill(openRegistration(), "kunde@example.org");
        registration.findViewById(R.id.registration_registration).performClick();
        // The error marker becomes visible once the taken e-mail is rejected; the text view then
        // holds the non-unique message, the INPUT step stays, only one user row has the e-mail and
        // the app is not registered.
        waitFor(() -> registration.findViewById(R.id.registration_email_error_1).getVisibility() == View.VISIBLE);

        assertEquals(standIn.context.getString(R.string.error_registration_non_unique),
                ((TextView) registration.findViewById(R.id.registration_email_error)).getText().toString());
        assertNotNull(step(registration, "INPUT"));
        assertEquals(1, standIn.server.store().table("users").findAll("email", "kunde@example.org").size());
        assertFalse(ApplicationInfo.isUserRegistered(standIn.context));
    }

    /** The registration as the login screen opens it. */
    private RegistrationActivity openRegistration() {
        // The registration tap starts RegistrationActivity for a result, and the recorded intent
        // is opened as that screen.
        LoginActivity login = standIn.start(LoginActivity.class, LoginActivity.createIntent(standIn.context, LoginActivity.LOGIN_FOR_MENU, 0));
        login.findViewById(R.id.login_registration).performClick();
        registrationScreen = standIn.open(RegistrationActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);
        return registrationScreen.get();
    }

    /** Fills the form as a user does: title from the list, names, e-mail, password, terms ticked. */
    private static RegistrationActivity fill(RegistrationActivity registration, String email) {
        // The title selector shows a list dialog, and the click at position 1 picks its second
        // entry, which the first test expects to be stored as WOMAN.
        registration.findViewById(R.id.registration_title_select).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        ((EditText) registration.findViewById(R.id.registration_first_name_input)).setText("Anna");
        ((EditText) registration.findViewById(R.id.registration_last_name_input)).setText("Beispiel");
        ((EditText) registration.findViewById(R.id.registration_email_input)).setText(email);
        ((EditText) registration.findViewById(R.id.registration_password_input)).setText("Sommer2024x");
        // The terms box is clicked rather than set so its listener runs; idle lets the posted
        // updates finish.
        registration.findViewById(R.id.registration_term_privacy_box).performClick();
        idle();
        return registration;
    }

    /** The step shown under this tag, or null. */
    private static android.support.v4.app.Fragment step(RegistrationActivity registration, String tag) {
        // findFragmentByTag can return a fragment that is added but not visible, so visibility is
        // checked as well.
        android.support.v4.app.Fragment fragment = registration.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    /** Whether the step is shown and the menu offers "next" on it. */
    private static boolean shows(RegistrationActivity registration, String tag) {
        return step(registration, tag) != null && nextItem(registration).isVisible();
    }

    private static android.view.MenuItem nextItem(RegistrationActivity registration) {
        // The next item is looked up in the toolbar's own menu.
        return ((android.support.v7.widget.Toolbar) registration.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_next);
    }

    private static void idle() {
        // Runs every task due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
