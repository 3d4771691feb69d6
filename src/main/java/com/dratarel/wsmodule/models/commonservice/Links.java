/*
 * List of Link items built from a received object and exposed element by element as indexed
 * properties, with the same property info for every index.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class Links extends Vector<Link> implements f{

    public Links() {
        super();
    }

    /**
     * Null items and items that are not a_2 instances are skipped, so the list can be shorter than
     * obj.getPropertyCount(). A null soapObject gives an empty list.
     */
    Links(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n obj = (n)soapObject;
            int size = obj.getPropertyCount();
            for(int i = 0; i < size; ++i) {
                Object item = obj.getProperty(i);
                if (item!=null && (item instanceof a_2)) {
                    Link link = (Link)envelope.get((a_2) obj.getProperty(i), Link.class);
                    add(link);
                }
            }
        }
    }

    /**
     * The index must be below size(); otherwise Vector.get throws ArrayIndexOutOfBoundsException.
     */
    public Object getProperty(int index) {
        return this.get(index);
    }

    public int getPropertyCount() {
        return this.size();
    }

    /**
     * Sets the same values whatever the index, since every element is a Link.
     */
    public void getPropertyInfo(int index, Hashtable table, m info) {
        info.a = "link";
        info.e = Link.class;
        info.b = "";
    }

    public void setProperty(int index, Object value) {
    }
}
