/*
 * Wraps OfferInfo as a property holder without adding any properties, so every index, count and
 * property description passes to the superclass unchanged.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.PropertyHolder;
import c.b.a.PropertyInfo;
import c.b.a.SoapObjectView;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class Offer extends OfferInfo implements PropertyHolder, Serializable {
    public Offer() {

    }

    /**
     * Reading the SOAP object is left wholly to the superclass constructor; the cast below reads
     * nothing.
     */
    Offer(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        super(soapObject, envelope);
        if(soapObject == null) return;
        SoapObjectView input = (SoapObjectView)soapObject;
    }

    public Object getProperty(int arg0) {
        switch(arg0 - super.getPropertyCount()) {
        }
        return super.getProperty(arg0);
    }

    /**
     * Does nothing and does not forward to the superclass, so no property is written through this
     * method.
     */
    public void setProperty(int arg0, Object arg1) {
    }

    public int getPropertyCount() {
        return 0 + super.getPropertyCount();
    }

    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index - super.getPropertyCount()) {
        }
        super.getPropertyInfo(index, arg1, info);
    }
}
