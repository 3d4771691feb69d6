/*
 * Carries a transaction limit and a clearance limit as BigDecimal values plus a Currency,
 * converting them between typed fields and the envelope's indexed property form. The constructor
 * parses the two amounts from text and hands the currency element to e.get. getProperty and
 * getPropertyInfo publish the amounts back as strings at indices 0 and 1 and the currency as an
 * object at index 2.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Currency;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

@SuppressWarnings("WeakerAccess")
public class GlobalPaymentLimits extends a_2 implements f, Serializable {
    private BigDecimal trxLimit;
    private BigDecimal clearanceLimit;
    private Currency currency;

    public GlobalPaymentLimits() {
    }

    public BigDecimal getTrxLimit() {
        return trxLimit;
    }

    public BigDecimal getClearanceLimit() {
        return clearanceLimit;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setTrxLimit(BigDecimal trxLimit) {
        this.trxLimit = trxLimit;
    }

    public void setClearanceLimit(BigDecimal clearanceLimit) {
        this.clearanceLimit = clearanceLimit;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * With a null object every field stays null. For an o value the text goes through new
     * BigDecimal, so "1500.00" keeps scale 2, while non-numeric text throws NumberFormatException
     * out of this constructor. A value that is already a BigDecimal is stored directly.
     */
    GlobalPaymentLimits(Object object, ExtendedSoapSerializationEnvelope e) {
        if (object == null)
            return;
        n in = (n) object;
        if (in.c("trxLimit")) {
            Object ob = in.a("trxLimit");
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.trxLimit = new BigDecimal(j.toString());

            }else if (ob != null && ob instanceof BigDecimal){
                this.trxLimit = (BigDecimal) ob;
            }

        }

        if (in.c("clearanceLimit")) {
            Object ob = in.a("clearanceLimit");
            if (ob != null && ob.getClass().equals(o.class)) {
                o j = (o) ob;

                if (j.toString() != null)
                    this.clearanceLimit = new BigDecimal(j.toString());

            }else if (ob != null && ob instanceof BigDecimal){
                this.clearanceLimit = (BigDecimal) ob;
            }

        }

        // The currency is whatever e.get returns for this element and Currency.class, stored
        // without a null check; if the name is absent the field stays null.
        if (in.c("currency")) {
            Object ob = in.a("currency");

            this.currency = (Currency)e.get(ob, Currency.class);
        }

    }

    /**
     * Amounts are sent as BigDecimal.toString text to agree with the STRING_CLASS type declared in
     * getPropertyInfo, so 1500.00 goes out as "1500.00". A null amount becomes o.NullSkip, whereas
     * a null currency is returned as plain null.
     */
    public Object getProperty(int index) {
        if (index == 0)
            return this.trxLimit != null ? this.trxLimit.toString() : o.NullSkip;
        else if (index == 1)
            return this.clearanceLimit != null ? this.clearanceLimit.toString() : o.NullSkip;
        else if (index == 2)
            return this.currency ;
        else

            return null;
    }

    public int getPropertyCount() {
        return 3;
    }

    /**
     * Each index fills the same three info fields, and the checks are separate ifs, so an index
     * outside 0 to 2 leaves info untouched.
     */
    @SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {

            info.e = m.STRING_CLASS;

            info.a = "trxLimit";

            info.b = "";
        }

        if (index == 1) {

            info.e = m.STRING_CLASS;

            info.a = "clearanceLimit";

            info.b = "";
        }

        if (index == 2) {

            info.e = Currency.class;

            info.a = "currency";

            info.b = "";
        }
    }

    public void setProperty(int index, Object value) {

    }

}
