/*
 * Maps a category record, with a String n and an Infos list read from the "is" key, and writes the
 * same two properties back out as an f. The constructor follows the pattern of Info: n comes from
 * an o's text or from a String value, and the list is built by Infos. Index 0 is n and index 1 is
 * _is, in both getProperty and getPropertyInfo.
 */
package com.dratarel.wsmodule.models.infosafeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class InfoCategory extends a_2 implements f, Serializable {

    public String n;
    public Infos _is;

    public InfoCategory() {
    }

    public InfoCategory(Object object, ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n soapObject = (n) object;
            if (soapObject.c("n")) {
                Object objFromWS = soapObject.a("n");
                if (objFromWS != null && objFromWS.getClass().equals(o.class)) {
                    o primitive = (o) objFromWS;
                    if (primitive.toString() != null) {
                        this.n = primitive.toString();
                    }
                } else if (objFromWS != null && objFromWS instanceof String) {
                    this.n = (String) objFromWS;
                }
            }
            if (soapObject.c("is")) {
                Object objFromWS = soapObject.a("is");
                // Infos is built even for a null value, which gives an empty list. The wire name
                // is "is" on both read and write, while the field is _is.
                _is = new Infos(objFromWS, envelope);
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        if (index == 0) {
            return n;
        } else if (index == 1) {
            // n is returned even when null, but a null _is becomes o.NullSkip. Any other index
            // returns null.
            return _is != null ? _is : o.NullSkip;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable name, m info) {
        if (index == 0) {
            info.e = m.STRING_CLASS;
            info.a = "n";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.VECTOR_CLASS;
            info.a = "is";
            info.b = "";
        }
    }
}
