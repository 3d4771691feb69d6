/*
 * Checks how TeaserSelector.nextTeaser rotates teasers. For a placement it returns that
 * placement's teasers one after another, wrapping round, and keeps its position between calls in
 * the counts map passed in. A placement with no teasers gets null. Every placement is put in the
 * map at zero before the first call.
 */
package com.dratarel.telekomshopapp.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.offerfinderservice.TeaserPlacement;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;

import org.junit.Test;

import java.util.HashMap;

public class TeaserSelectorTest {

    @Test
    public void aPlacementShowsItsTeasersInTurn() {
        Teasers teasers = new Teasers();
        teasers.add(teaser(1, TeaserPlacement.ON_COUPONS));
        teasers.add(teaser(2, TeaserPlacement.ON_OFFERS));
        teasers.add(teaser(3, TeaserPlacement.ON_COUPONS));
        HashMap<TeaserPlacement, Integer> counts = new HashMap<>();
        counts.put(TeaserPlacement.ON_COUPONS, 0);
        counts.put(TeaserPlacement.ON_OFFERS, 0);
        counts.put(TeaserPlacement.ON_SCANNER, 0);

        // Four calls over two coupon teasers show the wrap: ids 1 and 3 in list order, then again
        // from the start. Teaser 2 belongs to another placement and is never returned here.
        int[] shown = new int[4];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = TeaserSelector.nextTeaser(teasers, TeaserPlacement.ON_COUPONS, counts).getId();
        }
        assertEquals("[1, 3, 1, 3]", java.util.Arrays.toString(shown));
        assertEquals(Integer.valueOf(2), TeaserSelector.nextTeaser(teasers, TeaserPlacement.ON_OFFERS, counts).getId());
        // ON_SCANNER has a count but no teaser, so the result is null and not an exception.
        assertNull(TeaserSelector.nextTeaser(teasers, TeaserPlacement.ON_SCANNER, counts));
    }

    private static Teaser teaser(int id, TeaserPlacement placement) {
        Teaser teaser = new Teaser();
        teaser.setId(id);
        teaser.setTeaserPlacement(placement);
        return teaser;
    }
}
