/*
 * Holds the Info list passed as the "iss" argument of sIC in InfoSafeService. The constructor
 * turns each a_2 child of an n into an Info through envelope.get, keeping child order, and the f
 * methods expose the elements by index, each described as "is" with type Info.
 */
package com.dratarel.wsmodule.models.infosafeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ISS extends Vector<Info> implements f {

    public ISS() {
    }

    public ISS(Object object, ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n obj = (n) object;

            for (int i = 0, count = obj.getPropertyCount(); i < count; i++) {
                Object objFromWS = obj.getProperty(i);
                if (objFromWS != null && objFromWS instanceof a_2) {
                    // Children that are null or not a_2 are skipped, and a null object leaves the
                    // list empty.
                    add((Info) envelope.get((a_2) obj.getProperty(i), Info.class));
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        return get(index);
    }

    @Override
    public int getPropertyCount() {
        return size();
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable name, m info) {
        info.a = "is";
        info.e = Info.class;
        info.b = "";
    }

}
