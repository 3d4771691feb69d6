/*
 * Holds a card number, a birthday and a zip code, read from an n input by the package-private
 * Object constructor and exposed as three indexed properties. Birthday text is turned into a Date
 * through Helper.ConvertFromWebService, while the other two fields stay as text. getProperty puts
 * o.NullSkip in place of any null field, and getPropertyInfo names the slots in the same order, 0
 * to 2.
 */
package com.dratarel.wsmodule.models.registrationservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class LoyaltyCardFeature extends a_2 implements f, Serializable {
    private String cardNumber;
    private Date birthday;
    private String zipCode;

    public LoyaltyCardFeature() {
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public Date getBirthday() {
        return this.birthday;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setCardNumber(String value) {
        this.cardNumber = value;
    }

    public void setBirthday(Date value) {
        this.birthday = value;
    }

    public void setZipCode(String value) {
        this.zipCode = value;
    }

    LoyaltyCardFeature(Object in, ExtendedSoapSerializationEnvelope ex) {
        if ((in != null)) {
            n soapObject = (n) in;
            if (soapObject.c("cardNumber")) {
                Object value = soapObject.a("cardNumber");
                // cardNumber is kept as text and never parsed, so leading zeros survive.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.cardNumber = primitive.toString();
                } else if (value != null && value instanceof String) {
                    this.cardNumber = (String) value;
                }
            }
            if (soapObject.c("birthday")) {
                Object value = soapObject.a("birthday");
                // An o is converted from its text by Helper.ConvertFromWebService, and a Date is
                // used directly. Any other type leaves birthday null.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.birthday = Helper.ConvertFromWebService(primitive.toString());
                } else if (value != null && value instanceof Date) {
                    this.birthday = (Date) value;
                }
            }
            if (soapObject.c("zipCode")) {
                Object value = soapObject.a("zipCode");
                // zipCode, like cardNumber, stays a String.
                if (value != null && value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive.toString() != null)
                        this.zipCode = primitive.toString();
                } else if (value != null && value instanceof String) {
                    this.zipCode = (String) value;
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Index 1 returns the Date object itself, not text.
        if (index == 0)
            return this.cardNumber != null ? this.cardNumber : o.NullSkip;
        else if (index == 1)
            return this.birthday != null ? this.birthday : o.NullSkip;
        else if (index == 2)
            return this.zipCode != null ? this.zipCode : o.NullSkip;
        else
            return null;
    }

    @Override
    public int getPropertyCount() {
        // Fixed at three to match the slots in getProperty and getPropertyInfo.
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // The order must match getProperty: cardNumber at 0, birthday at 1, zipCode at 2.
        if (index == 0) {
            info.e = m.STRING_CLASS;
            info.a = "cardNumber";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.STRING_CLASS;
            info.a = "birthday";
            info.b = "";
        }
        if (index == 2) {
            info.e = m.STRING_CLASS;
            info.a = "zipCode";
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object values) {
    }
}
