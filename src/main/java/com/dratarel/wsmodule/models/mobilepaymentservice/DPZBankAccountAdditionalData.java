/*
 * Holds a single expirationDateTime value and maps it to and from the keyed object passed in as
 * soapObject. Although it extends AbstractPaymentProviderTenderRegistrationState, its property
 * methods number only its own field, at index 0, and never consult the parent.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class DPZBankAccountAdditionalData extends AbstractPaymentProviderTenderRegistrationState implements f,
        Serializable {

    private Date expirationDateTime;

    public Date getExpirationDateTime() {
        return expirationDateTime;
    }

    public void setExpirationDateTime(Date expirationDateTime) {
        this.expirationDateTime = expirationDateTime;
    }

    public DPZBankAccountAdditionalData() {
    }

    /**
     * soapObject is not passed to the parent; only the no-argument parent constructor runs. Text
     * from a value whose class is exactly o is parsed by Helper.ConvertFromWebService, a Date is
     * taken as is, and anything else leaves the field null.
     */
    DPZBankAccountAdditionalData(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null) {
            return;
        }
                        n obj = (n) soapObject;
        if (obj.c("expirationDateTime")) {
            Object j0 = obj.a("expirationDateTime");
            if (j0 != null && j0.getClass().equals(o.class)) {
                o j = (o) j0;
                if (j.toString() != null) {
                    expirationDateTime = Helper.ConvertFromWebService(j.toString());
                }
            } else if (j0 != null && j0 instanceof Date) {
                expirationDateTime = (Date) j0;
            }
        }
    }

    @Override
    public Object getProperty(int arg0) {
        // The Date itself is returned, unformatted. A null field returns null, as does any index
        // other than 0.
        if (arg0 == 0) {
            return expirationDateTime;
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
            arg2.e = m.STRING_CLASS;
            arg2.a = "expirationDateTime";
            arg2.b = "";
        }
    }
}
