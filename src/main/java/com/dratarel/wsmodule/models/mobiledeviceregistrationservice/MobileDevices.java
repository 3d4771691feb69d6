/*
 * A list of MobileDevice items built from the a_2 entries of a source object and exposed element
 * by element through the f methods under the name mobileDevice.
 */
package com.dratarel.wsmodule.models.mobiledeviceregistrationservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class MobileDevices extends Vector<MobileDevice> implements f {

	public MobileDevices() {
	}

	MobileDevices(Object version, ExtendedSoapSerializationEnvelope ses) {
		if (version == null) {
			return;
		}

		n soapObject = (n) version;
		int size = soapObject.getPropertyCount();
		for (int counter = 0; counter < size; counter++) {
			Object obj = soapObject.getProperty(counter);
			// Entries that are not a_2 instances are dropped.
			if (obj != null && obj instanceof a_2) {
				add((MobileDevice) ses.get((a_2) soapObject.getProperty(counter), MobileDevice.class));
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// Elements are returned as stored, null included, and an index outside the list makes
		// Vector.get throw ArrayIndexOutOfBoundsException.
		return get(index);
	}

	@Override
	public int getPropertyCount() {
		return size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		info.a = "mobileDevice" ;
		info.e = MobileDevice.class;
		info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {

	}

}
