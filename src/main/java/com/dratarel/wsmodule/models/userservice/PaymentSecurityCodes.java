/*
 * Carries an SMS code, an account code and a committed flag, read from an incoming n and sent back
 * as three indexed properties. The isRequest flag is false by default and set only through the
 * package-private setIsRequest. It decides whether the committed flag is written: when it is true,
 * index 2 yields o.NullSkip instead. Null codes are likewise replaced by o.NullSkip, so only codes
 * that are set go out.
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
public class PaymentSecurityCodes extends a_2 implements f, Serializable {
    private String smsSecureCode;
    private String accountSecureCode;
    private Boolean secureCodesCommitted;
    /**
     * The initializer runs before any constructor body, so this is false after deserializing too.
     * getProperty unboxes it, so it must not be set to null.
     */
    private Boolean isRequest = false;

    public PaymentSecurityCodes() {
    }

    public String getSmsSecureCode() {
        return smsSecureCode;
    }

    public String getAccountSecureCode() {
        return accountSecureCode;
    }

    public Boolean isSecureCodesCommitted() {
        return secureCodesCommitted;
    }

    public void setSmsSecureCode(String smsSecureCode) {
        this.smsSecureCode = smsSecureCode;
    }

    public void setAccountSecureCode(String accountSecureCode) {
        this.accountSecureCode = accountSecureCode;
    }

    private void setSecureCodesCommitted(Boolean secureCodesCommitted) {
        this.secureCodesCommitted = secureCodesCommitted;
    }

    /**
     * A null object leaves all three read fields null, and each field is read only when in.c
     * reports its name.
     */
    PaymentSecurityCodes(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;

        if (in.c("smsSecureCode")) {
            Object ob = in.a("smsSecureCode");
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.smsSecureCode = j.toString();

            }else if (ob != null && ob instanceof String){
                this.smsSecureCode = (String)ob;
            }
        }

        if (in.c("accountSecureCode")) {
            Object ob = in.a("accountSecureCode");
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.accountSecureCode = j.toString();

            }else if (ob != null && ob instanceof String){
                this.accountSecureCode = (String)ob;
            }
        }

        if (in.c("secureCodesCommitted")) {
            Object ob = in.a("secureCodesCommitted");
            // Boolean.valueOf gives true only for "true" in any letter case, so "TRUE" maps to
            // true while "yes" or "1" map to false. A Boolean is stored directly.
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.secureCodesCommitted = Boolean.valueOf(j.toString());

            }else if (ob != null && ob instanceof Boolean){
                this.secureCodesCommitted = (Boolean)ob;
            }
        }

    }

    @SuppressWarnings("unused")
	private Boolean isRequest() {
        return isRequest;
    }

    void setIsRequest(Boolean isRequest) {
        this.isRequest = isRequest;
    }

    /**
     * With isRequest false, index 2 returns secureCodesCommitted as read, or null. With isRequest
     * true it returns o.NullSkip, so an object with only smsSecureCode set and isRequest true
     * yields the code, o.NullSkip and o.NullSkip.
     */
    public Object getProperty(int index) {
        if (index == 0)
            return this.smsSecureCode != null ? this.smsSecureCode : o.NullSkip;
        else if (index == 1)
            return this.accountSecureCode != null ? this.accountSecureCode : o.NullSkip;
        else if (index == 2)
            return isRequest ? o.NullSkip : this.secureCodesCommitted;
        else

            return null;
    }

    public int getPropertyCount() {
        return 3;
    }

    /**
     * Index 2 is typed BOOLEAN_CLASS even when getProperty supplies o.NullSkip in its place.
     */
    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {

            info.e = m.STRING_CLASS;

            info.a = "smsSecureCode";

            info.b = "";
        }
        if (index == 1) {

            info.e = m.STRING_CLASS;

            info.a = "accountSecureCode";

            info.b = "";
        }
        if (index == 2) {

            info.e = m.BOOLEAN_CLASS;

            info.a = "secureCodesCommitted";

            info.b = "";
        }
    }

    public void setProperty(int index, Object value) {

    }

}
