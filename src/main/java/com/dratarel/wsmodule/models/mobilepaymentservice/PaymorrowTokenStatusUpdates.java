/*
 * Models a list of PaymorrowTokenStatusUpdate items as a Vector that the serialization envelope
 * reads and writes element by element. The constructor walks every property of the incoming object
 * and converts each a_2 instance through the envelope. getProperty and getPropertyCount map
 * directly onto the vector's indexes and size.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class PaymorrowTokenStatusUpdates extends Vector<PaymorrowTokenStatusUpdate> implements f {

    public PaymorrowTokenStatusUpdates() {

    }

    PaymorrowTokenStatusUpdates(Object object, ExtendedSoapSerializationEnvelope serializationEnvelope) {
        if (object != null) {
            n rootObj = (n) object;
            for (int i = 0; i < rootObj.getPropertyCount(); i++) {
                Object j = rootObj.getProperty(i);
                // Null entries and entries of other types are skipped, so the list can be shorter
                // than the input's property count.
                if (j != null && j instanceof a_2) {
                    this.add((PaymorrowTokenStatusUpdate) serializationEnvelope.get((a_2) rootObj.getProperty(i), PaymorrowTokenStatusUpdate.class));
                }
            }
        }
    }

    @Override
    public Object getProperty(int i) {
        return get(i);
    }

    @Override
    public int getPropertyCount() {
        return size();
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        // Every element gets the same name and type, whatever the index.
        propertyInfo.a = "paymorrowTokenStatusUpdate";
        propertyInfo.e = PaymorrowTokenStatusUpdate.class;
        propertyInfo.b = "";
    }

    @Override
    public void setProperty(int i, Object o) {

    }
}
