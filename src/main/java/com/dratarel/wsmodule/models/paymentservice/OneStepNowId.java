/*
 * Parses a five-field record from a response object and exposes it by index in the same way as the
 * other models in this package, adding failuresCount and holding ttl as a Long. The constructor is
 * package-private, so code outside the package builds instances with the no-argument constructor
 * and the setters. For each key, soapObject.c decides whether soapObject.a is read at all, and an
 * o value is parsed from its text. getProperty and getPropertyInfo use the order 0 nowId, 1
 * length, 2 ttl, 3 failuresCount, 4 settings, and getPropertyCount must stay equal to their
 * length.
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

public class OneStepNowId extends a_2 implements f, Serializable {
    private String nowId;
    private Integer length;
    /**
     * Stored as Long, so a ttl above the int range parses without overflow.
     */
    private Long ttl;
    private Integer failuresCount;
    private ValuePhoneSettings settings;

    public OneStepNowId() {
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

    public Integer getFailuresCount() {
        return failuresCount;
    }

    public ValuePhoneSettings getSettings() {
        return settings;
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

    public void setFailuresCount(Integer failuresCount) {
        this.failuresCount = failuresCount;
    }

    public void setSettings(ValuePhoneSettings settings) {
        this.settings = settings;
    }

    /**
     * A null response leaves every field null, while a non-null response that is not an n throws
     * ClassCastException.
     */
    OneStepNowId(Object response, ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            n soapObject = (n) response;
            if (soapObject.c("nowId")) {
                Object obj = soapObject.a("nowId");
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
                        // Text such as "3600" becomes 3600L, and non-numeric text throws
                        // NumberFormatException out of the constructor.
                        ttl = Long.parseLong(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    ttl = ((Integer) obj).longValue();
                }
            }
            if (soapObject.c("failuresCount")) {
                Object obj = soapObject.a("failuresCount");
                if (obj != null && obj.getClass().equals(o.class)) {
                    o primitive = (o) obj;
                    if (primitive.toString() != null) {
                        // Same parse rule as length: "2" becomes 2, and bad text throws
                        // NumberFormatException.
                        failuresCount = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    failuresCount = (Integer) obj;
                }
            }
            if (soapObject.c("settings")) {
                // The envelope result is cast to ValuePhoneSettings, so a non-null object of
                // another type throws ClassCastException.
                this.settings = (ValuePhoneSettings) envelope.get(soapObject.a("settings"), ValuePhoneSettings.class);
            }
        }

    }

    @Override
    public Object getProperty(int index) {
        if (index == 0) {
            // Null nowId and settings become o.NullSkip, while the numeric fields are returned as
            // they are, null included.
            return nowId != null ? nowId : o.NullSkip;
        }
        if (index == 1) {
            return length;
        }
        if (index == 2) {
            return ttl;
        }
        if (index == 3) {
            return failuresCount;
        }
        if (index == 4) {
            return settings != null ? settings : o.NullSkip;
        }
        // Indexes outside 0..4 return null.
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
        // Index order here must match getProperty, because the serializer pairs each value with
        // the info filled in for the same index.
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
            info.e = m.INTEGER_CLASS;
            info.a = "failuresCount";
            info.b = "";
        }
        if (index == 4) {
            info.e = ValuePhoneSettings.class;
            info.a = "settings";
            info.b = "";
        }
    }

}
