/*
 * Holds the InfoCategory records of an sIC reply; it is the class InfoSafeService passes to
 * getResult for that call. The constructor converts each a_2 child of an n to an InfoCategory
 * through envelope.get, and the f methods return the elements by index, each described as "ics"
 * with type InfoCategory.
 */
package com.dratarel.wsmodule.models.infosafeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class SICResponse extends Vector<InfoCategory> implements f {

    public SICResponse() {
    }

    public SICResponse(Object object, ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n obj = (n) object;

            for (int i = 0, count = obj.getPropertyCount(); i < count; i++) {
                Object objFromWS = obj.getProperty(i);
                // Children that are null or not a_2 are skipped, and a null object leaves the list
                // empty.
                if (objFromWS != null && objFromWS instanceof a_2) {
                    add((InfoCategory) envelope.get((a_2) obj.getProperty(i), InfoCategory.class));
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
        info.a = "ics";
        info.e = InfoCategory.class;
        info.b = "";
    }

}
