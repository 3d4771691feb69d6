/*
 * Adds an identificationURL string to the state kept by
 * AbstractPaymentProviderTenderRegistrationState, so that it can be read from and written to the
 * serialization envelope. The two-argument constructor lets the parent fill its own fields first
 * and then reads identificationURL. getProperty, getPropertyCount and getPropertyInfo place the
 * new value at the index just past the parent's properties.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;

public class PaymorrowRegistrationState extends AbstractPaymentProviderTenderRegistrationState implements f {

    private String identificationURL;

    public String getIdentificationURL() {
        return identificationURL;
    }

    public void setIdentificationURL(String identificationURL) {
        this.identificationURL = identificationURL;
    }

    public PaymorrowRegistrationState() {

    }

    /**
     * Reads the value only when c returns true for its name. An o value is taken through toString,
     * and a String is used as is; a null value or any other type leaves the field null.
     */
    public PaymorrowRegistrationState(Object object, ExtendedSoapSerializationEnvelope serializationEnvelope) {
        super(object, serializationEnvelope);
        if (object != null) {
            n rootObj = (n) object;
            if (rootObj.c("identificationURL")) {
                Object j = rootObj.a("identificationURL");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2 != null && j2.toString() != null)
                        identificationURL = j2.toString();
                } else if (j != null && j instanceof String) {
                    identificationURL = (String) j;
                }
            }
        }
    }

    @Override
    public Object getProperty(int i) {
        int j = 0;
        Object retVal = null;
        // If the parent reports 3 properties, index 3 gives 3 - 3 = 0 and selects
        // identificationURL, while 0 to 2 go to the parent; an unset URL yields o.NullSkip rather
        // than null.
        if (i - super.getPropertyCount() == j) {
            retVal = (identificationURL != null ? identificationURL : o.NullSkip);
        } else {
            retVal = super.getProperty(i);
        }
        return retVal;
    }

    @Override
    public int getPropertyCount() {
        return super.getPropertyCount() + 1;
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        int j = 0;
        // Uses the same offset test as getProperty, so the name and type line up with the value at
        // that index.
        if (i - super.getPropertyCount() == j) {
            propertyInfo.e = m.STRING_CLASS;
            propertyInfo.a = "identificationURL";
            propertyInfo.b = "";
        }
        super.getPropertyInfo(i, hashtable, propertyInfo);
    }
}
