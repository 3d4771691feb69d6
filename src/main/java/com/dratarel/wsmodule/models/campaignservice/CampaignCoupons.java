/*
 * Gathers the coupons of a parsed list into a Vector of CampaignCoupon and hands them back by
 * position for serialization. The constructor walks the incoming object's properties in order,
 * converts each a_2 element through the envelope, and skips every other entry. getPropertyCount
 * and getProperty read the Vector directly, and getPropertyInfo describes every element alike.
 */
package com.dratarel.wsmodule.models.campaignservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Liste von Kampagnenkuponobjekte
 */
public class CampaignCoupons extends Vector<CampaignCoupon> implements f {
    
    /**
     * Konstruktor
     * @param obj
     * @param envelope
     */
    public CampaignCoupons(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        super();
        if (obj != null) {
            n soapObject = (n) obj;
            int sz = soapObject.getPropertyCount();

            for (int i = 0; i < sz; i++) {
                Object qm = soapObject.getProperty(i);
                if (qm != null) {
                    // Null and non-a_2 entries are dropped without error and the rest keep their
                    // order, so properties [coupon, text, coupon] yield two entries.
                    if (qm instanceof a_2) {
                        this.add((CampaignCoupon) envelope.get(
                                (a_2) soapObject.getProperty(i),
                                CampaignCoupon.class));
                    }
                }
            }
        }
    }

    /**
     * Konstruktor
     */
    public CampaignCoupons() {
    }

    /**
     * Serialisierung
     */
    @Override
    public Object getProperty(int index) {
        // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException from Vector.get.
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        info.a = "coupon";
        info.e = CampaignCoupon.class;
        info.b = "";
    }

    @Override
    public void setProperty(int index, Object value) {
        // Nothing to do here
    }
}
