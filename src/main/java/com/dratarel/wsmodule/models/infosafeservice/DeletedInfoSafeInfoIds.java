/*
 * Holds a list of Integer ids read from an n object and written back out as an f, one element per
 * id. The constructor parses the text of each a_2 child with Integer.parseInt, and the f methods
 * expose the list so that every element goes out named "d" with type Integer.
 */
package com.dratarel.wsmodule.models.infosafeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class DeletedInfoSafeInfoIds extends Vector<Integer> implements f {

    public DeletedInfoSafeInfoIds() {
    }

    public DeletedInfoSafeInfoIds(Object object, ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n obj = (n) object;

            for (int i = 0, count = obj.getPropertyCount(); i < count; i++) {
                Object objFromWS = obj.getProperty(i);
                // Children that are null or not a_2 are skipped, so the list can be shorter than
                // the child count. Text such as "12" adds 12, but text such as "12a" makes
                // parseInt throw NumberFormatException out of the constructor.
                if (objFromWS != null && objFromWS instanceof a_2) {
                    add(Integer.parseInt(((a_2) obj.getProperty(i)).toString()));
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1.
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
        info.a = "d";
        info.e = Integer.class;
        info.b = "";
    }
}
