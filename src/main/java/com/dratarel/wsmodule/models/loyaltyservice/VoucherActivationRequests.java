/*
 * A list of VoucherActivationRequest items built from a source object's indexed properties and
 * read back through the f methods, where getPropertyCount and getProperty walk the elements in
 * list order and getPropertyInfo gives one fixed name and type for every index.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class VoucherActivationRequests extends Vector<VoucherActivationRequest> implements f {

	public VoucherActivationRequests() {
	}

	public VoucherActivationRequests(Object version, ExtendedSoapSerializationEnvelope ses) {
		if (version == null) {
			return;
		}

		n soapObject = (n) version;
		int size = soapObject.getPropertyCount();
		for (int counter = 0; counter < size; counter++) {
			Object obj = soapObject.getProperty(counter);
			// Entries that are not a_2 instances are skipped, so the list can be shorter than the
			// source's property count.
			if (obj != null && obj instanceof a_2) {
				add((VoucherActivationRequest) ses.get((a_2) soapObject.getProperty(counter), VoucherActivationRequest.class));
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		return get(index)!=null ? get(index) : o.NullNilElement;
	}

	@Override
	public int getPropertyCount() {
		return size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		info.a = "loyaltyVoucherInstanceActivationRequest";
		info.e = VoucherActivationRequest.class;
		info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {

	}

}
