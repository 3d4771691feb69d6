/*
 * Pairs an Integer checklistId with a SymbolImages, read by name from an n object. They are
 * exposed as properties 0 and 1 in the order shared by getProperty and getPropertyInfo.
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

public class CheckList extends a_2 implements f, Serializable {
    public Integer checklistId;
    public SymbolImages symbols;

    public CheckList() {
    }

    /**
     * A null soapObject leaves both fields null. checklistId is parsed from the text of an exact o
     * or taken as an Integer, and other types leave it null.
     */
    public CheckList(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;

        n soap = (n) soapObject;
        if (soap.c("checklistId")) {
            Object obj = soap.a("checklistId");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    checklistId = Integer.parseInt(primitive.toString());
                }
            } else if (obj != null && obj instanceof Integer) {
                checklistId = (Integer) obj;
            }
        }

        // symbols is built whenever soap.c returns true, and the value is passed on even when it
        // is null.
        if (soap.c("symbols")) {
            Object obj = soap.a("symbols");
            symbols = new SymbolImages(obj, envelope);
        }

    }

    @Override
    public Object getProperty(int i) {
        // Both values are returned as is, including null, with no NullSkip substitute.
        if (i == 0) {
            return checklistId;
        }
        if (i == 1) {
            return symbols;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    @Override
    public void getPropertyInfo(int i, Hashtable map, m info) {
        if (i == 0) {
            info.e = m.INTEGER_CLASS;
            info.a = "checklistId";
            info.b = "";
        }
        if (i == 1) {
            // symbols is declared as m.VECTOR_CLASS, the same way as in CancelInfo.
            info.e = m.VECTOR_CLASS;
            info.a = "symbols";
            info.b = "";
        }
    }
}
