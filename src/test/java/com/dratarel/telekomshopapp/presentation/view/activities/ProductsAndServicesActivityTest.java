/*
 * A Robolectric test walks the products and services tree of shop 101: top-level entries arrive
 * from the server, an internal link starts WebviewActivity with its URL as an extra, a group opens
 * in place with its name as the toolbar title, and an external link starts a VIEW intent. The
 * screen's ActivityController is kept so the same screen can be restored in a new process at the
 * end.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInRule.clickText;
import static standin.StandInRule.shown;
import static standin.StandInRule.waitFor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.telekom.telekomshop.R;
import standin.StandInRule;

/** The products and services tree of the current shop, from the server's link structure. */
@RunWith(RobolectricTestRunner.class)
public class ProductsAndServicesActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theTreeOpensASubGroupAnInternalAndAnExternalLink() {
        // The shop is chosen before the screen opens, so the tree is requested for shop 101.
        standIn.chooseShop(101);
        ActivityController<ProductsAndServicesActivity> screen = standIn.open(ProductsAndServicesActivity.class,
                ProductsAndServicesActivity.createIntent(standIn.context));
        ProductsAndServicesActivity activity = screen.get();
        waitFor(() -> shown(activity, "Hilfe") != null);
        assertNotNull(shown(activity, "Mobilfunk"));

        clickText(activity, "Hilfe");
        // An internal entry does not go to a browser: the next started activity is WebviewActivity
        // with the page URL in its URL extra.
        Intent webView = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), webView.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/portal/content/help", webView.getStringExtra(WebviewActivity.URL));

        clickText(activity, "Mobilfunk");
        waitFor(() -> shown(activity, "Smartphones") != null);
        assertEquals("Mobilfunk", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // each entry shows its own image: the group "Tarife" image 603, grey 6c6c6c
        ImageView image = (ImageView) ((ViewGroup) shown(activity, "Tarife").getParent()).findViewById(R.id.item_img);
        // The image arrives asynchronously, so the wait holds until a BitmapDrawable is set.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xff6c6c6c, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));

        clickText(activity, "Smartphones");
        // An external entry hands its URL to the system as ACTION_VIEW data rather than as an
        // extra.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:18080/portal/content/smartphones", browser.getDataString());

        // brought back in a new process, the screen shows the same group again
        ProductsAndServicesActivity restored = standIn.restoreInNewProcess(screen);
        waitFor(() -> shown(restored, "Smartphones") != null);
    }
}
