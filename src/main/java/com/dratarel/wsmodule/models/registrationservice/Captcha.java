/*
 * Carries a numeric id and a challenge string, filled by the setters or by the Object constructor
 * from an n input. getProperty and getPropertyInfo expose them as two indexed properties, id at 0
 * and challenge at 1.
 */
package com.dratarel.wsmodule.models.registrationservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class Captcha extends a_2 implements f, Serializable {

    private Integer id;
    private String challenge;

    public Captcha() {
    }

    public Integer getId() {
        return this.id;
    }

    public String getChallenge() {
        return this.challenge;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public void setChallenge(String value) {
        this.challenge = value;
    }

    public Captcha(Object in, ExtendedSoapSerializationEnvelope ex) {
        if ((in != null)) {
            n soapObject = (n) in;
            if (soapObject.c("id")) {
                Object value = soapObject.a("id");
                // id is parsed from an o's text ("42" gives 42) or taken straight from an Integer.
                // Any other type leaves it null, and non-numeric text throws
                // NumberFormatException.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.id = Integer.parseInt(primitive.toString());
                } else if (value != null && value instanceof Integer) {
                    this.id = (Integer) value;
                }
            }
            if (soapObject.c("challenge")) {
                Object value = soapObject.a("challenge");
                // challenge takes an o's text unchanged, or a String as is.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.challenge = primitive.toString();
                } else if (value != null && value instanceof String) {
                    this.challenge = (String) value;
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Returns the raw field, so an unset id or challenge comes back as null. Indexes other
        // than 0 and 1 also give null.
        if (index == 0)
            return this.id;
        else if (index == 1)
            return this.challenge;
        else
            return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Indexes 0 and 1 here must stay in step with getProperty and with the count of 2.
        if (index == 0) {
            info.e = m.INTEGER_CLASS;
            info.a = "id";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "challenge";
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object values) {
    }

}
