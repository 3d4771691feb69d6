/*
 * Moves one optional string, customerPhoneNumber, between SOAP and the app: the package-private
 * reading constructor fills it by element name, setCustomerPhoneNumber overrides it, and
 * getPropertyCount, getProperty and getPropertyInfo present it as index 0 when it is written.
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

/**
 * Registration data of a Paymorrow bank account: the phone number that registerPaymentProviderTender
 * checks before it sends the registration. A null number is left out.
 */
public class PaymorrowBankAccountRegistrationData extends a_2 implements f, Serializable {

    private String customerPhoneNumber;

    public PaymorrowBankAccountRegistrationData() {
    }

    PaymorrowBankAccountRegistrationData(Object input, ExtendedSoapSerializationEnvelope envelope) {
        // The field keeps null when input is not an n, when c fails for the name, or when the
        // value is neither an o nor a String.
        if (input instanceof n && ((n) input).c("customerPhoneNumber")) {
            Object value = ((n) input).a("customerPhoneNumber");
            if (value instanceof o || value instanceof String) {
                this.customerPhoneNumber = value.toString();
            }
        }
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    @Override
    public Object getProperty(int propertyIndex) {
        // Any index besides 0 also falls to o.NullSkip, so asking for index 1 never throws.
        return propertyIndex == 0 && customerPhoneNumber != null ? customerPhoneNumber : o.NullSkip;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    /**
     * Written values are ignored; only the constructor and the setter change the field.
     */
    @Override
    public void setProperty(int propertyIndex, Object value) {
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
        info.e = m.STRING_CLASS;
        info.a = "customerPhoneNumber";
        info.b = "";
    }
}
