/*
 * Pairs an id with an image string and maps them to two indexed properties, in the same layout as
 * Captcha but without extending a_2. The package-private Object constructor fills both fields from
 * an n input, and getProperty and getPropertyInfo read them back by index.
 */
package com.dratarel.wsmodule.models.registrationservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class CaptchaImage implements f, Serializable {
    private Integer id;
    private String image;

    public CaptchaImage() {
    }

    public Integer getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public void setImage(String value) {
        this.image = value;
    }

    /**
     * Package-private, so only code in this package can build one from input. A null input leaves
     * both fields null.
     */
    CaptchaImage(Object in, ExtendedSoapSerializationEnvelope ex) {
        if ((in != null)) {
            n soapObject = (n) in;
            if (soapObject.c("id")) {
                Object value = soapObject.a("id");
                // id is parsed from an o's text or taken from an Integer. Non-numeric text throws
                // NumberFormatException.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.id = Integer.parseInt(primitive.toString());
                } else if (value != null && value instanceof Integer) {
                    this.id = (Integer) value;
                }
            }
            if (soapObject.c("image")) {
                Object value = soapObject.a("image");
                // image keeps an o's text unchanged or takes a String as is; nothing here decodes
                // it.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.image = primitive.toString();
                } else if (value != null && value instanceof String) {
                    this.image = (String) value;
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Unset fields come back as null.
        if (index == 0)
            return this.id;
        else if (index == 1)
            return this.image;
        else
            return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Names and types must follow getProperty's order: id as an Integer at 0, image as a
        // String at 1.
        if (index == 0) {
            info.e = m.INTEGER_CLASS;
            info.a = "id";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "image";
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object values) {
    }

}
