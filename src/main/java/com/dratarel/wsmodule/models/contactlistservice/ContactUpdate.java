/*
 * Pairs a Contact with an Operation, both read by name from an n. They are exposed by index as
 * contact at 0 and op at 1, with op sent as its toString text.
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ContactUpdate extends a_2 implements f, Serializable {

	public Contact contact;
	public Operation op;

	public ContactUpdate() {
	}

	public ContactUpdate(Object obj, ExtendedSoapSerializationEnvelope env) {
		if (obj == null)
			return;
		n soapObject = (n) obj;
		// Whenever c reports contact, its value goes through env.get with Contact.class, even when
		// that value is null.
		if (soapObject.c("contact")) {
			Object value = soapObject.a("contact");
			contact = (Contact) env.get(value,Contact.class);
		}
		if (soapObject.c("op") && soapObject.a("op") != null
						&& soapObject.a("op").getClass().equals(o.class)) {
				// Text from an exact o goes through Operation.fromString; otherwise op is stored
				// only when the value is already an Operation.
				o value = (o) soapObject.a("op");
				if (value.toString() != null) {
					op = Operation.fromString(value.toString());
				}
		} else if (soapObject.c("op") 
				&& soapObject.a("op") instanceof Operation) {
			op = (Operation) soapObject.a("op");
		}
	}

	public Object getProperty(int index) {
		if (index == 0) {
			return contact != null ? contact : o.NullSkip;
		} else if (index == 1) {
			// op is sent as text, which matches the string class that getPropertyInfo gives index
			// 1.
			return op != null ? op.toString() : o.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if (index == 0) {
			info.e=Contact.class;
			info.a="contact";
			info.b="";
		}
		if (index == 1) {
			info.e=m.STRING_CLASS;
			info.a="op";
			info.b="";
		}
	}

	public void setProperty(int index, Object value) {
	}
}
