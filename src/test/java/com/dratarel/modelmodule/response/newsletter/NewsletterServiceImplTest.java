/*
 * Fetches the newsletters of shop 103, then newsletter 31 in detail, then a URL for it. The URL is
 * then opened directly, so the test covers both the URL's form and the page the server serves
 * there.
 */
package com.dratarel.modelmodule.response.newsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.commonservice.ContentType;
import com.dratarel.wsmodule.models.commonservice.Newsletter;
import com.dratarel.wsmodule.models.commonservice.Newsletters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import standin.StandInRule;

/** Newsletters of the shops, one newsletter and the page of its URL, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsletterServiceImplTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theShopsNewslettersOneNewsletterAndItsPage() throws Exception {
        Priority priority = new Priority(Priority.PRIORITY_ONE);
        NewsletterServiceImpl newsletters = new NewsletterServiceImpl(standIn.context);
        RetailerShopIds shops = new RetailerShopIds();
        shops.add(103);

        // Two newsletters come back for the shop list; the second has id 31, which the rest of the
        // test uses.
        Newsletters valid = (Newsletters) standIn.callback(c -> newsletters.getNewsletters(priority, shops, 10, c));
        assertEquals(2, valid.size());
        assertEquals("Köln feiert", valid.get(0).getTitle());
        assertEquals(Integer.valueOf(31), valid.get(1).getId());

        // The newsletter's elements come in order: a text element first, then an image.
        Newsletter text = (Newsletter) standIn.callback(c -> newsletters.getNewsletter(priority, 31, true, c));
        assertEquals("Jetzt vorbestellen.", text.getNewsletterElements().get(0).getContent());
        assertEquals(ContentType.IMAGE, text.getNewsletterElements().get(1).getContentType());

        String url = (String) standIn.callback(c -> newsletters.getNewsletterUrl(priority, 31, 320, c));
        // The URL is built from the server's current port, with the requested width 320 as a query
        // parameter.
        assertEquals("http://127.0.0.1:" + standIn.server.port() + "/portal/newsletter/31?width=320", url);
        try (InputStream page = new URL(url).openStream()) {
            // The "\\A" delimiter matches only at the start of input, so the Scanner returns the
            // whole page as one token.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<h1>Neu im Shop</h1>"));
        }
    }
}
