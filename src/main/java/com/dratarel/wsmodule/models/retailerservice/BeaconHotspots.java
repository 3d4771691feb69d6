/*
 * Collects Hotspot objects decoded from a list element and exposes them by position for writing
 * back out, with every entry described under the name "beaconHotspots".
 */
package com.dratarel.wsmodule.models.retailerservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class BeaconHotspots extends Vector<Hotspot> implements f {

    public BeaconHotspots() {}

    /**
     * Skips entries that are null or not a_2 instances, so there can be fewer hotspots than cnt;
     * the envelope's get converts the rest.
     */
    public BeaconHotspots(Object objs, ExtendedSoapSerializationEnvelope envelope) {
        if (objs==null)
            return;

        n sObjs = (n) objs;
        int cnt = sObjs.getPropertyCount();
        for (int i=0; i<cnt; i++){
            Object curObj = sObjs.getProperty(i);
            if (curObj != null && curObj instanceof a_2){
                Hotspot cls = (Hotspot)envelope.get((a_2)sObjs.getProperty(i), Hotspot.class);
                this.add(cls);
            }
        }
    }

    /**
     * Null entries become o.NullNilElement, whereas Advertisements returns them as null.
     */
    public Object getProperty(int index) {
        if (get(index)!= null)
            return get(index);
        else
            return o.NullNilElement;
    }

    public int getPropertyCount() {
        return this.size();
    }

    public void setProperty(int index, Object value) {
    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        info.a = "beaconHotspots";
        info.e = Hotspot.class;
        info.b = "";
    }
}
