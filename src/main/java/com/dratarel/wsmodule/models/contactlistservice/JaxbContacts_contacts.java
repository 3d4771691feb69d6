/*
 * Builds a list of Contact objects from an incoming object by converting each child through the
 * envelope. The list is then exposed by index, with every element reported under the name
 * "contact".
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class JaxbContacts_contacts extends Vector<Contact> implements f {

	public JaxbContacts_contacts() {
	}

	public JaxbContacts_contacts(Object obj, ExtendedSoapSerializationEnvelope env) {
		if (obj == null) {
			return;
		}
		n soapObject = (n) obj;
		int size = soapObject.getPropertyCount();
		// Children that are null or not a_2 are skipped, so the list can be shorter than the
		// source count: three children with one null give two Contact entries.
		for (int cnt = 0; cnt < size; ++cnt) {
			Object info = soapObject.getProperty(cnt);
			if (info != null && info instanceof a_2) {
				this.add((Contact) env.get((a_2) soapObject.getProperty(cnt), Contact.class));
			}
		}
	}

	public Object getProperty(int index) {
		return get(index);
	}

	public int getPropertyCount() {
		return size();
	}

	/**
	 * The index is ignored because every element shares one name and type.
	 */
	public void getPropertyInfo(int index, Hashtable properties,
			m propertyInfo) {
		{
			propertyInfo.a = "contact";
			propertyInfo.e = Contact.class;
			propertyInfo.b = "";
		}
	}

	public void setProperty(int index, Object value) {
	}

}
