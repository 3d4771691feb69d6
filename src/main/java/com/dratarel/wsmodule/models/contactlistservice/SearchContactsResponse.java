/*
 * Builds a list of ContactBriefInfo objects from an incoming object by converting each a_2 child
 * through the envelope. The list is then exposed by index, with every element reported under the
 * name "contact".
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class SearchContactsResponse extends Vector<ContactBriefInfo> implements f {

	public SearchContactsResponse() {
	}

	public SearchContactsResponse(Object obj, ExtendedSoapSerializationEnvelope env) {
		if (obj == null) {
			return;
		}
		n soapObject = (n) obj;
		int size = soapObject.getPropertyCount();
		// Null and non-a_2 children are skipped, so the list size can be smaller than the source's
		// property count.
		for (int cnt = 0; cnt < size; ++cnt) {
			Object info = soapObject.getProperty(cnt);
			if (info != null && info instanceof a_2) {
				this.add((ContactBriefInfo) env.get((a_2) soapObject.getProperty(cnt), ContactBriefInfo.class));
			}
		}
	}

	/**
	 * Delegates to Vector.get, so an index outside 0 to size()-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object getProperty(int index) {
		return get(index);
	}

	public int getPropertyCount() {
		return size();
	}

	/**
	 * Index is ignored because all elements share one name and type.
	 */
	public void getPropertyInfo(int index, Hashtable properties, m propertyInfo) {
		{
			propertyInfo.a = "contact";
			propertyInfo.e = ContactBriefInfo.class;
			propertyInfo.b = "";
		}
	}

	public void setProperty(int index, Object value) {
	}

}
