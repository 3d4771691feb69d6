/*
 * Builds a list of ContactUpdate objects from the updates part of a sync reply, converting each
 * a_2 child through the envelope. The list is exposed by index, with every element reported under
 * the name "update".
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class SyncReplyUpdates extends Vector<ContactUpdate> implements f {

	public SyncReplyUpdates() {
	}

	public SyncReplyUpdates(Object obj, ExtendedSoapSerializationEnvelope env) {
		if (obj == null) {
			return;
		}
		n soapObject = (n) obj;
		int size = soapObject.getPropertyCount();
		// Null and non-a_2 children are skipped, so with five children of which one is null, four
		// ContactUpdate entries are added.
		for (int cnt = 0; cnt < size; ++cnt) {
			Object info = soapObject.getProperty(cnt);
			if (info != null && info instanceof a_2) {
				this.add((ContactUpdate) env.get((a_2) soapObject.getProperty(cnt), ContactUpdate.class));
			}
		}
	}

	/**
	 * Delegates to Vector.get, so an out-of-range index throws.
	 */
	public Object getProperty(int index) {
		return get(index);
	}

	public int getPropertyCount() {
		return size();
	}

	/**
	 * The index is ignored because every element is reported under one name and type.
	 */
	public void getPropertyInfo(int index, Hashtable properties, m propertyInfo) {
		{
			propertyInfo.a = "update";
			propertyInfo.e = ContactUpdate.class;
			propertyInfo.b = "";
		}
	}

	public void setProperty(int index, Object value) {
	}

}
