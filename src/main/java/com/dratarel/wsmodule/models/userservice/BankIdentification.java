/*
 * Holds an IBAN and BIC pair as two strings and converts them between typed fields and the
 * envelope's indexed property form. The package-private constructor reads each field by element
 * name from an incoming n. getProperty, getPropertyInfo and getPropertyCount then describe the
 * same two fields at indices 0 and 1 for writing back out, so all three must change together when
 * a field is added.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

@SuppressWarnings("WeakerAccess")
public class BankIdentification extends a_2 implements f, Serializable {
    private String iban;
    private String bic;

    public BankIdentification() {
    }

    public String getIban() {
        return iban;
    }

    public String getBic() {
        return bic;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    /**
     * A null object leaves both fields null, and any other value must be an n or the cast throws
     * ClassCastException. Each field is read only when in.c(name) is true; otherwise it stays
     * null.
     */
    BankIdentification(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;

        if (in.c("iban")) {
            Object ob = in.a("iban");
            // The exact class match means only an object of class o itself is converted with
            // toString. A plain String is taken as is, and null or any other type leaves the field
            // null.
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.iban = j.toString();

            }else if (ob != null && ob instanceof String){
                this.iban = (String)ob;
            }

        }

        if (in.c("bic")) {
            Object ob = in.a("bic");
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.bic = j.toString();

            }else if (ob != null && ob instanceof String){
                this.bic = (String)ob;
            }

        }

    }

    /**
     * Indices must match getPropertyInfo: 0 is iban, 1 is bic, and anything else yields null. A
     * null field is returned as null rather than o.NullSkip, unlike the amounts in
     * GlobalPaymentLimits.
     */
    public Object getProperty(int index) {
        if (index == 0)
            return this.iban;
        else if (index == 1)
            return this.bic;
        else

            return null;
    }

    public int getPropertyCount() {
        return 2;
    }

    public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {

            info.e = m.STRING_CLASS;

            info.a = "iban";

            info.b = "";
        }
        if (index == 1) {

            info.e = m.STRING_CLASS;

            info.a = "bic";

            info.b = "";
        }
    }

    public void setProperty(int index, Object value) {

    }
}
