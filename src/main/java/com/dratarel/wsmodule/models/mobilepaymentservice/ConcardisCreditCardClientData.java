/*
 * Holds one string, registrationUrl, and converts it to and from the keyed object passed in as
 * soapObject. The package-private constructor fills the field from the value stored under
 * "registrationURL". getProperty, getPropertyCount and getPropertyInfo expose that same field as
 * the only indexed property, index 0, under the same key.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ConcardisCreditCardClientData extends a_2 implements f, Serializable {

    String registrationUrl;

    public String getRegistrationUrl() {
    	return registrationUrl;
    }

    public void setRegistrationUrl(String registrationUrl) {
    	this.registrationUrl = registrationUrl;
    }

    public ConcardisCreditCardClientData() {
    }

    /**
     * A null soapObject leaves registrationUrl null. Otherwise the value under "registrationURL"
     * is kept only when its class is exactly o, read through toString, or when it is a String. If
     * obj.c("registrationURL") is false, or the value has any other type, the field stays null.
     */
    ConcardisCreditCardClientData(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject == null) { return; }
        n obj = (n)soapObject;
            if (obj.c("registrationURL")) {
        Object j0 = obj.a("registrationURL");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                registrationUrl = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            registrationUrl = (String)j0;
        }
            }
        }
    @Override
    public Object getProperty(int arg0) {
        if (arg0 == 0) {
        	return registrationUrl;
        }
        return null;
    }
    @Override
    public int getPropertyCount() {
        return 1;
    }
	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, m arg2) {
	// Index 0 gets m.STRING_CLASS and the key "registrationURL", spelled with an uppercase URL
	// unlike the field. Any other index leaves arg2 untouched.
	if (arg0 == 0) {
	            arg2.e = m.STRING_CLASS;
	            arg2.a = "registrationURL";
	            arg2.b = "";
	        }
    }
}
