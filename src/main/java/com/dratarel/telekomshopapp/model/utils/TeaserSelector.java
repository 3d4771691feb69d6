/*
 * Chooses teasers for a screen position. filterByPlacement keeps the teasers whose placement
 * matches. nextTeaser walks that subset round-robin, using a caller-owned map from placement to
 * the next index, which it updates on each call.
 */
package com.dratarel.telekomshopapp.model.utils;

import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.offerfinderservice.TeaserPlacement;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;

import java.util.HashMap;

public class TeaserSelector {

    /**
     * A null list gives an empty result. Placements are compared by reference, which is how enum
     * constants compare.
     */
    public static Teasers filterByPlacement(Teasers teasers, TeaserPlacement placement) {
        Teasers result = new Teasers();
        if (teasers != null) {
            int teasersSize = teasers.size();
            for (int i = 0; i < teasersSize; i++) {
                Teaser teaser = teasers.get(i);
                if (placement == teaser.getTeaserPlacement()) {
                    result.add(teaser);
                }
            }
        }
        return result;
    }

    public static Teaser nextTeaser(Teasers teasers, TeaserPlacement placement, HashMap<TeaserPlacement, Integer> teaserPlacementMap) {
        Teaser result = null;
        Teasers candidates = filterByPlacement(teasers, placement);
        if (candidates != null && candidates.size() != 0) {
            int candidatesSize = candidates.size();

            // The map must already hold an integer for this placement before the call.
            int nextIndex = teaserPlacementMap.get(placement);
            // A stale index wraps to the start. With 3 candidates and a stored 3, index 0 is
            // returned and 1 is stored, so the next call returns the second teaser.
            if (nextIndex >= candidatesSize) {
                nextIndex = 0;
            }
            teaserPlacementMap.put(placement, nextIndex + 1);
            result = candidates.get(nextIndex);
        }
        // With no matching teasers, null is returned and the map is left unchanged.
        return result;
    }
}
