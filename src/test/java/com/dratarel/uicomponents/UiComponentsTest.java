/*
 * Checks three UI library widgets inside one bare activity: ConfirmDialog's callbacks,
 * SlidingTabLayout bound to a ViewPager, and FontHelper's typefaces in an inflated layout. Each
 * dialog click is followed by idling the main looper, so that callbacks running after the click
 * are recorded in order.
 */
package com.dratarel.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratarel.uicomponents.dialogs.ConfirmDialog;
import com.dratarel.uicomponents.fonts.FontHelper;
import com.dratarel.uicomponents.tabs.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import de.telekom.telekomshop.R;

/**
 * No application rule or server is used; the AppCompatActivity built in the test hosts every
 * widget.
 */
@RunWith(RobolectricTestRunner.class)
public class UiComponentsTest {

    @Test
    public void dialogAnswersTabsAndFonts() {
        // setup runs the activity's lifecycle through to resumed, so dialogs can be shown on it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // Both callback styles: yes reaches onConfirm (or onPositive), no reaches onDecline, and
        // every close ends in onDismiss.
        final List<String> calls = new ArrayList<>();
        ConfirmDialog.ConfirmCallback callback = new ConfirmDialog.ConfirmCallback() {
            @Override public void onConfirm() { calls.add("confirm"); }
            @Override public void onDecline() { calls.add("decline"); }
            @Override public void onDismiss() { calls.add("dismiss"); }
        };
        // With the true flag the positive button reaches onConfirm; the third dialog passes false
        // and gets onPositive instead.
        click(ConfirmDialog.show(activity, "Hinweis", "Frage", "Nein", null, "Ja", true, callback), AlertDialog.BUTTON_POSITIVE);
        click(ConfirmDialog.show(activity, "Hinweis", "Frage", "Nein", null, "Ja", true, callback), AlertDialog.BUTTON_NEGATIVE);
        // Only onPositive is overridden here; the expected list ends with positive and no dismiss,
        // so nothing is recorded when this dialog closes.
        click(ConfirmDialog.show(activity, "Hinweis", "Frage", "Nein", null, "Ja", false, new ConfirmDialog.ConfirmCallback() {
            @Override public void onPositive() { calls.add("positive"); }
        }), AlertDialog.BUTTON_POSITIVE);
        // Two dialogs with two entries each, then one with one entry, make five entries in click
        // order.
        assertEquals("[confirm, dismiss, decline, dismiss, positive]", calls.toString());

        // The tabs show the pager's titles and a tap selects the page.
        ViewPager pager = new ViewPager(activity);
        // Two pages; each is an empty View added to the container and identified by itself.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public CharSequence getPageTitle(int position) { return position == 0 ? "KARTE" : "LISTE"; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        SlidingTabLayout tabs = new SlidingTabLayout(activity, null);
        tabs.setViewPager(pager);
        // The tab strip is the layout's first child, with one TextView per page in page order.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        assertEquals("LISTE", ((TextView) strip.getChildAt(1)).getText().toString());
        // Page 0 starts out selected.
        assertTrue(strip.getChildAt(0).isSelected());
        // A tab tap moves the pager and moves the selection from tab 0 to tab 1.
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        // A Vp widget takes the font its layout names; a missing font file gives the default.
        FontHelper.init(activity.getPackageName());
        View toolbar = activity.getLayoutInflater().inflate(R.layout.activity_default, null);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // assertSame holds only if getTypeface returns the very instance the title already uses,
        // so the typeface is reused per name.
        assertSame(FontHelper.getTypeface(activity, activity.getString(R.string.telegrotesk_medium)), title.getTypeface());
        assertNotSame(Typeface.DEFAULT, title.getTypeface());
        // A font file that cannot be loaded yields Typeface.DEFAULT.
        assertSame(Typeface.DEFAULT, FontHelper.loadTypeface(activity, "missing.ttf"));
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs the callbacks that follow the click, such as onDismiss.
        ShadowLooper.idleMainLooper();
    }
}
