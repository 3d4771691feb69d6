/*
 * Extends AbstractPaymentProviderTenderRegistrationState with one extra string, payId, placed
 * after the parent's own properties. The constructor lets the parent read soapObject first and
 * then reads the "payId" key itself. The three property methods put payId at the index equal to
 * the parent's count and pass every other index up to the parent.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ConcardisCreditCardRegistrationState extends AbstractPaymentProviderTenderRegistrationState
        implements f, Serializable {

    private String payId;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public ConcardisCreditCardRegistrationState() {
    }

    /**
     * super runs before the null check, so the parent also receives a null soapObject. After that,
     * payId is taken from a value whose class is exactly o, through toString, or from a String,
     * and it stays null otherwise.
     */
    ConcardisCreditCardRegistrationState(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		super(soapObject, envelope);
		if (soapObject == null) { return; }
        n obj = (n)soapObject;
            if (obj.c("payId")) {
        Object j0 = obj.a("payId");
        if (j0 != null && j0.getClass().equals(o.class)) {
            o j = (o) j0;
            if (j.toString() != null)
            {
                payId = j.toString();
            }
        }
        else if (j0 != null && j0 instanceof String)
        {
            payId = (String)j0;
        }
            }
        }
    @Override
    public Object getProperty(int arg0) {
        // payId sits directly after the parent's properties. If the parent reports 3, payId is
        // index 3 and getPropertyCount returns 4. Every other index is answered by the parent.
        if (arg0 == 0+super.getPropertyCount()) {
        	return payId;
        }
        return super.getProperty(arg0);
    }
    @Override
    public int getPropertyCount() {
        return 1+super.getPropertyCount();
    }
	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, m arg2) {
	// The parent call below runs for every index, payId's included, after this branch has filled
	// arg2.
	if (arg0 == 0+super.getPropertyCount()) {
	            arg2.e = m.STRING_CLASS;
	            arg2.a = "payId";
	            arg2.b = "";
	        }
	super.getPropertyInfo(arg0, arg1, arg2);
    }
}
