/*
 * Adds no properties of its own to the payment provider and tender registration base. The property
 * count, the values and the property info all come from the superclass, and parsing runs only the
 * superclass constructor.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public abstract class AbstractPaymentProviderTenderDataRequest extends AbstractPaymentProviderTenderRegistrationBase implements f, Serializable {

	public AbstractPaymentProviderTenderDataRequest() {
	}

	AbstractPaymentProviderTenderDataRequest(Object input, ExtendedSoapSerializationEnvelope envelope) {
		super(input, envelope);
		if (input != null) {
			n obj = (n) input;
		}
	}

	@Override
	public int getPropertyCount() {
		return super.getPropertyCount() + 0;
	}

	@Override
	public Object getProperty(int propertyIndex) {
		// Subtracting the superclass count maps any index after the base's slots onto this class's
		// slots; since there are none, every index reaches the default branch and goes to the
		// superclass.
		switch (propertyIndex - super.getPropertyCount()) {
		default: return super.getProperty(propertyIndex);
		}
	}

	@Override
	public void setProperty(int propertyIndex, Object value) {
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		switch (propertyIndex - super.getPropertyCount()) {
		default: super.getPropertyInfo(propertyIndex, properties, info); break;
		}
	}

}
