/*
 * Holds a registration's username, password, id and user id, read from an n input by the
 * package-private Object constructor and exposed as four indexed properties. Username and password
 * are looked up and named as u and p, both in the constructor and in getPropertyInfo, so those
 * names must change together. Because the setters are private, code outside this class can fill
 * the fields only through the Object constructor.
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

public class MobileRegistration extends a_2 implements f, Serializable {

    private String username;
    private String password;
    private Integer id;
    private Integer userId;

    public MobileRegistration() {
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getUserId() {
        return this.userId;
    }

    private void setUsername(String value) {
        this.username = value;
    }

    private void setPassword(String value) {
        this.password = value;
    }

    private void setId(Integer value) {
        this.id = value;
    }

    /**
     * Takes an int, so the value is autoboxed into the Integer field and can never set it to null.
     */
    private void setUserId(int value) {
        this.userId = value;
    }

    MobileRegistration(Object in, ExtendedSoapSerializationEnvelope ex) {
        if ((in != null)) {
            n soapObject = (n) in;
            // The username is read under the element name u: an o gives its text, and a String is
            // taken as is.
            if (soapObject.c("u")) {
                Object value = soapObject.a("u");
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.username = primitive.toString();
                } else if (value != null && value instanceof String) {
                    this.username = (String) value;
                }
            }
            // The password is read under p by the same rule.
            if (soapObject.c("p")) {
                Object value = soapObject.a("p");
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.password = primitive.toString();
                } else if (value != null && value instanceof String) {
                    this.password = (String) value;
                }
            }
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
            if (soapObject.c("userId")) {
                Object value = soapObject.a("userId");
                // userId follows the same rule as id.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.userId = Integer.parseInt(primitive.toString());
                } else if (value != null && value instanceof Integer) {
                    this.userId = (Integer) value;
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Slots 0 to 2 replace a null field with o.NullSkip, while slot 3 returns userId as is,
        // null included.
        if (index == 0)
            return this.username != null ? this.username : o.NullSkip;
        else if (index == 1)
            return this.password != null ? this.password : o.NullSkip;
        else if (index == 2)
            return this.id != null ? this.id : o.NullSkip;
        else if (index == 3)
            return this.userId;
        else
            return null;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // These names (u, p, id, userId) must match the keys the constructor reads, index for
        // index with getProperty.
        if (index == 0) {
            info.e = m.STRING_CLASS;
            info.a = "u";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "p";
            info.b = "";
        }
        if (index == 2) {
            info.e = m.INTEGER_CLASS;
            info.a = "id";
            info.b = "";
        }
        if (index == 3) {
            info.e = m.INTEGER_CLASS;
            info.a = "userId";
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object values) {
    }

}
