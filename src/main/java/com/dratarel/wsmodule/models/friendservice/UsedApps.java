/*
 * A Vector of Apps built from an n reply, exposing its elements by index through the overridden
 * property methods.
 */
package com.dratarel.wsmodule.models.friendservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings("serial")
public class UsedApps extends Vector<Apps> implements f {

    public UsedApps() {
        super();
    }

    public UsedApps(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        if (obj == null) {
            return;
        }
        n p = (n) obj;
        // Only properties that are a_2 instances are converted through envelope.get into Apps, and
        // nulls and other values are dropped. For example, a reply with three properties, one of
        // them null, yields two elements.
        for (int i = 0; i < p.getPropertyCount(); i++) {
            if (p.getProperty(i) != null && p.getProperty(i) instanceof a_2) {
                this.add((Apps) envelope.get((a_2) p.getProperty(i),
                                Apps.class));

            }
        }
    }

    @Override
	public Object getProperty(int paramInt) {
        // Uses Vector.get, so an index outside 0 to size()-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.get(paramInt);
    }

    @Override
	public int getPropertyCount() {
        return this.size();
    }

    @Override
	public void getPropertyInfo(int paramInt, Hashtable paramHashtable,
            m paramPropertyInfo) {
        // Same info for every index: each element is described as "app" of class Apps.
        paramPropertyInfo.a = "app";
        paramPropertyInfo.e = Apps.class;
        paramPropertyInfo.b = "";
    }

    @Override
	public void setProperty(int paramInt, Object paramObject) {

    }

}
