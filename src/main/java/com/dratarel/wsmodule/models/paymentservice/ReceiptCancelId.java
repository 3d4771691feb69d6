/*
 * Holds an identifier, a length and a Long ttl parsed from a response object, with the identifier
 * read from the key "rcid". getPropertyInfo publishes index 0 under "rcid" as well, so the name
 * written matches the name read, even though the field and its accessors are called nowId. Three
 * properties are exposed in the order 0 rcid, 1 length, 2 ttl, and getPropertyCount returns that
 * count.
 */
package com.dratarel.wsmodule.models.paymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ReceiptCancelId extends a_2 implements f, Serializable {

    /**
     * Filled from the "rcid" key, not from "nowId"; the getter and setter keep the field's name.
     */
    private String nowId;
    private Integer length;
    private Long ttl;

    public ReceiptCancelId() {
    }

    public String getNowId() {
        return nowId;
    }

    public Integer getLength() {
        return length;
    }

    public Long getTtl() {
        return ttl;
    }
    
    public void setNowId(String nowId) {
        this.nowId = nowId;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setTtl(Long ttl) {
        this.ttl = ttl;
    }

    /**
     * Package-private; a null response leaves all three fields null, and a non-null one must be an
     * n or the cast throws.
     */
    ReceiptCancelId(Object response, ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            n soapObject = (n) response;
            if (soapObject.c("rcid")) {
                Object obj = soapObject.a("rcid");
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
                        // Long.valueOf turns "86400" into 86400L; empty or non-numeric text throws
                        // NumberFormatException.
                        ttl = Long.valueOf(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Long) {
                    ttl = (Long) obj;
                }
            }
        }

    }

    @Override
    public Object getProperty(int index) {
        if (index == 0) {
            return nowId != null ? nowId : o.NullSkip;
        }
        if (index == 1) {
            return length;
        }
        if (index == 2) {
            return ttl;
        }
        // Indexes outside 0..2 return null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @SuppressWarnings("rawtypes") 
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {
            info.e = m.STRING_CLASS;
            info.a = "rcid";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.INTEGER_CLASS;
            info.a = "length";
            info.b = "";
        }
        if (index == 2) {
            // LONG_CLASS lines up with the Long field returned at index 2 by getProperty.
            info.e = m.LONG_CLASS;
            info.a = "ttl";
            info.b = "";
        }
    }

}
