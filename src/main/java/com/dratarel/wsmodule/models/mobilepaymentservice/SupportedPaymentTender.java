/*
 * Describes one supported payment tender: its PaymentTender value plus client data taken from at
 * most one of four child elements. The constructor decodes the tender and records in
 * clientDataType which child it found, so callers read clientDataType first and then the matching
 * getter; the other client data fields stay null. For output, getProperty and getPropertyInfo list
 * four entries at indexes 0 to 3, and getPropertyCount returns 4 to match.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.PaymentTender;

import java.io.Serializable;
import java.util.Hashtable;

public class SupportedPaymentTender extends a_2 implements f, Serializable {

    private PaymentTender paymentTender;
    private DummyBankAccountClientData dummyBankAccountClientData;
    /**
     * Set only by the constructor branch that matched, or by setClientDataType; it stays null when
     * none of the four child names was present.
     */
    private ClientDataType clientDataType;
    private DPZBankAccountClientData dpzBankAccountClientData;
    private ConcardisCreditCardClientData concardisCreditCardClientData;
    private PaymorrowClientData paymorrowClientData;

    public PaymentTender getPaymentTender() {
        return paymentTender;
    }

    public void setPaymentTender(PaymentTender paymentTender) {
        this.paymentTender = paymentTender;
    }

    public DummyBankAccountClientData getDummyBankAccountClientData() {
        return dummyBankAccountClientData;
    }

    public void setDummyBankAccountClientData(DummyBankAccountClientData dummyBankAccountClientData) {
        this.dummyBankAccountClientData = dummyBankAccountClientData;
    }

    public DPZBankAccountClientData getDpzBankAccountClientData() {
        return dpzBankAccountClientData;
    }

    public void setDpzBankAccountClientData(DPZBankAccountClientData dpzBankAccountClientData) {
        this.dpzBankAccountClientData = dpzBankAccountClientData;
    }

    public ConcardisCreditCardClientData getConcardisCreditCardClientData() {
        return concardisCreditCardClientData;
    }

    public void setConcardisCreditCardClientData(ConcardisCreditCardClientData concardisCreditCardClientData) {
        this.concardisCreditCardClientData = concardisCreditCardClientData;
    }

    public PaymorrowClientData getPaymorrowClientData() {
        return paymorrowClientData;
    }

    public void setPaymorrowClientData(PaymorrowClientData paymorrowClientData) {
        this.paymorrowClientData = paymorrowClientData;
    }

    public ClientDataType getClientDataType() {
        return clientDataType;
    }

    public void setClientDataType(ClientDataType clientDataType) {
        this.clientDataType = clientDataType;
    }

    public SupportedPaymentTender() {

    }

    /**
     * paymentTender is decoded with PaymentTender.fromString from the text of an o value. A
     * PaymentTender instance is taken directly, and any other type leaves it null.
     */
    SupportedPaymentTender(Object object, ExtendedSoapSerializationEnvelope serializationEnvelope) {
        if (object != null) {
            n rootObj = (n) object;
            if (rootObj.c("paymentTender")) {
                Object j = rootObj.a("paymentTender");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2 != null && j2.toString() != null)
                        paymentTender = PaymentTender.fromString(j2.toString());
                } else if (j != null && j instanceof PaymentTender) {
                    paymentTender = (PaymentTender) j;
                }
            }
            // The else-if chain sets precedence in this order: Dummy, DPZ, Concardis, Paymorrow.
            // If the input held both DPZBankAccountClientData and PaymorrowClientData, only the
            // DPZ child is decoded and clientDataType becomes DPZBankAccountClientData. Each child
            // is built by the envelope's get for the target class and then cast, so a result of
            // another class throws ClassCastException.
            if (rootObj.c("DummyBankAccountClientData")) {
                dummyBankAccountClientData = (DummyBankAccountClientData) serializationEnvelope.get(rootObj.a("DummyBankAccountClientData"), DummyBankAccountClientData.class);
                clientDataType = ClientDataType.DummyBankAccountClientData;
            } else if (rootObj.c("DPZBankAccountClientData")) {
                dpzBankAccountClientData = (DPZBankAccountClientData) serializationEnvelope.get(rootObj.a("DPZBankAccountClientData"), DPZBankAccountClientData.class);
                clientDataType = ClientDataType.DPZBankAccountClientData;
            } else if (rootObj.c("ConcardisCreditCardClientData")) {
                concardisCreditCardClientData = (ConcardisCreditCardClientData) serializationEnvelope.get(rootObj.a("ConcardisCreditCardClientData"), ConcardisCreditCardClientData.class);
                clientDataType = ClientDataType.ConcardisCreditCardClientData;
            } else if (rootObj.c("PaymorrowClientData")) {
                paymorrowClientData = (PaymorrowClientData) serializationEnvelope.get(rootObj.a("PaymorrowClientData"), PaymorrowClientData.class);
                clientDataType = ClientDataType.PaymorrowClientData;
            }
        }
    }

    /**
     * Indexes 1 to 3 return the DPZ, Concardis and Paymorrow client data objects themselves, or
     * null when unset. dummyBankAccountClientData and clientDataType have no index here, so they
     * are not part of the output.
     */
    @Override
    public Object getProperty(int i) {
        Object retVal;
        switch (i) {
            case 0:
                // Sent as the enum constant name. An unset paymentTender is returned as null.
                retVal = paymentTender != null ? paymentTender.name() : null;
                break;
            case 1:
                retVal = dpzBankAccountClientData;
                break;
            case 2:
                retVal = concardisCreditCardClientData;
                break;
            case 3:
                retVal = paymorrowClientData;
                break;
            default:
                retVal = null;
        }
        return retVal;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        // These names must match the element names the constructor looks for, so a value written
        // at index 1 as DPZBankAccountClientData is read back by the DPZ branch. Index 0 is
        // declared as a string because getProperty returns the enum name.
        switch (i) {
            case 0:
                propertyInfo.e = m.STRING_CLASS;
                propertyInfo.a = "paymentTender";
                propertyInfo.b = "";
                break;
            case 1:
                propertyInfo.e = DPZBankAccountClientData.class;
                propertyInfo.a = "DPZBankAccountClientData";
                propertyInfo.b = "";
                break;
            case 2:
                propertyInfo.e = ConcardisCreditCardClientData.class;
                propertyInfo.a = "ConcardisCreditCardClientData";
                propertyInfo.b = "";
                break;
            case 3:
                propertyInfo.e = PaymorrowClientData.class;
                propertyInfo.a = "PaymorrowClientData";
                propertyInfo.b = "";
                break;
        }
    }
}
