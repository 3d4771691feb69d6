/*
 * Collects Advertisement objects decoded from a list element and exposes them by position, each
 * described under the name "advertisement".
 */
package com.dratarel.wsmodule.models.retailerservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class Advertisements extends Vector<Advertisement> implements f {

    public Advertisements() {}

    /**
     * Entries that are not a_2 instances, null included, are skipped; the envelope's get turns
     * each remaining entry into an Advertisement.
     */
    public Advertisements(Object objs, ExtendedSoapSerializationEnvelope envelope) {
        if (objs==null)
            return;

        n sObjs = (n) objs;
        int cnt = sObjs.getPropertyCount();
        for (int i=0; i<cnt; i++){
            Object curObj = sObjs.getProperty(i);
            if (curObj != null && curObj instanceof a_2){
                Advertisement cls = (Advertisement)envelope.get((a_2)sObjs.getProperty(i), Advertisement.class);
                this.add(cls);
            }
        }
    }

    /**
     * Returns the stored element as is, null included; an out-of-range index throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object getProperty(int index) {
        return get(index);
    }

    public int getPropertyCount() {
        return this.size();
    }

    public void setProperty(int index, Object value) {
    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        info.a = "advertisement";
        info.e = Advertisement.class;
        info.b = "";
    }
}
