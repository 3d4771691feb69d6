/*
 * Carries two strings, smsSecureCode and accountSecureCode, between plain fields and the keyed
 * object passed in as soapObject. The constructor fills each field from the key of the same name.
 * getProperty, getPropertyCount and getPropertyInfo number the two fields 0 and 1 in one shared
 * order.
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

public class DPZBankAccountConfirmationData extends a_2 implements f, Serializable {

    private String smsSecureCode;

    public String getSmsSecureCode() {
        return smsSecureCode;
    }

    public void setSmsSecureCode(String smsSecureCode) {
        this.smsSecureCode = smsSecureCode;
    }

    private String accountSecureCode;

    public String getAccountSecureCode() {
        return accountSecureCode;
    }

    public void setAccountSecureCode(String accountSecureCode) {
        this.accountSecureCode = accountSecureCode;
    }

    public DPZBankAccountConfirmationData() {
    }

    /**
     * A null soapObject leaves both fields null. Each key is read on its own: a value whose class
     * is exactly o is read through toString and a String is taken as is. Anything else, or a false
     * obj.c check, leaves that field null.
     */
    DPZBankAccountConfirmationData(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null) {
            return;
        }
        n obj = (n) soapObject;
        if (obj.c("smsSecureCode")) {
            Object j0 = obj.a("smsSecureCode");
            if (j0 != null && j0.getClass().equals(o.class)) {
                o j = (o) j0;
                if (j.toString() != null) {
                    smsSecureCode = j.toString();
                }
            } else if (j0 != null && j0 instanceof String) {
                smsSecureCode = (String) j0;
            }
        }
        if (obj.c("accountSecureCode")) {
            Object j0 = obj.a("accountSecureCode");
            if (j0 != null && j0.getClass().equals(o.class)) {
                o j = (o) j0;
                if (j.toString() != null) {
                    accountSecureCode = j.toString();
                }
            } else if (j0 != null && j0 instanceof String) {
                accountSecureCode = (String) j0;
            }
        }
    }

    @Override
    public Object getProperty(int arg0) {
        // A null field is returned as o.NullSkip instead of null. Any index other than 0 or 1
        // gives null.
        switch (arg0) {
            case 0:
                return smsSecureCode != null ? smsSecureCode : o.NullSkip;

            case 1:
                return accountSecureCode != null ? accountSecureCode : o.NullSkip;

        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, m arg2) {
        // Index 0 writes the key "smsSecureCode" and index 1 writes "accountSecureCode", both with
        // m.STRING_CLASS, in the same order getProperty uses. Other indexes leave arg2 as passed
        // in.
        switch (arg0) {
            case 0:
                arg2.e = m.STRING_CLASS;
                arg2.a = "smsSecureCode";
                arg2.b = "";
                break;
            case 1:
                arg2.e = m.STRING_CLASS;
                arg2.a = "accountSecureCode";
                arg2.b = "";
                break;
            default:
                break;
        }
    }
}
