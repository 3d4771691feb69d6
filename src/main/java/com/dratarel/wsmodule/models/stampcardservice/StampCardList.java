/*
 * Collects StampCard objects built from the children of an n object and exposes them by position,
 * through the Vector it extends, to the f property methods.
 */
package com.dratarel.wsmodule.models.stampcardservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class StampCardList extends Vector<StampCard> implements f {
    public StampCardList() {
    }

    /**
     * Package-private, so only classes in this package can build a list from input. Only children
     * that are a_2 instances are converted through envelope.get into StampCard; other children are
     * skipped, so size() can be smaller than cnt.
     */
    StampCardList(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;

        n soap = (n) soapObject;
        int cnt = soap.getPropertyCount();
        for (int ii = 0; ii < cnt; ii++) {
            Object obj = soap.getProperty(ii);
            if (obj != null && obj instanceof a_2) {
                StampCard smc = (StampCard) envelope.get((a_2) soap.getProperty(ii), StampCard.class);
                add(smc);
            }
        }

    }

    @Override
    public Object getProperty(int i) {
        // Delegates to Vector.get, which throws ArrayIndexOutOfBoundsException for an index
        // outside 0 to size()-1.
        return this.get(i);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    @Override
    public void getPropertyInfo(int i, Hashtable map, m info) {
        // Every index gets the same description, the name stampCard with type StampCard.
        info.a = "stampCard";
        info.e = StampCard.class;
        info.b = "";
    }
}
