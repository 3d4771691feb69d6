/*
 * Holds a list of MetaDataElement items that the envelope reads and writes as a repeated element.
 * The constructor walks each child of the incoming n in order, and getPropertyCount and
 * getProperty expose the vector's own size and items.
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
public class MetaDataElements extends Vector<MetaDataElement> implements f {

    public MetaDataElements() {

    }

    /**
     * Only children that are a_2 instances are converted through e.get; null or other children are
     * skipped. Three children with one non-a_2 child among them therefore yield two entries.
     */
    MetaDataElements(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;

        int propertyCount = in.getPropertyCount();
        for (int cnt = 0; cnt < propertyCount; cnt++) {
            final Object prop = in.getProperty(cnt);
            if (prop != null && prop instanceof a_2)
                this.add((MetaDataElement) e.get((a_2) in.getProperty(cnt), MetaDataElement.class));

        }

    }

    /**
     * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus one.
     */
    public Object getProperty(int index) {
        return get(index);
    }

    public int getPropertyCount() {
        return this.size();
    }

    /**
     * The index is ignored, so every item is described with the same name and the MetaDataElement
     * class.
     */
    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
        info.a = "metaDataElement";

        info.e = MetaDataElement.class;

        info.b = "";
    }

    public void setProperty(int index, Object value) {

    }

}
