/*
 * Adds no properties to AbstractPaymentProviderTenderConfirmationData. Every index method passes
 * straight to the superclass.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;

public class PaymorrowBankAccountConfirmationData extends AbstractPaymentProviderTenderConfirmationData implements f {

    public PaymorrowBankAccountConfirmationData() {
        super();
    }

    /**
     * The superclass constructor reads everything from the source. A non-null source that is not
     * an a_2 makes the cast throw ClassCastException.
     */
    public PaymorrowBankAccountConfirmationData(Object o, ExtendedSoapSerializationEnvelope __envelope) {
        super(o, __envelope);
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
        // The count and indices match the superclass one for one, so getProperty and
        // getPropertyInfo need no offset.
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
