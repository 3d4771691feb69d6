/*
 * Holds the four provider-specific registration data objects a tender registration request can
 * carry, placed as numbered properties after those of AbstractPaymentProviderTenderDataRequest.
 * The package-private constructor fills them from a parsed object through the envelope, and
 * getProperty, getPropertyCount and getPropertyInfo expose them by index. Each index method first
 * takes the superclass count j, so the four local fields always sit at indices j to j+3 and every
 * other index is handed to the superclass.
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

public class PaymentProviderTenderRegistrationRequest extends AbstractPaymentProviderTenderDataRequest implements f, Serializable {

    /**
     * Any of these four may stay null: the constructor sets one only when its element is found,
     * and getProperty turns a null into o.NullSkip.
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

    public PaymentProviderTenderRegistrationRequest() {
        super();
    }

    /**
     * The superclass constructor runs on the same source first, so inherited properties are read
     * before these four. A null source leaves all four fields null. A non-null source must be an
     * n, or the cast throws ClassCastException.
     */
    PaymentProviderTenderRegistrationRequest(Object o, ExtendedSoapSerializationEnvelope __envelope) {
        super(o, __envelope);
        if (o != null) {
            n soapObject = (n) (a_2) o;
            // A field is set only when soapObject.c gives true for its element name. The value
            // from soapObject.a is then passed with the target class to __envelope.get, and the
            // result is cast to that class.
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
        // If the superclass reports 5 properties, index 5 returns the Dummy data and 8 the
        // Paymorrow data, while 4 or 9 fall through to super.getProperty.
        int j = super.getPropertyCount();
        if(index == j + 0 ) return this.dummyBankAccountRegistrationData != null ? this.dummyBankAccountRegistrationData : o.NullSkip;
        if(index == j + 1 ) return this.dpzBankAccountRegistrationData != null ? this.dpzBankAccountRegistrationData : o.NullSkip;
        if(index == j + 2 ) return this.concardisCreditCardRegistrationData != null ? this.concardisCreditCardRegistrationData : o.NullSkip;
        if(index == j + 3 ) return this.paymorrowBankAccountRegistrationData != null ? this.paymorrowBankAccountRegistrationData : o.NullSkip;

        return super.getProperty(index);
    }

    @Override
    public int getPropertyCount() {
        // The four slots are counted whether or not their fields are set, which is why getProperty
        // substitutes o.NullSkip for null ones.
        return super.getPropertyCount() + 4;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // For indices j to j+3, info.e gets the field's class, info.a its element name and info.b
        // an empty string. super.getPropertyInfo is then still called for every index, these four
        // included.
        int j = super.getPropertyCount();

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

        super.getPropertyInfo(index, properties, info);
    }
}
