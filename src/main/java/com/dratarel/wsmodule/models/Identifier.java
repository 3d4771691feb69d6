/*
 * Holds a fault identifier's type pattern, which is filled only by the parsing constructor and
 * written back as the single property at index 0; setProperty discards its value.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * One identifier of a service fault: the type pattern that tells which fault it is.
 */
public class Identifier extends a_2 implements f, Serializable {

    public String typePattern;

    public Identifier() {
    }

    public Identifier(Object inObj, ExtendedSoapSerializationEnvelope __envelope) {
        // Null input gives an identifier with a null typePattern.
        if (inObj == null)
            return;
        n inSoap = (n) inObj;
        if (inSoap.c("typePattern")) {
            Object __obj = inSoap.a("typePattern");
            // The class must equal o exactly and is read through toString; a plain String is taken
            // as is, and any other value leaves typePattern null.
            if (__obj != null && __obj.getClass().equals(o.class)) {
                this.typePattern = __obj.toString();
            } else if (__obj != null && __obj instanceof String) {
                this.typePattern = (String) __obj;
            }
        }
    }

    public Object getProperty(int propertyIndex) {
        if (propertyIndex == 0) {
            // A null pattern gives o.NullSkip; every index other than 0 gives null.
            return this.typePattern != null ? this.typePattern : o.NullSkip;
        }
        return null;
    }

    public int getPropertyCount() {
        return 1;
    }

    public void getPropertyInfo(int propertyIndex, Hashtable __table, m info) {
        if (propertyIndex == 0) {
            info.e = m.STRING_CLASS;
            info.a = "typePattern";
            info.b = "";
        }
    }

    public void setProperty(int propertyIndex, Object value) {
    }
}
