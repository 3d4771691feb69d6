package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Base of the providers' dynamic tender data. It has no properties of its own; subclasses number theirs from getPropertyCount().
 */
public abstract class AbstractPaymentProviderTenderDynamicData extends a_2 implements f, Serializable {

    public AbstractPaymentProviderTenderDynamicData() {
    }

    AbstractPaymentProviderTenderDynamicData(Object input, ExtendedSoapSerializationEnvelope envelope) {
    }

    @Override
    public Object getProperty(int propertyIndex) {
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void setProperty(int propertyIndex, Object value) {
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
    }
}
