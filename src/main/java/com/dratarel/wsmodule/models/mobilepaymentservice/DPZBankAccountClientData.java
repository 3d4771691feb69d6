/*
 * Holds one Integer, daysUntilFullPaymentVerification, and maps it to and from the keyed object
 * passed in as soapObject. It is indexed property 0, under the same key in the constructor and in
 * getPropertyInfo.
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

public class DPZBankAccountClientData extends a_2 implements f, Serializable {

    private Integer daysUntilFullPaymentVerification;

    public Integer getDaysUntilFullPaymentVerification() {
        return daysUntilFullPaymentVerification;
    }

    public void setDaysUntilFullPaymentVerification(Integer daysUntilFullPaymentVerification) {
        this.daysUntilFullPaymentVerification = daysUntilFullPaymentVerification;
    }

    public DPZBankAccountClientData() {
    }

    DPZBankAccountClientData(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null) {
            return;
        }
        n obj = (n) soapObject;
        if (obj.c("daysUntilFullPaymentVerification")) {
            // A value whose class is exactly o is parsed with Integer.parseInt, so the text "14"
            // gives 14. An empty or non-numeric string, or one with surrounding spaces, throws
            // NumberFormatException out of the constructor. An Integer is taken as is, and any
            // other type leaves the field null.
            Object j0 = obj.a("daysUntilFullPaymentVerification");
            if (j0 != null && j0.getClass().equals(o.class)) {
                o j = (o) j0;
                if (j.toString() != null) {
                    daysUntilFullPaymentVerification = Integer.parseInt(j.toString());
                }
            } else if (j0 != null && j0 instanceof Integer) {
                daysUntilFullPaymentVerification = (Integer) j0;
            }
        }
    }

    @Override
    public Object getProperty(int arg0) {
        if (arg0 == 0) {
            return daysUntilFullPaymentVerification;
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
        if (arg0 == 0) {
            // m.INTEGER_CLASS here matches the Integer that the constructor stores and getProperty
            // returns.
            arg2.e = m.INTEGER_CLASS;
            arg2.a = "daysUntilFullPaymentVerification";
            arg2.b = "";
        }
    }
}
