/*
 * Holds an image reference as two integers, id and imageId, filled from an input object and read
 * back as indexes 0 and 1. Both fields start at 0. The constructor overwrites a field only when
 * its entry is present and is either an o whose text parses as an int or an Integer.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class SymbolImage extends a_2 implements f, Serializable {

    /**
     * Because these default to 0 rather than null, an absent, null or wrongly typed entry leaves
     * 0, and getProperty then returns 0 instead of null.
     */
    public Integer id    = 0;
    public Integer imageId = 0;

    public SymbolImage() {
    }

    public SymbolImage(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n properties      = (n) (a_2) soapObject;
            Object value = null;
            if (properties.c("id")) {
                value = properties.a("id");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        // Text such as "42" gives 42, while text outside int range, such as
                        // "3000000000", throws NumberFormatException.
                        this.id    = Integer.parseInt(primitive.toString());
                    }
                } else {
                    if ((value != null) && (value instanceof Integer)) {
                        this.id    = (Integer) value;
                     }
                }
            }
            if (properties.c("imageId")) {
                value = properties.a("imageId");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.imageId = Integer.parseInt(primitive.toString());
                    }
                } else {
                    if ((value != null) && (value instanceof Integer)) {
                        this.imageId = (Integer) value;
                     }
                }
            }
        }
    }


    @Override
    public Object getProperty(int index) {
        Object res = null;
        if (index == 0) {
            res = this.id;
        }
        if (index == 1) {
            res = this.imageId;
        }
        // Any index other than 0 or 1 returns null.
        return res;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    /**
     * Both indexes declare INTEGER_CLASS, matching the Integer values that getProperty returns.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable ns, m info) {
        if (index == 0) {
            info.e = m.INTEGER_CLASS;
            info.a   = "id";
            info.b   = "";
        }
        if (index == 1) {
            info.e = m.INTEGER_CLASS;
            info.a   = "imageId";
            info.b   = "";
        }
    }

    @Override
    public void setProperty(int index, Object value) {}
}
