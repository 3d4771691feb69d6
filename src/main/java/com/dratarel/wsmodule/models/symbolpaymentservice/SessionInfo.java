/*
 * Holds a session record of three fields, sessionId, ttlSeconds and transactionLimit, filled from
 * an input object and read back by index. The two-argument constructor looks up each field by
 * name, converting an o entry from its text or taking a value that already has the field's Java
 * type. getProperty and getPropertyInfo expose the same fields as indexes 0 to 2, so their index
 * order must stay in step with getPropertyCount.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class SessionInfo extends a_2 implements f, Serializable {

    public String sessionId;
    public Integer ttlSeconds;
    public BigDecimal transactionLimit;

    public SessionInfo() {
    }

    /**
     * A null soapObject leaves every field null. A non-null one that is not both an a_2 and an n
     * throws ClassCastException. A field stays null when c rejects its name, when its entry is
     * null, or when the entry is neither an o nor the field's own type.
     */
    public SessionInfo(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n properties                      = (n) (a_2) soapObject;
            Object value                      = null;
            if (properties.c("sessionId")) {
                value = properties.a("sessionId");
                // getClass().equals is an exact class test, so a subclass of o skips this branch
                // and is kept only if it is also a String.
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.sessionId = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.sessionId = (String) value;
                     }
                }
            }
            if (properties.c("ttlSeconds")) {
                value = properties.a("ttlSeconds");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        // The text "300" gives 300, while "300.0" or "" throws
                        // NumberFormatException out of the constructor.
                        this.ttlSeconds = Integer.parseInt(primitive.toString());
                    }
                } else {
                    if ((value != null) && (value instanceof Integer)) {
                        this.ttlSeconds = (Integer) value;
                     }
                }
            }
            if (properties.c("transactionLimit")) {
                value = properties.a("transactionLimit");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        // Parsing keeps the text's scale: "12.50" yields 12.50 with scale 2.
                        this.transactionLimit = new BigDecimal(((o) value).toString());
                    }
                } else {
                    if ((value != null) && (value instanceof BigDecimal)) {
                        this.transactionLimit = (BigDecimal) value;
                     }
                }
            }
        }
    }


    @Override
    public Object getProperty(int index) {
        Object res = null;
        if (index == 0) {
            res = this.sessionId;
        }
        if (index == 1) {
            res = this.ttlSeconds;
        }
        if (index == 2) {
            // This is returned as a string, matching the STRING_CLASS declared for index 2. When
            // unset it yields o.NullSkip, while indexes 0 and 1 yield plain null.
            res = (this.transactionLimit != null) ? this.transactionLimit.toString() : o.NullSkip;
        }
        return res;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable ns, m info) {
        if (index == 0) {
            info.e = m.STRING_CLASS;
            info.a   = "sessionId";
            info.b   = "";
        }
        if (index == 1) {
            info.e = m.INTEGER_CLASS;
            info.a   = "ttlSeconds";
            info.b   = "";
        }
        if (index == 2) {
            info.e = m.STRING_CLASS;
            info.a   = "transactionLimit";
            info.b   = "";
        }
    }

    @Override
    public void setProperty(int index, Object value) {}
}
