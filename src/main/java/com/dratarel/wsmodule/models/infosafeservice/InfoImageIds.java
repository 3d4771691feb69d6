/*
 * Holds the Integer image ids of one Info, read from the value of its "imgids" key and written
 * back out as an f whose elements are each named "imgid" with type Integer. The constructor parses
 * the text of each a_2 child as an int, in child order.
 */
package com.dratarel.wsmodule.models.infosafeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class InfoImageIds extends Vector<Integer> implements f {

    public InfoImageIds() {
    }

    public InfoImageIds(Object object, ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n obj = (n) object;

            for (int i = 0, count = obj.getPropertyCount(); i < count; i++) {
                Object objFromWS = obj.getProperty(i);
                // Null and non-a_2 children are skipped. Text such as "7" adds 7, while
                // non-numeric text throws NumberFormatException, which also ends construction of
                // the Info that called this constructor.
                if (objFromWS != null && objFromWS instanceof a_2) {
                    add(Integer.parseInt(((a_2) obj.getProperty(i)).toString()));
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
        info.a = "imgid";
        info.e = Integer.class;
        info.b = "";
    }

}
