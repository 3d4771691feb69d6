/*
 * Wraps a single integer device id, read from a source object by the second constructor and
 * exposed at index 0 to the f methods, typed as INTEGER_CLASS.
 */
package com.dratarel.wsmodule.models.mobiledeviceregistrationservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class MobileDeviceRegistrationResponse extends a_2 implements f, Serializable {

	private Integer mobileDeviceId ;

	public MobileDeviceRegistrationResponse() {
		super();
	}
	
	
	/**
	 * An unset id reads as 0, so 0 stands for both a missing id and an id of 0.
	 */
	public int getMobileDeviceId() {
		return mobileDeviceId == null ? 0 : mobileDeviceId;
	}
	
	public void setMobileDeviceId(int mobileDeviceId) {
		this.mobileDeviceId = mobileDeviceId;
	}
	
	public MobileDeviceRegistrationResponse(Object source, ExtendedSoapSerializationEnvelope ses) {
		super();

		if (source == null) {
			return;
		}


		n soapObject = (n) (a_2) source;

		// Text from an o value goes through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException; any other non-Integer value leaves the id unset.
		if(soapObject.c("mobileDeviceId")) {
			Object obj = soapObject.a("mobileDeviceId");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						mobileDeviceId = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer){
					mobileDeviceId = ((Integer)obj);
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		if ( index == 0) return mobileDeviceId;
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if(index==0)
		{
			info.e = m.INTEGER_CLASS;
			info.a ="mobileDeviceId";
			info.b ="";
		}
	}

	@Override
	public void setProperty(int index, Object value) {

	}
}
