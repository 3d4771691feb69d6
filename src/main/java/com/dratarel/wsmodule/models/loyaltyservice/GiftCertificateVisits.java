/*
 * Holds a list of gift certificate visits and converts it to and from SOAP. The constructor walks
 * every property of the source and skips entries that are null or are not a_2 instances. It
 * converts each remaining entry with env.get into a GiftCertificateVisit. The list itself then
 * serves as the property list, one element per index, and every element is described as
 * giftCertificateVisit.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  GiftCertificateVisits model for LoyaltyService.
 */
public class GiftCertificateVisits extends Vector<GiftCertificateVisit> implements f
{
    // Methods.

    /**
     * Constructor.
     */
    public GiftCertificateVisits() {}

    /**
     * Create GiftCertificateVisits by parsing Object (SoapObject).
     * @param obj   soap object to parse.
     * @param env   extended envelope for cast attributes.
     */
    @SuppressWarnings("ConstantConditions")
    GiftCertificateVisits(Object obj, ExtendedSoapSerializationEnvelope env)
    {
        // A null source gives an empty list, not a null one.
        if (obj == null) { return; }

        n ks = (n)obj;
        Object property;
        int count = ks.getPropertyCount();

        for (int i = 0; i < count; i++)
        {
            property = ks.getProperty(i);

            // if null or primitive type, continue
            if (property == null || !(property instanceof a_2)) { continue; }

            // Kept entries stay in source order and skipped ones leave no gap. With source entries
            // visit, text, visit, the list holds two items, at 0 and 1.
            this.add((GiftCertificateVisit)env.get((a_2)ks.getProperty(i), GiftCertificateVisit.class));
        }
    }

    @Override
    public Object getProperty(int index)
    {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1, as
        // Vector.get does.
        return this.get(index);
    }

    @Override
    public int getPropertyCount()
    {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable paramHashtable, m prop)
    {
        // Every element gets the same description, whatever its index.
        prop.a = "giftCertificateVisit";
        prop.e = GiftCertificateVisit.class;
        prop.b = "";
    }

    @Override
    public void setProperty(int paramInt, Object paramObject)
    {

    }
}
