/*
 * Holds the app and device details of a mobile device registration and maps them to and from a
 * form with named, indexed properties. The second constructor fills the fields by name from an n
 * input. getPropertyCount, getProperty and getPropertyInfo expose the same twelve values by index.
 * The index used for a value in getProperty must match the index used for its name and type in
 * getPropertyInfo.
 */
package com.dratarel.wsmodule.models.mobiledeviceregistrationservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.ApplicationType;

import java.io.Serializable;
import java.util.Hashtable;

public class RegistrationRequest  extends a_2 implements f, Serializable {

	/**
	 * Kept as the enum. Parsing converts text with ApplicationType.fromString, and getProperty
	 * sends it back out with toString.
	 */
	private ApplicationType mobileApplication;
	private String brand;
	private String applicationVersion;
	private String platform;
	private String platformVersion;
	private String deviceToken;
	private String serialNumber;
	private String imei;
	private String manufacturer;
	private String model;
	/**
	 * Carried under the name countryAlpha2, both when parsed and in getPropertyInfo; languageAlpha
	 * likewise uses languageAlpha2.
	 */
	private String countryAlpha;
	private String languageAlpha;

	public ApplicationType getMobileApplication() {
		return mobileApplication;
	}

	public String getBrand() {
		return brand;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPlatformVersion() {
		return platformVersion;
	}

	private String getDeviceToken() {
		return deviceToken;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getImei() {
		return imei;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getCountryAlpha() {
		return countryAlpha;
	}

	public String getLanguageAlpha() {
		return languageAlpha;
	}

	public void setMobileApplication(ApplicationType mobileApplication)   {
        this.mobileApplication = mobileApplication;
    }

	public void setBrand(String brand)   {
		this.brand = brand;
	}

	public void setApplicationVersion(String applicationVersion)   {
		this.applicationVersion = applicationVersion;
	}

	public void setPlatform(String platform)   {
		this.platform = platform;
	}

	public void setPlatformVersion(String platformVersion)   {
		this.platformVersion = platformVersion;
	}

	private void setDeviceToken(String deviceToken)   {
		this.deviceToken = deviceToken;
	}

	public void setSerialNumber(String serialNumber)   {
		this.serialNumber = serialNumber;
	}

	public void setImei(String imei)   {
		this.imei = imei;
	}

	public void setManufacturer(String manufacturer)   {
		this.manufacturer = manufacturer;
	}

	public void setModel(String model)   {
		this.model = model;
	}

	public void setCountryAlpha(String countryAlpha)   {
		this.countryAlpha = countryAlpha;
	}

	public void setLanguageAlpha(String languageAlpha)   {
		this.languageAlpha = languageAlpha;
	}


	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public RegistrationRequest() {}

	/**
	 * A null input leaves all fields null; otherwise input must be an n, or the cast throws
	 * ClassCastException. Each name is checked with c before a is read, so an absent name leaves
	 * its field null instead of failing. A value is accepted in two forms: an o whose text becomes
	 * the field, or an object already of the field's type. A null value or any other type is
	 * ignored.
	 */
	public RegistrationRequest(Object input, ExtendedSoapSerializationEnvelope envelope) {
		if (input != null) {
			n obj = (n) input;

			// The order of these blocks does not matter, because each reads its own name and
			// writes only its own field.
			if (obj.c("mobileApplication")) {
				Object j = obj.a("mobileApplication");
				// The class test is an exact match, so a subclass of o fails it and falls to the
				// instanceof branch, where it is ignored; the string fields below behave the same
				// way.
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.mobileApplication = ApplicationType.fromString(j2.toString());
					}
				}else if (j != null && j instanceof ApplicationType) {
					this.mobileApplication = (ApplicationType)j;
				}
			}
			if (obj.c("brand")) {
				Object j = obj.a("brand");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.brand = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.brand = (String)j;
				}
			}
			if (obj.c("applicationVersion")) {
				Object j = obj.a("applicationVersion");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.applicationVersion = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.applicationVersion = (String)j;
				}
			}
			if (obj.c("platform")) {
				Object j = obj.a("platform");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.platform = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.platform = (String)j;
				}
			}
			if (obj.c("platformVersion")) {
				Object j = obj.a("platformVersion");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.platformVersion = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.platformVersion = (String)j;
				}
			}
			if (obj.c("imei")) {
				Object j = obj.a("imei");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.imei = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.imei = (String)j;
				}
			}
			if (obj.c("deviceToken")) {
				Object j = obj.a("deviceToken");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.deviceToken = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.deviceToken = (String)j;
				}
			}
			if (obj.c("serialNumber")) {
				Object j = obj.a("serialNumber");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.serialNumber = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.serialNumber = (String)j;
				}
			}
			if (obj.c("manufacturer")) {
				Object j = obj.a("manufacturer");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.manufacturer = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.manufacturer = (String)j;
				}
			}
			if (obj.c("model")) {
				Object j = obj.a("model");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.model = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.model = (String)j;
				}
			}
			// The key read is countryAlpha2, not the field name, so a value keyed countryAlpha is
			// not picked up.
			if (obj.c("countryAlpha2")) {
				Object j = obj.a("countryAlpha2");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.countryAlpha = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.countryAlpha = (String)j;
				}
			}
			if (obj.c("languageAlpha2")) {
				Object j = obj.a("languageAlpha2");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.languageAlpha= j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.languageAlpha = (String)j;
				}
			}



		}
	}


	@Override
	public Object getProperty(int propertyIndex) {
		// Index order differs from the order the fields are declared in: imei is 5 and deviceToken
		// is 6, and getPropertyInfo uses the same order.
		switch (propertyIndex) {
		// A null at indices 0, 1, 3, 6, 7, 8 and 9 is replaced by o.NullSkip. Indices 2, 4, 5, 10
		// and 11 return the field itself, so a null there is returned as null.
		case 0:	return mobileApplication != null ? mobileApplication.toString() : o.NullSkip;
		case 1: return brand != null ? brand : o.NullSkip;
		case 2: return applicationVersion;
		case 3:	return platform  != null ? platform : o.NullSkip ;
		case 4: return platformVersion;
		case 5: return imei;
		case 6:	return deviceToken != null  ? deviceToken : o.NullSkip;
		case 7:	return serialNumber != null  ? serialNumber : o.NullSkip ;
		case 8: return manufacturer != null  ? manufacturer : o.NullSkip;
		case 9: return model != null   ? model : o.NullSkip;
		case 10: return countryAlpha;
		case 11: return languageAlpha;
		}
		// Any index outside 0 to 11 yields null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of indices handled in getProperty and getPropertyInfo; raising it
		// without adding cases gives null values and an info left unfilled.
		return 12;
	}

	@Override
	public void setProperty(int propertyIndex, Object value)   {
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		if (propertyIndex == 0) {
			info.e = m.STRING_CLASS;
			info.a = "mobileApplication";
			info.b = "";
		}
		if (propertyIndex == 1) {
			info.e = m.STRING_CLASS;
			info.a = "brand";
			info.b = "";
		}
		if (propertyIndex == 2) {
			info.e = m.STRING_CLASS;
			info.a = "applicationVersion";
			info.b = "";
		}
		if (propertyIndex == 3) {
			info.e = m.STRING_CLASS;
			info.a = "platform";
			info.b = "";
		}
		if (propertyIndex == 4) {
			info.e = m.STRING_CLASS;
			info.a = "platformVersion";
			info.b = "";
		}
		if (propertyIndex == 5) {
			info.e = m.STRING_CLASS;
			info.a = "imei";
			info.b = "";
		}
		if (propertyIndex == 6) {
			info.e = m.STRING_CLASS;
			info.a = "deviceToken";
			info.b = "";
		}
		if (propertyIndex == 7) {
			info.e = m.STRING_CLASS;
			info.a = "serialNumber";
			info.b = "";
		}
		if (propertyIndex == 8) {
			info.e = m.STRING_CLASS;
			info.a = "manufacturer";
			info.b = "";
		}
		if (propertyIndex == 9) {
			info.e = m.STRING_CLASS;
			info.a = "model";
			info.b = "";
		}
		if (propertyIndex == 10) {
			info.e = m.STRING_CLASS;
			info.a = "countryAlpha2";
			info.b = "";
		}
		if (propertyIndex == 11) {
			info.e = m.STRING_CLASS;
			info.a = "languageAlpha2";
			info.b = "";
		}
	}

}
