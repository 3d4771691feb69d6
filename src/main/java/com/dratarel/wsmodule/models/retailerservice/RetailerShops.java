/*
 * A Vector of RetailerShop that is also an f: the reading constructor converts each a_2 element of
 * an n through envelope.get, and the f methods give every element the same name and class when
 * written.
 */
package com.dratarel.wsmodule.models.retailerservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Retailer shops of a shop search, each element described under the name "retailerShop".
 */
public class RetailerShops extends Vector<RetailerShop> implements f {

    public RetailerShops() {
    }

    public RetailerShops(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {
        // A null input leaves the list empty.
        if (inObj == null)
            return;
        n inSoap = (n) inObj;
        for (int i0 = 0; i0 < inSoap.getPropertyCount(); i0++) {
            Object obj = inSoap.getProperty(i0);
            // Skipped elements leave no gap, so list positions need not match the input's property
            // positions.
            if (obj != null && obj instanceof a_2) {
                this.add((RetailerShop) __envelope.get(obj, RetailerShop.class));
            }
        }
    }

    public Object getProperty(int propertyIndex) {
        return get(propertyIndex);
    }

    public int getPropertyCount() {
        return size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {
        info.a = "retailerShop";
        info.e = RetailerShop.class;
        info.b = "";
    }

    public void setProperty(int index, Object value) {
    }
}
