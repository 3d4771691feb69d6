/*
 * Runs LoyaltyOperationsImpl against the standIn rule's server as user 1 at shop 101. Each call is
 * checked both by its result and by the server's tables. The first test walks one card from
 * registration through points, a voucher exchange, coupon activation and deregistration, so each
 * step relies on the state left by the ones before. The second test checks that a wrong
 * registration, a too costly exchange and a reused creation token are refused without changing
 * stored rows. Helpers set up the shop and user, build the card registration, make a direct
 * Loyalty call and list coupon ids.
 */
package com.dratarel.modelmodule.loyalty.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.wsmodule.models.Coupon;
import com.dratarel.wsmodule.models.Coupons;
import com.dratarel.wsmodule.models.GiftCertificates;
import com.dratarel.wsmodule.models.LoyaltyRetailerCountries;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.SingleExchangedLoyaltyVoucher;
import com.dratarel.wsmodule.models.commonservice.ActivationCodeUsageResponse;
import com.dratarel.wsmodule.models.loyaltyservice.LoyaltyCardRegistration;
import com.dratarel.wsmodule.models.loyaltyservice.LoyaltyProvider;
import com.dratarel.wsmodule.models.loyaltyservice.Points;
import com.dratarel.wsmodule.models.loyaltyservice.Status;
import com.dratarel.wsmodule.models.loyaltyservice.Transactions;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.remote.Loyalty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import standin.StandInRule;

/**
 * The loyalty calls of the model module (cards, points, vouchers, coupons, activation codes)
 * against the stand-in server's loyalty programme (loyalty-data.xml), as the logged-in user 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoyaltyOperationsImplTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private final Priority priority = new Priority(Priority.PRIORITY_ONE);

    @Test
    public void aRegisteredCardCollectsPointsBuysAVoucherAndActivatesCoupons() {
        RetailerShop shop = loggedInAt(101);
        RetailerShopIds shopIds = new RetailerShopIds();
        shopIds.add(101);
        LoyaltyOperationsImpl loyalty = new LoyaltyOperationsImpl(standIn.context);

        LoyaltyCardRegistration registration = card9276000001(1980);
        Integer card = (Integer) standIn.callback(c -> loyalty.registerCustomerLoyaltyCard(priority, registration, c));
        // The id returned by registration finds a stored card row owned by user 1.
        assertEquals("1", standIn.server.store().table("customerLoyaltyCards").find("id", String.valueOf(card)).get("userId"));
        assertEquals(Integer.valueOf(1250), ((Points) standIn.callback(c -> loyalty.getPoints(priority, card, c))).getPoints());
        // the first page of one booking is the newest
        Transactions newest = this.<Transactions>await(r -> new Loyalty(standIn.context).getPointsTransactions(card, 0, 1, r));
        // Exactly one booking comes back, worth 250 of the card's 1250 points.
        assertEquals(1, newest.size());
        assertEquals(Integer.valueOf(250), newest.get(0).getPoints());

        SingleExchangedLoyaltyVoucher voucher = (SingleExchangedLoyaltyVoucher) standIn.callback(
                c -> loyalty.exchangePointsForGiftCertificate(priority, card, 500, c));
        assertEquals("5 € Prämie", voucher.getLoyaltyVoucher().getTitle());
        // Trading 500 points leaves 1250 - 500 = 750.
        assertEquals(Integer.valueOf(750), ((Points) standIn.callback(c -> loyalty.getPoints(priority, card, c))).getPoints());
        // The first voucher listed is 901, INACTIVE until makeLoyaltyVoucherInstancesActive, after
        // which its stored instance row reads READY.
        GiftCertificates vouchers = (GiftCertificates) standIn.callback(c -> loyalty.getGiftCertificates(priority, card, shop, shopIds, 0, 1, c));
        assertEquals(Integer.valueOf(901), vouchers.get(0).getId());
        assertEquals(Status.INACTIVE, vouchers.get(0).getStatus());
        standIn.callback(c -> loyalty.makeLoyaltyVoucherInstancesActive(priority, 901, c));
        assertEquals("READY", standIn.server.store().table("voucherInstances").find("voucherId", "901").get("status"));

        // Two coupons, 801 and 802, are listed before any activation code is used.
        assertEquals(Arrays.asList(801, 802), ids((Coupons) standIn.callback(c -> loyalty.getCoupons(priority, card, shop, shopIds, 0, 10, c))));
        standIn.callback(c -> loyalty.makeLoyaltyCouponInstancesActive(priority, 801, c));
        assertEquals(Status.READY, ((Coupon) standIn.callback(c -> loyalty.getCoupon(priority, card, shop, 801, shopIds, c))).getStatus());
        // an activation code brings a coupon that is not public
        ActivationCodeUsageResponse code = (ActivationCodeUsageResponse) standIn.callback(
                c -> loyalty.requestActivationCodeUsage(priority, 1, "PUNKTE2X", c));
        Coupon doublePoints = (Coupon) standIn.callback(
                c -> loyalty.activateCouponInstanceFromCreationToken(priority, code.getObjectCreationToken(), card, shop, shopIds, c));
        assertEquals(Status.READY, doublePoints.getStatus());
        // Activating the coupon from the code's creation token adds 803 to the card's list, after
        // 801 and 802.
        assertEquals(Arrays.asList(801, 802, 803), ids((Coupons) standIn.callback(c -> loyalty.getCoupons(priority, card, shop, shopIds, 0, 10, c))));

        LoyaltyRetailerCountries countries = (LoyaltyRetailerCountries) standIn.callback(
                c -> loyalty.getLoyaltySubscribedRetailerCountries(priority, "DE", c));
        // The card's 750 points also show up through the retailer-country listing for "DE".
        assertEquals(Integer.valueOf(750), countries.get(0).getBonusPrograms().get(0).getCustomerLoyaltyCard().getPointsCount());

        standIn.callback(c -> loyalty.deregisterCustomerLoyaltyCard(priority, card, c));
        // Deregistering deletes the card row, so find returns null for its id.
        assertNull(standIn.server.store().table("customerLoyaltyCards").find("id", String.valueOf(card)));
    }

    @Test
    public void refusedRequestsChangeNothing() {
        RetailerShop shop = loggedInAt(101);
        LoyaltyOperationsImpl loyalty = new LoyaltyOperationsImpl(standIn.context);
        LoyaltyCardRegistration registration = card9276000001(1981);
        // The row count taken before the attempt shows that the refused registration stored
        // nothing.
        int cards = standIn.server.store().table("customerLoyaltyCards").size();

        // The registration differs from the first test's only in the year of birth passed to
        // card9276000001, and here it is refused.
        assertTrue(standIn.callback(c -> loyalty.registerCustomerLoyaltyCard(priority, registration, c)) instanceof ErrorResponse);
        assertEquals(cards, standIn.server.store().table("customerLoyaltyCards").size());
        // card 401 has 300 points: not enough for the 1200-point voucher
        assertTrue(standIn.callback(c -> loyalty.exchangePointsForGiftCertificate(priority, 401, 1200, c)) instanceof ErrorResponse);
        // After the refusal the balance is still 300, so no points were taken.
        assertEquals(Integer.valueOf(300), ((Points) standIn.callback(c -> loyalty.getPoints(priority, 401, c))).getPoints());
        // a creation token works once
        ActivationCodeUsageResponse code = (ActivationCodeUsageResponse) standIn.callback(
                c -> loyalty.requestActivationCodeUsage(priority, 1, "GEBURTSTAG", c));
        // shopIds is passed as null here, unlike the coupon calls in the first test.
        standIn.callback(c -> loyalty.activateVoucherInstanceFromCreationToken(priority, code.getObjectCreationToken(), 401, shop, null, c));
        // The second use of the same token is refused, and the table still holds a single instance
        // of voucher 903.
        assertTrue(standIn.callback(c -> loyalty.activateVoucherInstanceFromCreationToken(priority, code.getObjectCreationToken(), 401, shop, null, c))
                instanceof ErrorResponse);
        assertEquals(1, standIn.server.store().table("voucherInstances").findAll("voucherId", "903").size());
    }

    /** The shop; the app's registration then belongs to user 1 (as after a login). */
    private RetailerShop loggedInAt(int shopId) {
        RetailerShop shop = standIn.shop(shopId);
        standIn.asUser("1");
        return shop;
    }

    /** The registration of the programme's card 9276000001 (Bonn, born 17 May 1980) with this year of birth. */
    private static LoyaltyCardRegistration card9276000001(int yearOfBirth) {
        LoyaltyCardRegistration registration = new LoyaltyCardRegistration();
        registration.setLoyaltyProvider(LoyaltyProvider.VALUEPHONE);
        registration.setCardNumber("9276000001");
        // GregorianCalendar months count from 0, so 4 is the fifth month; only the year changes
        // between callers.
        registration.setBirthday(new GregorianCalendar(yearOfBirth, 4, 17).getTime());
        registration.setZipCode("53113");
        return registration;
    }

    /**
     * Unlike standIn.callback, await takes a call that reports to a Response and returns that
     * Response's result. The result is typed as T, so no cast is needed.
     */
    private <T> T await(java.util.function.Consumer<com.dratarel.wsmodule.core.Response<T>> call) {
        return standIn.await(call).getResult();
    }

    /**
     * Keeps coupon ids in the order the server listed them, so the list assertions also check
     * order.
     */
    private static List<Integer> ids(Coupons coupons) {
        List<Integer> ids = new ArrayList<>();
        for (Coupon coupon : coupons) {
            ids.add(coupon.getId());
        }
        return ids;
    }
}
