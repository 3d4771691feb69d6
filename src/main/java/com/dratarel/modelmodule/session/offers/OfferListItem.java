/*
 * List entry that wraps a payload together with a view type, deriving an int id from a Coupon or
 * Offer payload so that equality and hashing follow that id while sorting follows the type.
 */
package com.dratarel.modelmodule.session.offers;

import android.support.annotation.NonNull;

import com.dratarel.wsmodule.models.Coupon;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;

import java.io.Serializable;

public class OfferListItem implements Serializable, Comparable {

    public static final int HEADER = 0;
    public static final int COUPON = 1;
    public static final int OFFER = 2;
    private static final int HEADER_ID = -1;

    private Object payload;
    private int type;
    int itemId;

    public OfferListItem() {
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
        // Both setters recompute the id, so it always reflects the current payload whichever is
        // called last.
        itemId = resolveId(payload);
    }

    public void setType(int type) {
        this.type = type;
        itemId = resolveId(payload);
    }

    public int getType() {
        return type;
    }

    /**
     * Coupon or Offer ids become the item id; any other payload, null included, gets -1, so all
     * such items equal one another.
     */
    private int resolveId(Object payload) {
        boolean hasId = payload instanceof Coupon;
        if (hasId) {
            return ((Coupon) payload).getId().intValue();
        }
        hasId = payload instanceof Offer;
        if (hasId) {
            return ((Offer) payload).getId().intValue();
        }
        return HEADER_ID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OfferListItem that = (OfferListItem) o;

        // Only the id is compared, so a coupon and an offer with the same numeric id count as
        // equal.
        if (itemId != that.itemId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return itemId;
    }

    /**
     * Orders by type alone: HEADER 0, COUPON 1, OFFER 2; items of the same type compare as 0, so a
     * stable sort keeps their existing order.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        OfferListItem comparedObject = (OfferListItem) another;
        if (this.getType() == comparedObject.getType()) {
            return 0;
        } else if (this.getType() > comparedObject.getType()) {
            return 1;
        } else {
            return -1;
        }
    }
}
