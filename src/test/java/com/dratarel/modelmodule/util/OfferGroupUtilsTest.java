/*
 * Checks that sorting offer groups and then grouping offers under them gives a map whose iteration
 * order follows the groups' positions, with each group's offers ordered by id. Two small factories
 * build the groups and offers, then sortGroups feeds groupSortedOffers. The result is flattened
 * into one list of ids and compared against a single string.
 */
package com.dratarel.modelmodule.util;

import static org.junit.Assert.assertEquals;


import com.dratarel.wsmodule.models.RetailerOfferGroup;
import com.dratarel.wsmodule.models.RetailerOfferGroups;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The offer list's grouping: groups by position, offers by id, empty groups left out. */
@RunWith(RobolectricTestRunner.class)
public class OfferGroupUtilsTest {

    @Test
    public void offersAreGroupedUnderTheirSortedGroups() {
        RetailerOfferGroups groups = new RetailerOfferGroups();
        // The groups are added out of position order (2, 1, 3), so only the sort can put group 3
        // first. Group 9 gets no offer at all.
        groups.add(group(7, 2));
        groups.add(group(3, 1));
        groups.add(group(9, 3));
        OffersList offers = new OffersList();
        offers.add(offer(21, 7));
        offers.add(offer(12, 3));
        // Offer 20 is added after offer 21 in group 7, so seeing 20 before 21 shows the offers
        // were reordered by id and not kept in insertion order.
        offers.add(offer(20, 7));

        Map<RetailerOfferGroup, OffersList> grouped =
                OfferGroupUtils.groupSortedOffers(OfferGroupUtils.sortGroups(groups), offers);

        // Each group id is written before its offers' ids, so the expected string holds both
        // orders: group 3 with offer 12, then group 7 with 20 and 21, and no entry for group 9.
        List<Integer> order = new ArrayList<>();
        for (Map.Entry<RetailerOfferGroup, OffersList> entry : grouped.entrySet()) {
            order.add(entry.getKey().getId());
            for (Offer offer : entry.getValue()) {
                order.add(offer.getId());
            }
        }
        assertEquals("[3, 12, 7, 20, 21]", order.toString());
    }

    private static RetailerOfferGroup group(int id, int position) {
        RetailerOfferGroup group = new RetailerOfferGroup();
        group.setId(id);
        group.setPosition(position);
        return group;
    }

    private static Offer offer(int id, int groupId) {
        Offer offer = new Offer();
        offer.setId(id);
        offer.setOfferGroupId(groupId);
        return offer;
    }
}
