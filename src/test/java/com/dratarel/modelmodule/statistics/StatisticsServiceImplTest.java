/*
 * Sends six visit notifications through StatisticsServiceImpl for coupons, gift certificates, a
 * newsletter and a flyer page. The test then checks the rows the server records in its visits
 * table. The notifications are fired with a null callback, so the test waits until six rows exist.
 * Because the rows can arrive in any order, they are flattened to strings and sorted before being
 * compared against one expected list.
 */
package com.dratarel.modelmodule.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryServiceImpl;
import com.dratarel.wsmodule.models.Coupon;
import com.dratarel.wsmodule.models.Coupons;
import com.dratarel.wsmodule.models.GiftCertificate;
import com.dratarel.wsmodule.models.GiftCertificates;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInRule;
import standin.Store;

/** The visit statistics that no screen sends, recorded by the stand-in server per visit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsServiceImplTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void visitsOfLoyaltyCouponsGiftCertificatesNewslettersAndFlyersAreRecorded() {
        Priority priority = new Priority(Priority.PRIORITY_ONE);
        RetailerCountryServiceImpl countries = new RetailerCountryServiceImpl(standIn.context);
        // The countries call runs before the shop lookup, and shop 101 is then fetched and used as
        // the visited shop for every notification.
        standIn.callback(c -> countries.getRetailerCountries(priority, "DE", c));
        RetailerShopIds ids = new RetailerShopIds();
        ids.add(101);
        RetailerShop shop = ((RetailerShops) standIn.callback(c -> countries.getRetailerShops(priority, ids, c))).get(0);
        StatisticsServiceImpl statistics = new StatisticsServiceImpl(standIn.context);

        Coupons coupons = new Coupons();
        coupons.add(new Coupon());
        coupons.get(0).setId(41);
        // The list form and the single-coupon form are both recorded under the operation
        // notifyCouponsVisited, one with view LIST and one with view DETAIL; gift certificates
        // follow the same pattern.
        statistics.notifyCouponsVisited(priority, shop, coupons, null);
        statistics.notifyCouponVisited(priority, shop, 42, null);
        GiftCertificates certificates = new GiftCertificates();
        certificates.add(new GiftCertificate());
        certificates.get(0).setId(51);
        statistics.notifyGiftCertificatesVisited(priority, shop, certificates, null);
        statistics.notifyGiftCertificateVisited(priority, shop, 52, null);
        // The newsletter visit takes the shop ids instead of a shop, and is recorded as
        // newsletterDetailDisplayedStats with 101 in retailerShopIds.
        statistics.notifyNewsletterVisited(priority, 31, ids, null);
        statistics.notifyFlyerPageVisited(priority, shop, 71, 2, null);

        Store.Table visits = standIn.server.store().table("visits");
        // Waiting for exactly six rows keeps the read from running before the fire-and-forget
        // calls land.
        StandInRule.waitFor(() -> visits.size() == 6);
        List<String> seen = new ArrayList<>();
        for (Map<String, String> visit : visits.findAll()) {
            // Absent fields concatenate as "null": the flyer row gives "notifyFlyerPageVisited
            // nullnullnull71 null null101null", because only flyerId 71 and currentShopId 101 are
            // set.
            seen.add(visit.get("operation") + " " + visit.get("couponId") + visit.get("giftCertificateId")
                    + visit.get("newsletterId") + visit.get("flyerId") + " " + visit.get("view") + " " + visit.get("retailerShopId")
                    + visit.get("currentShopId") + visit.get("retailerShopIds"));
        }
        // Natural string order places "newsletter..." before every "notify..." entry, since 'e'
        // sorts before 'o'.
        seen.sort(null);
        assertEquals("[newsletterDetailDisplayedStats nullnull31null null nullnull101, "
                + "notifyCouponsVisited 41nullnullnull LIST 101nullnull, notifyCouponsVisited 42nullnullnull DETAIL 101nullnull, "
                + "notifyFlyerPageVisited nullnullnull71 null null101null, "
                + "notifyGiftCertificatesVisited null51nullnull LIST 101nullnull, "
                + "notifyGiftCertificatesVisited null52nullnull DETAIL 101nullnull]", seen.toString());
    }
}
