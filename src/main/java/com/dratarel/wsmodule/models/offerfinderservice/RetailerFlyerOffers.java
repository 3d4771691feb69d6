/*
 * A Vector of Offer that is also an f: the reading constructor fills it from an n element by
 * element, and the f methods expose the elements by position with one shared name and class.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The offers of a flyer page, each element described under the name "offer".
 */
public class RetailerFlyerOffers extends Vector<Offer> implements f {

    public RetailerFlyerOffers() {
    }

    public RetailerFlyerOffers(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {
        // A null input leaves the list empty.
        if (inObj == null)
            return;
        n inSoap = (n) inObj;
        for (int i0 = 0; i0 < inSoap.getPropertyCount(); i0++) {
            Object obj = inSoap.getProperty(i0);
            // Elements that are null or not an a_2 are skipped, so size() can be lower than the
            // input's property count.
            if (obj != null && obj instanceof a_2) {
                this.add((Offer) __envelope.get(obj, Offer.class));
            }
        }
    }

    public Object getProperty(int propertyIndex) {
        // An index outside 0..size()-1 throws from Vector.get.
        return get(propertyIndex);
    }

    public int getPropertyCount() {
        return size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {
        info.a = "offer";
        info.e = Offer.class;
        info.b = "";
    }

    public void setProperty(int index, Object value) {
    }
}
