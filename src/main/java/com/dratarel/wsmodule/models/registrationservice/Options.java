/*
 * Holds an activation link and an email type, read from an n input by the Object constructor and
 * exposed as two indexed properties. The email type goes out as its constant name through toString
 * and comes back through EmailType.fromString. The two stay in step only while those names match.
 * Null fields are replaced by o.NullSkip.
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

public class Options extends a_2 implements f, Serializable {

    private String activationLink;
    private EmailType emailType;

    public Options() {
    }

    public String getActivationLink() {
        return this.activationLink;
    }

    public EmailType getEmailType() {
        return this.emailType;
    }

    public void setActivationLink(String value) {
        this.activationLink = value;
    }

    public void setEmailType(EmailType value) {
        this.emailType = value;
    }

    public Options(Object in, ExtendedSoapSerializationEnvelope ex) {
        if ((in != null)) {
            n soapObject = (n) in;
            if (soapObject.c("activationLink")) {
                Object value = soapObject.a("activationLink");
                // The activation link is kept as text, from an o or from a String.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.activationLink = primitive.toString();
                } else if (value != null && value instanceof String) {
                    this.activationLink = (String) value;
                }
            }
            if (soapObject.c("emailType")) {
                Object value = soapObject.a("emailType");
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    // Text such as "HTML" becomes EmailType.HTML. Unrecognized text yields null
                    // rather than an exception.
                    if (primitive.toString() != null)
                        this.emailType = EmailType.fromString(primitive.toString());
                } else if (value != null && value instanceof EmailType) {
                    this.emailType = (EmailType) value;
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        if (index == 0)
            return this.activationLink != null ? this.activationLink : o.NullSkip;
        else if (index == 1)
            return this.emailType != null ? this.emailType.toString() : o.NullSkip;
        else
            return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {
            info.e = m.STRING_CLASS;
            info.a = "activationLink";
            info.b = "";
        }
        // Declared as a string because getProperty sends the enum name.
        if (index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "emailType";
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object values) {
    }

}
