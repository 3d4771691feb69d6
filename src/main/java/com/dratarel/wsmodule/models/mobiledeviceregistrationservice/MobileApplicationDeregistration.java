/*
 * Holds an ApplicationType, a MobilePlatform and a country string, filled either directly through
 * the public fields or from a source object by the second constructor. getPropertyCount,
 * getProperty and getPropertyInfo share the index order 0 mobileApplication, 1 platform, 2
 * countryAlpha2, so a change to one of them must be matched in the other two.
 */
package com.dratarel.wsmodule.models.mobiledeviceregistrationservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.ApplicationType;
import com.dratarel.wsmodule.models.MobilePlatform;

import java.io.Serializable;
import java.util.Hashtable;

public class MobileApplicationDeregistration extends a_2 implements f, Serializable {

	public ApplicationType mobileApplication ;
	public MobilePlatform platform ;
	public String countryAlpha2 ;

	public MobileApplicationDeregistration() {
		super();
	}

	/**
	 * A null source leaves all three fields null. For each name for which c returns true, a value
	 * whose exact class is o is converted from its toString text, a value already of the field's
	 * type is taken as is, and any other value leaves the field null.
	 */
	public MobileApplicationDeregistration(Object source, ExtendedSoapSerializationEnvelope ses) {
		super();

		if (source == null) {
			return;
		}


		n soapObject = (n) (a_2) source;

		if(soapObject.c("mobileApplication")) {
			Object obj = soapObject.a("mobileApplication");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						mobileApplication = ApplicationType.fromString(j.toString());
					}
				} else if (obj instanceof ApplicationType){
					mobileApplication = ((ApplicationType)obj);
				}
			}
		}
		if(soapObject.c("platform")) {
			Object obj = soapObject.a("platform");
			if(obj != null) {
				if (obj.getClass().equals(o.class)) {
					o j =(o) obj;
					if(j.toString() != null) {
						platform = MobilePlatform.fromString(j.toString());
					}
				} else if (obj instanceof MobilePlatform){
					platform = ((MobilePlatform)obj);
				}
			}
		}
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
	}
	@Override
	public Object getProperty(int index) {
		// The two enum fields are returned as text, or o.NullSkip when null, while countryAlpha2
		// is returned as stored even when null, and indexes past 2 give null.
		if ( index == 0) return mobileApplication!=null ?  mobileApplication.toString() : o.NullSkip;
		else if ( index == 1) return platform!=null ? platform.toString() : o.NullSkip;
		else if ( index == 2) return countryAlpha2;
		return null;
	}
	@Override
	public int getPropertyCount() {
		return 3;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if(index==0)
		{
			info.e = m.STRING_CLASS;
			info.a ="mobileApplication";
			info.b ="";
		}
		if(index==1)
		{
			info.e = m.STRING_CLASS;
			info.a ="platform";
			info.b ="";
		}
		if(index==2)
		{
			info.e = m.STRING_CLASS;
			info.a ="countryAlpha2";
			info.b ="";
		}
	}
	@Override
	public void setProperty(int index, Object value) {

	}
}
