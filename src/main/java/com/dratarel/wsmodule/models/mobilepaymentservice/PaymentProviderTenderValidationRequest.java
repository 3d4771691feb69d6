/*
 * Carries the four provider-specific registration data objects of a tender validation request,
 * placed as numbered properties after those of AbstractPaymentProviderTenderRegistrationBase. The
 * package-private constructor fills them from a parsed object through the envelope, and the index
 * methods expose them for writing. Each index method uses the superclass count j as its base, so
 * the local fields occupy j to j+3 and all other indices belong to the superclass.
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

public class PaymentProviderTenderValidationRequest extends AbstractPaymentProviderTenderRegistrationBase implements f, Serializable {

    /**
     * Each may stay null when its element is absent from the source. getProperty then hands out
     * o.NullSkip instead of null.
     */
    private DummyBankAccountRegistrationData dummyBankAccountRegistrationData;
    private DPZBankAccountRegistrationData dpzBankAccountRegistrationData;
    private ConcardisCreditCardRegistrationData concardisCreditCardRegistrationData;
    private PaymorrowBankAccountRegistrationData paymorrowBankAccountRegistrationData;

    public DummyBankAccountRegistrationData getDummyBankAccountRegistrationData() {
        return dummyBankAccountRegistrationData;
    }

    public void setDummyBankAccountRegistrationData(DummyBankAccountRegistrationData dummyBankAccountRegistrationData) {
        this.dummyBankAccountRegistrationData = dummyBankAccountRegistrationData;
    }

    public DPZBankAccountRegistrationData getDpzBankAccountRegistrationData() {
        return dpzBankAccountRegistrationData;
    }

    public void setDpzBankAccountRegistrationData(DPZBankAccountRegistrationData dpzBankAccountRegistrationData) {
        this.dpzBankAccountRegistrationData = dpzBankAccountRegistrationData;
    }

    public ConcardisCreditCardRegistrationData getConcardisCreditCardRegistrationData() {
        return concardisCreditCardRegistrationData;
    }

    public void setConcardisCreditCardRegistrationData(ConcardisCreditCardRegistrationData concardisCreditCardRegistrationData) {
        this.concardisCreditCardRegistrationData = concardisCreditCardRegistrationData;
    }

    public PaymorrowBankAccountRegistrationData getPaymorrowBankAccountRegistrationData() {
        return paymorrowBankAccountRegistrationData;
    }

    public void setPaymorrowBankAccountRegistrationData(PaymorrowBankAccountRegistrationData paymorrowBankAccountRegistrationData) {
        this.paymorrowBankAccountRegistrationData = paymorrowBankAccountRegistrationData;
    }

    public PaymentProviderTenderValidationRequest() {
        super();
    }

    /**
     * The superclass reads the inherited properties from the same source before this body runs.
     * With a null source every field stays null; otherwise the source must be an n, or the cast
     * throws ClassCastException.
     */
    PaymentProviderTenderValidationRequest(Object o, ExtendedSoapSerializationEnvelope __envelope) {
        super(o, __envelope);
        if (o != null) {
            n soapObject = (n) (a_2) o;
            // A field is assigned only when soapObject.c is true for its element name. The value
            // from soapObject.a goes with the field's class to __envelope.get, and the result is
            // cast to that class.
            if ( soapObject.c("DummyBankAccountRegistrationData") )
                this.dummyBankAccountRegistrationData = (DummyBankAccountRegistrationData) __envelope.get(soapObject.a("DummyBankAccountRegistrationData"), DummyBankAccountRegistrationData.class);

            if ( soapObject.c("DPZBankAccountRegistrationData") )
                this.dpzBankAccountRegistrationData  = (DPZBankAccountRegistrationData) __envelope.get(soapObject.a("DPZBankAccountRegistrationData"), DPZBankAccountRegistrationData.class);

            if ( soapObject.c("ConcardisCreditCardRegistrationData") )
                this.concardisCreditCardRegistrationData  = (ConcardisCreditCardRegistrationData) __envelope.get(soapObject.a("ConcardisCreditCardRegistrationData"), ConcardisCreditCardRegistrationData.class);

            if ( soapObject.c("PaymorrowBankAccountRegistrationData") )
                this.paymorrowBankAccountRegistrationData  = (PaymorrowBankAccountRegistrationData) __envelope.get(soapObject.a("PaymorrowBankAccountRegistrationData"), PaymorrowBankAccountRegistrationData.class);
        }
    }


    @Override
    public Object getProperty(int index) {
        // If the superclass reports 3 properties, indices 3 to 6 map to the Dummy, DPZ, Concardis
        // and Paymorrow data in that order, and index 2 or 7 is passed to super.getProperty.
        int j = super.getPropertyCount();
        if(index == j + 0 ) return this.dummyBankAccountRegistrationData != null ? this.dummyBankAccountRegistrationData : o.NullSkip;
        if(index == j + 1 ) return this.dpzBankAccountRegistrationData != null ? this.dpzBankAccountRegistrationData : o.NullSkip;
        if(index == j + 2 ) return this.concardisCreditCardRegistrationData != null ? this.concardisCreditCardRegistrationData : o.NullSkip;
        if(index == j + 3 ) return this.paymorrowBankAccountRegistrationData != null ? this.paymorrowBankAccountRegistrationData : o.NullSkip;

        return super.getProperty(index);
    }

    @Override
    public int getPropertyCount() {
        // The count always includes the four slots, even when a field is null, so getProperty must
        // answer for each of them.
        return super.getPropertyCount() + 4;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // The superclass is consulted first, so for indices j to j+3 the assignments below are the
        // last to write info.e, info.a and info.b.
        super.getPropertyInfo(index, properties, info);

        int j = super.getPropertyCount();

        // Each branch sets info.e to the field's class, info.a to its element name and info.b to
        // an empty string.
        if(index == j + 0 ) {
            info.e = DummyBankAccountRegistrationData.class;
            info.a = "DummyBankAccountRegistrationData";
            info.b = "";
        }
        if(index == j + 1 ) {
            info.e = DPZBankAccountRegistrationData.class;
            info.a = "DPZBankAccountRegistrationData";
            info.b = "";
        }
        if(index == j + 2 ) {
            info.e = ConcardisCreditCardRegistrationData.class;
            info.a = "ConcardisCreditCardRegistrationData";
            info.b = "";
        }
        if(index == j + 3 ) {
            info.e = PaymorrowBankAccountRegistrationData.class;
            info.a = "PaymorrowBankAccountRegistrationData";
            info.b = "";
        }
    }
}
