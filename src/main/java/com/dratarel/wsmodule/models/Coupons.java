/*
 * A Vector of Coupon objects that also implements f. The constructor walks an n object's
 * properties, passes each a_2 entry to envelope.get as a Coupon and appends the result, skipping
 * other entries. getProperty and getPropertyCount expose the list by position.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Coupons Info.
 */
public class Coupons extends Vector<Coupon> implements f {
    public Coupons(){ }

    Coupons(Object from, ExtendedSoapSerializationEnvelope envelope){
        if(from == null)
            return;
        n soapObject = (n) from;
        if(soapObject.getPropertyCount() > 0){
            for(int i = 0; i < soapObject.getPropertyCount(); i++){
                Object obj = soapObject.getProperty(i);
                if(obj != null && obj instanceof a_2) {
                    Coupon coupon = (Coupon) envelope.get((a_2) soapObject.getProperty(i), Coupon.class);
                    add(coupon);
                }
            }
        }
    }
    @Override
    public Object getProperty(int index) {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size()-1.
        return get(index);
    }
    @Override
    public int getPropertyCount() {
        return size();
    }
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Same values for every index.
        info.a = "c";
        info.e = Coupon.class;
        info.b = "";
    }
    @Override
    public void setProperty(int index, Object value) {
    }
}
