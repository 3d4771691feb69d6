/*
 * Collects Nationality entries in a vector and exposes them to the envelope as a repeated
 * nationality element. Its size and items double as the property count and the properties.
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
public class Nationalities extends Vector<Nationality> implements f {

    public Nationalities() {

    }

    /**
     * Walks the children of the incoming n in order and adds the Nationality that e.get returns
     * for each a_2 child, skipping null or other children. A null object leaves the list empty.
     */
    Nationalities(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;

        int propertyCount = in.getPropertyCount();
        for (int cnt = 0; cnt < propertyCount; cnt++) {
            final Object prop = in.getProperty(cnt);
            if (prop != null && prop instanceof a_2)
                this.add((Nationality) e.get((a_2) in.getProperty(cnt), Nationality.class));

        }

    }

    /**
     * Out-of-range indices throw ArrayIndexOutOfBoundsException from Vector.get rather than
     * returning null as the single-item models do.
     */
    public Object getProperty(int index) {
        return get(index);
    }

    public int getPropertyCount() {
        return this.size();
    }

    /**
     * The index is ignored, so all entries are described the same way.
     */
    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
        info.a = "nationality";
        info.e = Nationality.class;
        info.b = "";
    }

    public void setProperty(int index, Object value) {

    }

}
