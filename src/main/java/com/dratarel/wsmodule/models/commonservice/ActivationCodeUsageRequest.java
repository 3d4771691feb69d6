/*
 * Holds the three values of an activation code usage request (a mobile context, a retailer country
 * id and the code) and converts them to and from an indexed property form. The package-private
 * constructor fills the fields from a received object and envelope. getProperty, getPropertyCount
 * and getPropertyInfo expose the fields at indices 0 to 2, so all three must keep the same order.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.MobileContext;

import java.io.Serializable;
import java.util.Hashtable;

public class ActivationCodeUsageRequest extends a_2 implements f,
        Serializable {

    private MobileContext mobileContext;
    private Integer retailerCountryId;
    private String activationCode;

    public MobileContext getMobileContext() {
        return mobileContext;
    }

    public void setMobileContext(MobileContext mobileContext) {
        this.mobileContext = mobileContext;
    }

    public Integer getRetailerCountryId() {
        return retailerCountryId;
    }

    public void setRetailerCountryId(Integer retailerCountryId) {
        this.retailerCountryId = retailerCountryId;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public ActivationCodeUsageRequest() {
        super();
    }

    /**
     * A null soapObject leaves every field null. Each key is read only when obj.c reports it, and
     * a null value or one of an unexpected type leaves its field null.
     */
    ActivationCodeUsageRequest (Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n obj = (n)soapObject;
            if (obj.c("mobileContext")) {
                Object value = obj.a("mobileContext");
                // The nested context is converted through the envelope, not by the primitive
                // checks used for the other two fields.
                this.mobileContext = (MobileContext) envelope.get(value, MobileContext.class);
            }
            if (obj.c("retailerCountryId")) {
                Object value = obj.a("retailerCountryId");
                if (value==null) {
                }
                else if (value.getClass().equals(o.class)) {
                    // An o value is parsed from its text, so "42" gives 42; text that is not a
                    // whole number makes Integer.parseInt throw NumberFormatException.
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        retailerCountryId = Integer.parseInt(primitive.toString());
                } else if (value != null && value instanceof Integer) {
                    retailerCountryId = (Integer) value;
                }
            }
            if (obj.c("activationCode")) {
                Object value = obj.a("activationCode");
                if (value==null) {
                }
                else if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        activationCode = primitive.toString();
                } else if (value != null && value instanceof String) {
                    activationCode = (String) value;
                }
            }
        }
    }

    /**
     * Index order must match getPropertyInfo; any index outside 0 to 2 returns null.
     */
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return mobileContext;
            case 1:
                return retailerCountryId;
            case 2:
                return activationCode;
        }
        return null;
    }

    /**
     * Must equal the number of cases handled in getProperty and getPropertyInfo.
     */
    public int getPropertyCount() {
        return 3;
    }

    /**
     * Sets e, a and b on info for the given index; an index outside 0 to 2 leaves info unchanged.
     */
    public void getPropertyInfo(int index, Hashtable table, m info) {
        switch(index)
        {
            case 0:
                info.e = m.STRING_CLASS;
                info.a = "mobileContext";
                info.b = "";
                break;
            case 1:
                info.e = m.INTEGER_CLASS;
                info.a = "retailerCountryId";
                info.b = "";
                break;
            case 2:
                info.e = m.STRING_CLASS;
                info.a = "activationCode";
                info.b = "";
                break;
        }
    }

    /**
     * Ignores both arguments, so values assigned by index are not stored.
     */
    public void setProperty(int index, Object value) {
    }

}
