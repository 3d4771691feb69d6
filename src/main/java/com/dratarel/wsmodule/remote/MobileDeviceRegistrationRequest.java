/*
 * Holds the five string fields of a device registration and exposes them by index through
 * getProperty, getPropertyCount and getPropertyInfo, which must agree on one order: brand,
 * countryAlpha2, phoneName, phoneNumber, serialNumber.
 */
package com.dratarel.wsmodule.remote;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.o;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Request of registerMobileDeviceForRegisteredUser: the device to register for the user. Null
 * fields are left out of the request.
 */
class MobileDeviceRegistrationRequest extends a_2 implements f, Serializable {

	private String brand;
	private String countryAlpha2;
	private String phoneName;
	private String phoneNumber;
	private String serialNumber;

	void setBrand(String brand) {
		this.brand = brand;
	}

	void setCountryAlpha2(String countryAlpha2) {
		this.countryAlpha2 = countryAlpha2;
	}

	void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}

	void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		// A null field yields o.NullSkip in place of a value; for example, a device with no phone
		// number gives o.NullSkip at index 3.
		case 0: return brand != null ? brand : o.NullSkip;
		case 1: return countryAlpha2 != null ? countryAlpha2 : o.NullSkip;
		case 2: return phoneName != null ? phoneName : o.NullSkip;
		case 3: return phoneNumber != null ? phoneNumber : o.NullSkip;
		case 4: return serialNumber != null ? serialNumber : o.NullSkip;
		}
		// Any index outside 0 to 4 returns null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must stay equal to the number of cases in getProperty and of entries in names.
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		// An index outside 0 to 4 throws ArrayIndexOutOfBoundsException here, whereas getProperty
		// returns null for it.
		String[] names = {"brand", "countryAlpha2", "phoneName", "phoneNumber", "serialNumber"};
		info.e = m.STRING_CLASS;
		info.a = names[index];
		info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
