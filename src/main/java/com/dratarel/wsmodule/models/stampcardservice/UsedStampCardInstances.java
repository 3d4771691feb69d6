/*
 * Collects StampCardInstance objects built from the children of an n object and exposes them by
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

public class UsedStampCardInstances extends Vector<StampCardInstance> implements f {
    public UsedStampCardInstances() {
    }

    /**
     * Public, unlike the other list constructors in this package. Only a_2 children are converted
     * through envelope.get into StampCardInstance; others are skipped, so size() can be below cnt.
     * Null input gives an empty list.
     */
    public UsedStampCardInstances(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;

        n soap = (n) soapObject;
        int cnt = soap.getPropertyCount();
        for (int ii = 0; ii < cnt; ii++) {
            Object obj = soap.getProperty(ii);
            if (obj != null && obj instanceof a_2) {
                StampCardInstance smc = (StampCardInstance) envelope.get((a_2) soap.getProperty(ii), StampCardInstance.class);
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
        // Every index shares the name usedStampCardInstance and the type StampCardInstance.
        info.a = "usedStampCardInstance";
        info.e = StampCardInstance.class;
        info.b = "";
    }
}
