/*
 * Wraps one nested PaymentProviderTenderRegistration as the single property of a response. Parsing
 * hands the raw named value, together with the target class, to envelope.get to build the nested
 * object. getPropertyInfo declares that class, not a string type, as the property's type.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class AbstractPaymentProviderTenderRegistrationResponse extends a_2 implements f, Serializable {
	
	private PaymentProviderTenderRegistration paymentProviderTenderRegistration;



	public PaymentProviderTenderRegistration getPaymentProviderTenderRegistration() {
		return paymentProviderTenderRegistration;
	}

	public void setPaymentProviderTenderRegistration(PaymentProviderTenderRegistration paymentProviderTenderRegistration) {
		this.paymentProviderTenderRegistration = paymentProviderTenderRegistration;
	}

	public AbstractPaymentProviderTenderRegistrationResponse() {}
	
	/**
	 * A null input or an absent name leaves the registration null.
	 */
	AbstractPaymentProviderTenderRegistrationResponse(Object input, ExtendedSoapSerializationEnvelope envelope) {
		if (input != null) {
			n obj = (n) input;

			if (obj.c("paymentProviderTenderRegistration")) {
				// When the name is present, envelope must be non-null, and envelope.get must
				// return a PaymentProviderTenderRegistration or null, because its result is cast.
				this.paymentProviderTenderRegistration = (PaymentProviderTenderRegistration)envelope.get(obj.a("paymentProviderTenderRegistration"), PaymentProviderTenderRegistration.class);
			}

		}
	}


	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:	return paymentProviderTenderRegistration;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void setProperty(int propertyIndex, Object value)   {
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		switch (propertyIndex) {
		case 0:
			info.e = PaymentProviderTenderRegistration.class;
			info.a = "paymentProviderTenderRegistration";
			info.b = "";
			break;
		}
	}

}
