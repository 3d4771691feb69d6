/*
 * Builds a five-field record from a response object and exposes the same fields by index to the
 * methods that override those of a_2 and f. The constructor casts the response to n and reads each
 * key only when soapObject.c reports it. A key's value is accepted either as an o, whose text is
 * parsed, or as an already-typed Java value, while settings is handed to the envelope.
 * getProperty, getPropertyInfo and getPropertyCount share one index order (0 nowId, 1 length, 2
 * ttl, 3 token, 4 settings), so a new field must be added to all three together.
 */
package com.dratarel.wsmodule.models.paymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.ValuePhoneSettings;

import java.io.Serializable;
import java.util.Hashtable;

public class NowId extends a_2 implements f, Serializable {

    /**
     * Public fields, so callers may set them directly; the constructor leaves any key that is not
     * reported by soapObject.c at null.
     */
    public String nowId;
    public Integer length;
    public Integer ttl;
    public String token;
    public ValuePhoneSettings settings;

    public NowId() {
    }

    /**
     * A null response yields an object with every field null, the same as the no-argument
     * constructor, while a non-null response that is not an n throws ClassCastException.
     */
    public NowId(Object response, ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            n soapObject = (n) response;
            if (soapObject.c("nowId")) {
                Object obj = soapObject.a("nowId");
                // The class must match o exactly, so a subclass of o falls through to the String
                // check and is ignored.
                if (obj != null && obj.getClass().equals(o.class)) {
                    o primitive = (o) obj;
                    if (primitive.toString() != null) {
                        nowId = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    nowId = (String) obj;
                }
            }
            if (soapObject.c("length")) {
                Object obj = soapObject.a("length");
                if (obj != null && obj.getClass().equals(o.class)) {
                    o primitive = (o) obj;
                    if (primitive.toString() != null) {
                        // Text such as "6" becomes 6, but empty or non-numeric text throws
                        // NumberFormatException out of the constructor and no object is built.
                        length = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    length = (Integer) obj;
                }
            }
            if (soapObject.c("ttl")) {
                Object obj = soapObject.a("ttl");
                if (obj != null && obj.getClass().equals(o.class)) {
                    o primitive = (o) obj;
                    if (primitive.toString() != null) {
                        ttl = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    ttl = (Integer) obj;
                }
            }
            if (soapObject.c("token")) {
                Object obj = soapObject.a("token");
                if (obj != null && obj.getClass().equals(o.class)) {
                    o primitive = (o) obj;
                    if (primitive.toString() != null) {
                        token = primitive.toString();
                    }
                } else if (obj != null && obj instanceof String) {
                    token = (String) obj;
                }
            }
            if (soapObject.c("settings")) {
                // Unlike the scalar keys, the value goes to the envelope even if it is null, and
                // the cast throws ClassCastException if the envelope returns a non-null object of
                // another type.
                this.settings = (ValuePhoneSettings) envelope.get(soapObject.a("settings"), ValuePhoneSettings.class);
            }
        }

    }

    @Override
    public Object getProperty(int index) {
        if (index == 0) {
            // Null nowId, token and settings are returned as o.NullSkip, while null length and ttl
            // are returned as plain null.
            return nowId != null ? nowId : o.NullSkip;
        }
        if (index == 1) {
            return length;
        }
        if (index == 2) {
            return ttl;
        }
        if (index == 3) {
            return token != null ? token : o.NullSkip;
        }
        if (index == 4) {
            return settings != null ? settings : o.NullSkip;
        }
        // Any index outside 0..4 returns null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 5;
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @SuppressWarnings("rawtypes") 
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Each index gives info.a the same key the constructor reads, so the names written match
        // the names parsed.
        if (index == 0) {
            info.e = m.STRING_CLASS;
            info.a = "nowId";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.INTEGER_CLASS;
            info.a = "length";
            info.b = "";
        }
        if (index == 2) {
            info.e = m.INTEGER_CLASS;
            info.a = "ttl";
            info.b = "";
        }
        if (index == 3) {
            info.e = m.STRING_CLASS;
            info.a = "token";
            info.b = "";
        }
        if (index == 4) {
            info.e = ValuePhoneSettings.class;
            info.a = "settings";
            info.b = "";
        }
    }

}
