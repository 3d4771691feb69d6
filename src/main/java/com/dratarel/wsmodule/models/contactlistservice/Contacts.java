/*
 * Wraps a single contacts collection, built by passing the raw contacts value and env to the
 * JaxbContacts_contacts constructor. The collection is exposed as index 0 with the vector class.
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

public class Contacts extends a_2 implements f, Serializable {

	public JaxbContacts_contacts contacts;

	public Contacts() {
	}

	public Contacts(Object obj, ExtendedSoapSerializationEnvelope env) {
		if (obj == null)
			return;
		n soapObject = (n) obj;
		// The value is passed on with no type check. A missing contacts element leaves the field
		// null, and getProperty(0) then returns o.NullSkip.
		if (soapObject.c("contacts")) {
			Object value = soapObject.a("contacts");
			contacts = new JaxbContacts_contacts(value,env);
		}
	}

	public Object getProperty(int index) {
		if (index == 0) {
			return contacts != null ? contacts : o.NullSkip;
		}
		return null;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if (index == 0) {
			info.e=m.VECTOR_CLASS;
			info.a="contacts";
			info.b="";
		}
	}

	public void setProperty(int index, Object value) {
	}
}
