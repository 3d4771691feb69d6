/*
 * Builds a list of RetailerInfo entries from a response and exposes them by index for requests.
 * The constructor walks the children of the response object and converts each a_2 child through
 * the envelope. getProperty and getPropertyCount then read the list contents directly.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings("unused")
public class RegistrationOptionsRetailers extends Vector<RetailerInfo> implements f {

	public RegistrationOptionsRetailers() {
	}

	public RegistrationOptionsRetailers(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject != null) {
			n nSoapObject = (n) soapObject;
			int nCount = nSoapObject.getPropertyCount();
			for (int i = 0; i < nCount; i++) {
				Object partialSoapObject = nSoapObject.getProperty(i);
				// Null children and children that are not a_2 are skipped, so the list can be
				// shorter than nCount. For example, 3 children with one null give 2 entries.
				if (partialSoapObject != null) {
					if (partialSoapObject instanceof a_2) {
						this.add((RetailerInfo) envelope.get((a_2) nSoapObject.getProperty(i), RetailerInfo.class));
					}
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		return this.get(index);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		// Every element gets the same name "retailer" whatever its index.
		info.a = "retailer";
		info.e = RetailerInfo.class;
		info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
