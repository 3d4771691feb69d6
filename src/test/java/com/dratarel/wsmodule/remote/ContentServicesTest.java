/*
 * Checks two facade calls against the data of StandInServer: Offers.getBanners for country 1 and
 * shop 103 must yield two banners whose first content is "201", and after
 * Receipts.makeReceiptInvisible(7002) the logged-in user's receipt list shrinks from two entries
 * to one, leaving receipt 7001. JUnit builds a new StandInRule for each test, so the receipt
 * change does not reach the banner test.
 */
package com.dratarel.wsmodule.remote;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptsList;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInRule;

/**
 * Facade calls whose answers no screen test reads, through the app's layer to the in-process
 * stand-in server (shops-data.xml, content-data.xml): a shop's banners (the home screen's
 * slider) and a receipt made invisible.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentServicesTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void aShopsBannersAreParsedIntoTheModels() {
        // Only the country id is set; the banner lookup needs nothing more from the country here.
        RetailerCountry country = new RetailerCountry();
        country.setId(1);
        RetailerShopIds shopIds = new RetailerShopIds();
        shopIds.add(103);

        Banners banners = standIn.<Banners>await(r -> new Offers(standIn.context).getBanners(country, shopIds, r)).getResult();

        assertEquals(2, banners.size());
        assertEquals("201", banners.get(0).getContent());
    }

    @Test
    public void aReceiptMadeInvisibleLeavesTheUsersList() {
        // Logging in first makes the receipt calls run as this user.
        standIn.logIn("kunde@example.org", "Passwort123");
        Receipts receipts = new Receipts(standIn.context);
        // Offset 0 with a page size of 25 fetches both receipts in a single page.
        assertEquals(2, standIn.<ReceiptsList>await(r -> receipts.getReceipts(0, 25, r)).getResult().size());

        // The call's result is not inspected; the second listing is the check.
        standIn.<Void>await(r -> receipts.makeReceiptInvisible(7002, r));

        ReceiptsList left = standIn.<ReceiptsList>await(r -> receipts.getReceipts(0, 25, r)).getResult();
        assertEquals(1, left.size());
        assertEquals(Integer.valueOf(7001), left.get(0).getId());
    }
}
