/*
 * Relates offers to offer groups by comparing each offer's group id with a group's id, and also
 * sorts lists in place and looks up single items. The grouping methods walk the groups in list
 * order and, for each group, scan every offer. Only groups that received at least one offer are
 * kept, in an insertion-ordered map. firstNonEmptyGroupOffers combines grouping with sortGroups to
 * pick the offers of the lowest-positioned group that has any.
 */
package com.dratarel.modelmodule.util;

import android.util.SparseArray;

import com.dratarel.wsmodule.models.RetailerOfferGroup;
import com.dratarel.wsmodule.models.RetailerOfferGroups;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OfferGroupUtils
{
    public static Map<Integer, OffersList> groupOffers(RetailerOfferGroups offerGroups, OffersList offers)
    {
        // Example: groups with ids 5 and 7 and offers whose group ids are 7, 5, 7 give
        // {5=[second], 7=[first, third]}; offers with an unknown group id are dropped.
        Map<Integer, OffersList> result = new LinkedHashMap<>();

        // A null group list yields an empty map, but offers must be non-null whenever groups are
        // given.
        if (offerGroups == null)
            return result;

        int offerGroupCount = offerGroups.size();
        int offerCount = offers.size();

        for (int i = 0; i < offerGroupCount; i++)
        {
            int offerGroupId = offerGroups.get(i).getId();
            OffersList funGroupedOffers = new OffersList();
            for (int j = 0; j < offerCount; j++)
            {
                Offer offer = offers.get(j);
                if (offer.getOfferGroupId() == offerGroupId)
                    funGroupedOffers.add(offer);
            }

            if (funGroupedOffers.size() > 0)
                result.put(offerGroupId, funGroupedOffers);
        }

        return result;
    }

    
    public static OffersList firstNonEmptyGroupOffers(RetailerOfferGroups offerGroups, OffersList offers)
    {
        // Grouping happens before sorting, and the lookup by id below makes the grouping order
        // irrelevant.
        Map<Integer, OffersList> groupedOffers = OfferGroupUtils.groupOffers(offerGroups, offers);

        // sortGroups reorders the caller's offerGroups list in place, so the caller sees it sorted
        // by position afterwards.
        RetailerOfferGroups sortedOfferGroups = OfferGroupUtils.sortGroups(offerGroups);
        OffersList result = null;

        if (sortedOfferGroups != null)
        {
            for (RetailerOfferGroup group : sortedOfferGroups)
            {
                result = groupedOffers.get(group.getId());
                // The map never holds empty lists, so the result is null when no group has offers
                // or offerGroups is null or empty.
                if (result != null && result.size() > 0)
                    break;
            }
        }

        return result;
    }
    
    
    public static RetailerOfferGroups sortGroups(RetailerOfferGroups offerGroups)
    {
        RetailerOfferGroups result = null;
        if (offerGroups != null)
        {
            Comparator<RetailerOfferGroup> comparator = new Comparator<RetailerOfferGroup>()
            {
                @Override
                public int compare(RetailerOfferGroup offerGroup, RetailerOfferGroup offerGroup1)
                {
                    // Ascending by position; Collections.sort is stable, so groups with equal
                    // positions keep their previous relative order.
                    return offerGroup.getPosition().intValue() < offerGroup1.getPosition().intValue() ? -1 : offerGroup.getPosition().intValue() == offerGroup1.getPosition().intValue() ? 0 : 1;
                }
            };
            Collections.sort(offerGroups, comparator);
            result = offerGroups;
        }
        return result;
    }
    

    public static OffersList sortOffers(OffersList offers)
    {
        OffersList result = null;
        if (offers != null)
        {
            Collections.sort(offers, new Comparator<Offer>()
            {
                @Override
                public int compare(Offer o1, Offer o2)
                {
                    // Ascending by id and stable for equal ids; like sortGroups, this sorts the
                    // given list and returns that same list.
                    return o1.getId() < o2.getId() ? -1 : o1.getId() > o2.getId() ? 1 : 0;
                }
            });

            result = offers;
        }
        return result;
    }
    

    public static RetailerOfferGroup findGroupByPosition(RetailerOfferGroups offerGroups, int position)
    {
        for (RetailerOfferGroup offerGroup : offerGroups)
        {
            // The first group whose position equals the argument wins; null means no match, and
            // offerGroups must be non-null.
            if (offerGroup.getPosition() == position)
                return offerGroup;
        }

        return null;
    }
    

    public static int indexOfOffer(OffersList offers, Offer offer)
    {
        for (int i = 0; i < offers.size(); i++)
        {
            if (offers.get(i).getId().intValue() == offer.getId().intValue())
                return i;
        }

        // With no offer of the same id, 0 is returned, the same as a match at the first index.
        return 0;
    }
    

    public static RetailerOfferGroup findGroupById(RetailerOfferGroups offerGroups, int id)
    {
        for (int i = 0; i < offerGroups.size(); i++)
        {
            if (offerGroups.get(i).getId() == id)
                return offerGroups.get(i);
        }

        return null;
    }

    
    public static SparseArray<OffersList> partitionOffers(OffersList allOffers, int offerGroupId)
    {
        SparseArray<OffersList> result = new SparseArray<>();

        OffersList otherOffers = new OffersList();
        OffersList groupOffers = new OffersList();
        if (allOffers != null)
        {
            for (Offer offer : allOffers)
            {
                if (offer.getOfferGroupId() == offerGroupId)
                    groupOffers.add(offer);
                else
                    otherOffers.add(offer);
            }
        }

        // Both lists are always present: key 0 holds offers of other groups and key 1 those of
        // offerGroupId, each in input order, and both are empty when allOffers is null.
        result.put(0, otherOffers);
        result.put(1, groupOffers);

        return result;
    }
    


    
    /**
     * Same scan as groupOffers but keyed by the group object, so map lookups depend on
     * RetailerOfferGroup's own equality.
     */
    public static Map<RetailerOfferGroup, OffersList> groupOffersByGroup(RetailerOfferGroups offerGroups, OffersList offers)
    {
        Map<RetailerOfferGroup, OffersList> result = new LinkedHashMap<>();

        if (offerGroups == null)
            return result;

        final int offerGroupCount = offerGroups.size();
        final int offerCount = offers.size();

        for (int i = 0; i < offerGroupCount; i++)
        {
            RetailerOfferGroup offerGroup = offerGroups.get(i);
            int offerGroupId = offerGroup.getId();
            OffersList funGroupedOffers = new OffersList();

            for (int j = 0; j < offerCount; j++)
            {
                Offer offer = offers.get(j);
                if (offer.getOfferGroupId() == offerGroupId)
                    funGroupedOffers.add(offer);
            }

            if (funGroupedOffers.size() > 0)
                result.put(offerGroup, funGroupedOffers);
        }

        return result;
    }
    
    
    public static Map<RetailerOfferGroup, OffersList> groupSortedOffers(RetailerOfferGroups offerGroups, OffersList offers)
    {
        Map<RetailerOfferGroup, OffersList> result = new LinkedHashMap<>();

        if (offerGroups == null)
            return result;

        int offerGroupCount = offerGroups.size();
        int offerCount = offers.size();

        for (int i = 0; i < offerGroupCount; i++)
        {
            RetailerOfferGroup offerGroup = offerGroups.get(i);
            int offerGroupId = offerGroup.getId();
            OffersList funGroupedOffers = new OffersList();

            for (int j = 0; j < offerCount; j++)
            {
                Offer offer = offers.get(j);
                if (offer.getOfferGroupId() == offerGroupId)
                    funGroupedOffers.add(offer);
            }

            if (funGroupedOffers.size() > 0)
                result.put(offerGroup, OfferGroupUtils.sortOffers(funGroupedOffers));
        }

        return result;
    }
    
    
    public static List<Integer> collectSavingGroupIds(RetailerOfferGroups offerGroups)
    {
        List<Integer> result = new ArrayList<>();

        for (RetailerOfferGroup offerGroup : offerGroups)
        {
            // Matching is a case-sensitive substring test on the name, and the ids keep the order
            // of offerGroups.
            if (offerGroup.getName().contains("Punkte sammeln und sparen"))
                result.add(offerGroup.getId());
        }

        return result;
    }


}
