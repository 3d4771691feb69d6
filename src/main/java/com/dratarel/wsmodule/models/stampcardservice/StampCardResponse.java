/*
 * Wraps a StampCardList read from the stampCards value of an n object and exposes it as the single
 * property, at index 0.
 */
package com.dratarel.wsmodule.models.stampcardservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class StampCardResponse extends a_2 implements f, Serializable {

    public StampCardList stampCards;

    public StampCardList getStampCards() {
        return stampCards;
    }

    public StampCardResponse() {
    }

    public StampCardResponse(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;


        n soap = (n) soapObject;
        // stampCards stays null unless soap.c returns true. If it does and the value is null,
        // StampCardList returns early and stampCards becomes an empty list rather than null.
        if (soap.c("stampCards")) {
            Object obj = soap.a("stampCards");
            stampCards = new StampCardList(obj, envelope);

        }

    }

    @Override
    public Object getProperty(int i) {
        if (i == 0) {
            // o.NullSkip is returned in place of null when no list was read.
            return stampCards != null ? stampCards : (o.NullSkip);
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    @Override
    public void getPropertyInfo(int i, Hashtable map, m info) {
        if (i == 0) {
            // Declared as m.VECTOR_CLASS, matching StampCardList being a Vector.
            info.e = m.VECTOR_CLASS;
            info.a = "stampCards";
            info.b = "";
        }
    }
}
