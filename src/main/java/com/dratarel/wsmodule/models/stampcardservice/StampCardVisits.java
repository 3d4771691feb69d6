/*
 * Collects StampCardVisit objects built from the children of an n object and exposes them by
 * position, through the Vector it extends, to the f property methods.
 */
package com.dratarel.wsmodule.models.stampcardservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class StampCardVisits extends Vector<StampCardVisit> implements f {
    public StampCardVisits() {
    }

    /**
     * Package-private. Only children that are a_2 instances are passed to envelope.get and cast to
     * StampCardVisit, so skipped children make size() smaller than cnt. Null input gives an empty
     * list.
     */
    StampCardVisits(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;

        n soap = (n) soapObject;
        int cnt = soap.getPropertyCount();
        for (int ii = 0; ii < cnt; ii++) {
            Object obj = soap.getProperty(ii);
            if (obj != null && obj instanceof a_2) {
                StampCardVisit smc = (StampCardVisit) envelope.get((a_2) soap.getProperty(ii), StampCardVisit.class);
                add(smc);
            }
        }

    }

    @Override
    public Object getProperty(int i) {
        // Delegates to Vector.get, which throws ArrayIndexOutOfBoundsException outside 0 to
        // size()-1.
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
        // Every index gets the same name, stampCardVisit, and type, StampCardVisit.
        info.a = "stampCardVisit";
        info.e = StampCardVisit.class;
        info.b = "";
    }
}
