/*
 * Runs the app end to end in one Robolectric test. StandInServer is started on the port of the
 * checkver_url_golive string, and the location SDK's base URL preference is pointed at the same
 * server. The loop then follows started intents from the launcher intent. Each step builds the
 * app's own activity, answers a permission request with a denial, or only logs an intent aimed
 * elsewhere. It then uses settle to run the main looper until the visible texts stop changing,
 * prints them, and polls for the next intent with nextStarted. texts lays the window out
 * phone-sized and walks it with collect, skipping hidden views and closed drawers.
 */
package de.telekom.telekomshop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import standin.StandInServer;

/**
 * The start command (README): starts the stand-in server on the port of the checkver setting and
 * runs the app under Robolectric from the manifest's Application and launcher activity, following
 * every screen it opens and printing each with its visible texts. A location permission request
 * is declined (there is no device location here). Run with {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own URL string, so the app's requests reach this server
        // without changing their host setting.
        StandInServer server = StandInServer.start(URI.create(app.getString(R.string.checkver_url_golive)).getPort());
        try {
            System.out.println("== stand-in server on http://127.0.0.1:" + server.port() + "/");
            // the location SDK's base URL setting, pointed at the same server
            app.getSharedPreferences("BP_SHARED_PREFERENCES", 0).edit()
                    .putString("BASE_API_URL", "http://127.0.0.1:" + server.port() + "/sdk/").commit();
            System.out.println("== application " + app.getClass().getName());
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            // Ends when no new intent arrives, or after 10 steps, so screens that keep starting
            // one another cannot loop forever.
            for (int step = 0; next != null && step < 10; step++) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    System.out.println("== location permission asked: declined");
                    screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            new int[]{PackageManager.PERMISSION_DENIED});
                } else if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get();
                } else {
                    System.out.println("== handed to another app: " + next);
                }
                String texts = settle(screen);
                System.out.println("== screen " + screen.getClass().getSimpleName());
                System.out.print(texts);
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // followed only once.
                next = nextStarted(app);
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the visible texts have not changed for a second (at most 30 s). */
    private static String settle(Activity screen) throws InterruptedException {
        String texts = texts(screen);
        // stable marks the last change of the texts; each change restarts the one-second window.
        // Example: texts change at 0.4 s and 1.2 s, so the loop returns at about 2.2 s. The 30 s
        // end bounds screens whose texts never settle.
        long stable = System.currentTimeMillis();
        long end = stable + 30000;
        while (System.currentTimeMillis() - stable < 1000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads, such as network calls to the server, time
            // to post their results to the main looper before the next idle.
            Thread.sleep(50);
            String now = texts(screen);
            if (!now.equals(texts)) {
                texts = now;
                stable = System.currentTimeMillis();
            }
        }
        return texts;
    }

    /** The next screen the app starts, waiting up to 3 s for it (the splash waits 1.5 s). */
    private static Intent nextStarted(Application app) throws InterruptedException {
        // The wait covers delayed starts; the loop idles the looper between polls so that timed
        // main-looper messages can run.
        long end = System.currentTimeMillis() + 3000;
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private static String texts(Activity screen) {
        StringBuilder texts = new StringBuilder();
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 1080×1920, as StandInRule.shown does,
        // before its views are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        collect(root, texts, "   ");
        // Only the most recent dialog is checked, and its texts are printed after the screen's
        // texts under a [dialog] marker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("   [dialog]\n");
            collect(dialog.getWindow().getDecorView(), texts, "   ");
        }
        return texts.toString();
    }

    /**
     * A DrawerLayout child whose layout params carry a gravity is a drawer, and its texts are
     * skipped while it is not open even though it stays VISIBLE. The content child has NO_GRAVITY
     * and is always walked.
     */
    private static boolean isClosedDrawer(View view) {
        return view.getParent() instanceof DrawerLayout
                && ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity != Gravity.NO_GRAVITY
                && !((DrawerLayout) view.getParent()).isDrawerOpen(view);
    }

    /**
     * Walks the tree depth-first, in child order, at one fixed indent. A view that is not VISIBLE
     * cuts off its whole subtree, and empty TextViews add no line.
     */
    private static void collect(View view, StringBuilder texts, String indent) {
        if (view.getVisibility() != View.VISIBLE || isClosedDrawer(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, indent);
            }
        }
    }
}
