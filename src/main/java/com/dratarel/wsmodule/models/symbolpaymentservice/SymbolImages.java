/*
 * Collects SymbolImage entries, in input order, from the children of an input object, and exposes
 * the list by index. Every element is reported under the name "symbol".
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class SymbolImages extends Vector<SymbolImage> implements f {

    public SymbolImages() {
    }

    /**
     * soapObject is cast straight to n, without going through a_2. Children that are null or not
     * a_2 are skipped, so the list can be shorter than the input's property count.
     */
    public SymbolImages(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n properties = (n) soapObject;

            int cnt = properties.getPropertyCount();
            for (int i = 0; i < cnt; i++) {
                final Object propertyI = properties.getProperty(i);
                if ((propertyI != null) && (propertyI instanceof a_2)) {
                    this.add((SymbolImage) envelope.get((a_2) properties.getProperty(i), SymbolImage.class));
                }
            }
        }
    }


    @Override
    public Object getProperty(int index) {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus
        // one, where the other models here return null.
        return this.get(index);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable ns, m info) {
        info.a = "symbol";
        info.e = SymbolImage.class;
        info.b = "";
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}
