/*
 * Builds a list of Retailer objects from the children of a response object and exposes them by
 * index for requests. It works the same way as RegistrationOptionsRetailers, but with Retailer
 * entries.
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
public class Retailers extends Vector<Retailer> implements f {

	public Retailers() {
	}

	Retailers(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject != null) {
			n nSoapObject = (n) soapObject;
			int nCount = nSoapObject.getPropertyCount();
			for (int i = 0; i < nCount; i++) {
				Object partialSoapObject = nSoapObject.getProperty(i);
				// Null children and children that are not a_2 are skipped, so size() can be less
				// than nCount.
				if (partialSoapObject != null) {
					if (partialSoapObject instanceof a_2) {
						this.add((Retailer) envelope.get((a_2) nSoapObject.getProperty(i), Retailer.class));
					}
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// Vector.get throws ArrayIndexOutOfBoundsException for an index at or past size(), and
		// size() is the count getPropertyCount reports.
		return this.get(index);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		info.a = "retailer";
		// Each element is described as a Retailer with the name "retailer".
		info.e = Retailer.class;
		info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
