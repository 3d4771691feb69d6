/*
 * Holds an Integer errorCode and a DPZRegistrationStatus, and maps both to and from the keyed
 * object passed in as soapObject. The constructor converts incoming text into those types.
 * getProperty turns them back out as an Integer and as the status's name() string, at indexes 0
 * and 1, the same order getPropertyInfo uses.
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

public class DPZBankAccountConfirmationResponseData extends a_2 implements f, Serializable {

    private Integer errorCode;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    private DPZRegistrationStatus dpzRegistrationStatus;

    public DPZRegistrationStatus getDpzRegistrationStatus() {
        return dpzRegistrationStatus;
    }

    public void setDpzRegistrationStatus(DPZRegistrationStatus dpzRegistrationStatus) {
        this.dpzRegistrationStatus = dpzRegistrationStatus;
    }

    public DPZBankAccountConfirmationResponseData() {
    }

    DPZBankAccountConfirmationResponseData(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null) {
            return;
        }
        n obj = (n) soapObject;
        // Text from a value whose class is exactly o is parsed with Integer.parseInt, so "0" gives
        // 0, while non-numeric or empty text throws NumberFormatException from the constructor. An
        // Integer is taken directly.
        if (obj.c("errorCode")) {
            Object j0 = obj.a("errorCode");
            if (j0 != null && j0.getClass().equals(o.class)) {
                o j = (o) j0;
                if (j.toString() != null) {
                    errorCode = Integer.parseInt(j.toString());
                }
            } else if (j0 != null && j0 instanceof Integer) {
                errorCode = (Integer) j0;
            }
        }
        // Text is turned into a status by DPZRegistrationStatus.fromString. A value already of
        // that type is stored as is, and any other type leaves the field null.
        if (obj.c("dpzRegistrationStatus")) {
            Object j0 = obj.a("dpzRegistrationStatus");
            if (j0 != null && j0.getClass().equals(o.class)) {
                o j = (o) j0;
                if (j.toString() != null) {
                    dpzRegistrationStatus = DPZRegistrationStatus.fromString(j.toString());
                }
            } else if (j0 != null && j0 instanceof DPZRegistrationStatus) {
                dpzRegistrationStatus = (DPZRegistrationStatus) j0;
            }
        }
    }

    @Override
    public Object getProperty(int arg0) {
        switch (arg0) {
            case 0:
                return errorCode;

            case 1:
                // The status goes out as its name() string, which matches m.STRING_CLASS in
                // getPropertyInfo. A null status or errorCode is returned as null, not as
                // o.NullSkip.
                return dpzRegistrationStatus != null ? dpzRegistrationStatus.name() : null;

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
        switch (arg0) {
            case 0:
                arg2.e = m.INTEGER_CLASS;
                arg2.a = "errorCode";
                arg2.b = "";
                break;
            case 1:
                arg2.e = m.STRING_CLASS;
                arg2.a = "dpzRegistrationStatus";
                arg2.b = "";
                break;
            default:
                break;
        }
    }
}
