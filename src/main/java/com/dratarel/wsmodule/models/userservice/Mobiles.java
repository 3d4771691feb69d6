/*
 * Keeps a list of MobileInfo entries that the envelope treats as a repeated element named mobile.
 * The vector's size and items serve as the property count and the properties.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings("WeakerAccess")
public class Mobiles extends Vector<MobileInfo> implements f {

    public Mobiles() {

    }

    /**
     * Children are visited in order, and only a_2 instances go through e.get to become MobileInfo
     * entries. A null object gives an empty list, and other children are dropped.
     */
    public Mobiles(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;

        int propertyCount = in.getPropertyCount();
        for (int cnt = 0; cnt < propertyCount; cnt++) {
            final Object prop = in.getProperty(cnt);
            if (prop != null && prop instanceof a_2)
                this.add((MobileInfo) e.get((a_2) in.getProperty(cnt), MobileInfo.class));

        }

    }

    /**
     * This relies on Vector.get, so an index at or beyond size throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getProperty(int index) {
        return get(index);
    }

    public int getPropertyCount() {
        return this.size();
    }

    /**
     * Every index is described alike, so each entry is written as a mobile element of class
     * MobileInfo.
     */
    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
        info.a = "mobile";
        info.e = MobileInfo.class;
        info.b = "";
    }

    public void setProperty(int index, Object value) {

    }

}
