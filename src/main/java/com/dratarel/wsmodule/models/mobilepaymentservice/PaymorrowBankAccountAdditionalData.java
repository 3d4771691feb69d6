/*
 * Adds no properties of its own to AbstractPaymentProviderTenderAdditionalData. Every index method
 * delegates to the superclass, so the property layout is exactly the superclass's.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class PaymorrowBankAccountAdditionalData extends AbstractPaymentProviderTenderAdditionalData implements f, Serializable {

    public PaymorrowBankAccountAdditionalData() {
        super();
    }

    /**
     * All reading of the source is left to the superclass constructor. A non-null source must be
     * an a_2, or the cast throws ClassCastException.
     */
    public PaymorrowBankAccountAdditionalData(Object o, ExtendedSoapSerializationEnvelope __envelope) {
        super(o,__envelope);
        if (o != null) {
            a_2 soapObject = (a_2) o;
        }
    }

    @Override
    public Object getProperty(int index) {
        super.getPropertyCount();


        return super.getProperty(index);
    }

    @Override
    public int getPropertyCount() {
        // Adding zero keeps the count equal to the superclass's, so no index needs an offset.
        return super.getPropertyCount() + 0;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        super.getPropertyCount();

        super.getPropertyInfo(index, properties, info);
    }
}
