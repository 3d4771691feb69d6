/*
 * Follows one stamp card of shop 103 through listing, activation and a visit notification, all as
 * user 1. getStampCards must return only card 951, still inactive; makeStampCardActive then
 * switches it on, and a new listing shows an active instance with zero stamps.
 * notifyStampCardsVisited finally stores a visit row that ties card 951 to shop 103. The list from
 * the first call is reused for both later calls.
 */
package com.dratarel.wsmodule.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;
import com.dratarel.wsmodule.models.stampcardservice.StampCardList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import standin.StandInRule;

/**
 * Stamp cards through the StampCards and Statistics facades against the stand-in server
 * (loyalty-data.xml), as the logged-in user 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StampCardsTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theStampCardsOfAShopAreActivatedAndTheirVisitCounted() {
        RetailerShop cologne = standIn.shop(103);
        // Selecting the user before the calls makes every following request run as user 1.
        standIn.asUser("1");

        // the card of every shop; not the one of the Bonn shops nor the expired one
        StampCardList cards = standIn.<StampCardList>await(r -> new StampCards(standIn.context).getStampCards(cologne, 0, 10, new RetailerShops(), r)).getResult();
        assertEquals(1, cards.size());
        assertEquals(Integer.valueOf(951), cards.get(0).getId());
        assertFalse(cards.get(0).isActive());

        // The whole list from the first call is passed; since it holds only card 951, only that
        // card is activated.
        assertEquals(200, standIn.<Void>await(r -> new StampCards(standIn.context).makeStampCardActive(true, cards, r)).getHttpStatus());
        StampCardList active = standIn.<StampCardList>await(r -> new StampCards(standIn.context).getStampCards(cologne, 0, 10, new RetailerShops(), r)).getResult();
        assertTrue(active.get(0).isActive());
        // A card activated just now starts with a stamp count of 0.
        assertEquals(Integer.valueOf(0), active.get(0).getActiveStampCardInstance().getStampsCount());

        standIn.<Void>await(r -> new Statistics(standIn.context).notifyStampCardsVisited(cologne, cards, r));
        // The visit row is looked up by card id, and its shop must be the one passed in, 103.
        assertEquals("103", standIn.server.store().table("stampCardVisits").find("stampCardId", "951").get("retailerShopId"));
    }
}
