/*
 * Base for registration state types, holding one identifier string as property 0. Parsing takes
 * the identifier from an o's text or from a String; a missing name or a value of any other type
 * leaves it null.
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

public abstract class AbstractPaymentProviderTenderRegistrationState extends a_2 implements f, Serializable {

	private String identifier;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public AbstractPaymentProviderTenderRegistrationState()  {}

	AbstractPaymentProviderTenderRegistrationState(Object input, ExtendedSoapSerializationEnvelope envelope) {
		if (input != null) {
			n obj = (n) input;

			if (obj.c("identifier")) {
				Object j = obj.a("identifier");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.identifier = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.identifier = (String)j;
				}
			}
		}
	}


	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:	return identifier;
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
		// Any index other than 0 leaves info unchanged.
		if (propertyIndex == 0) {
			info.e = m.STRING_CLASS;
			info.a = "identifier";
			info.b = "";
		}
	}

}
