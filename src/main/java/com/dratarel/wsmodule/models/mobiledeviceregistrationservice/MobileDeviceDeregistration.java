/*
 * Carries a country string and an integer device id in public fields, which the second constructor
 * can fill from a source object and the f methods expose in the order countryAlpha2,
 * mobileDeviceId.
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

public class MobileDeviceDeregistration extends a_2 implements f, Serializable {

	public String countryAlpha2 ;
	public Integer mobileDeviceId ;

	public MobileDeviceDeregistration() {
		super();
	}

	/**
	 * A null source leaves both fields null; a mobileDeviceId given as o text goes through
	 * Integer.parseInt and throws NumberFormatException if it is not a whole number.
	 */
	public MobileDeviceDeregistration(Object source, ExtendedSoapSerializationEnvelope ses) {
		super();

		if (source == null) {
			return;
		}


		n soapObject = (n) (a_2) source;

		if(soapObject.c("countryAlpha2")) {
			Object obj = soapObject.a("countryAlpha2");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						countryAlpha2 = j.toString();
					}
				} else if (obj instanceof String){
					countryAlpha2 = ((String)obj);
				}
			}
		}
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
		// Both values are returned as stored, null included, with no substitute value, and any
		// index other than 0 or 1 gives null.
		if ( index == 0) return countryAlpha2;
		return index == 1 ? mobileDeviceId  : null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if(index==0)
		{
			info.e = m.STRING_CLASS;
			info.a ="countryAlpha2";
			info.b ="";
		}
		if(index==1)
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
