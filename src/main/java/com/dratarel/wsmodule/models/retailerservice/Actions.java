/*
 * Collects Action objects decoded from a list element and exposes them by position, so the list
 * can be written back out with every entry described under the name "action".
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

/**
 * Container class for Actions.
 *
 */

@SuppressWarnings("rawtypes")
public class Actions extends Vector<Action> implements f {
    public Actions() {}

    /**
     * Only entries that are a_2 instances reach the envelope's get for conversion to Action. Null
     * or other entries are skipped, so the list can end up shorter than cnt.
     */
    public Actions(Object objs, ExtendedSoapSerializationEnvelope envelope) {
        if (objs==null)
            return;

        n sObjs = (n) objs;
        int cnt = sObjs.getPropertyCount();
        for (int i=0; i<cnt; i++){
            Object curObj = sObjs.getProperty(i);
            if (curObj != null && curObj instanceof a_2){
                Action cls = (Action)envelope.get((a_2)sObjs.getProperty(i), Action.class);
                this.add(cls);
            }
        }
    }

    /**
     * A null entry is sent as o.NullNilElement; an index outside the list makes get throw
     * ArrayIndexOutOfBoundsException.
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
        info.a = "action";
        info.e = Action.class;
        info.b = "";
    }

}
