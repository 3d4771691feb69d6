/*
 * Carries id, retailerName, countryAlpha2 and logoImageId, exposed in that fixed order as indexes
 * 0 to 3 through getProperty and getPropertyInfo. The two-argument constructor reads the same four
 * keys from an incoming object. The setters let other code, such as the transform methods in the
 * OfferFinder classes, build instances directly. OfferFinderRetailerCountry adds its own property
 * after index 3 by offsetting from getPropertyCount.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class RetailerCountry extends a_2 implements f, Serializable {
	private Integer id;
	private String retailerName;
	private String countryAlpha2;
	private Integer logoImageId;

	public Integer getId() {
		return id;
	}

	public String getRetailerName() {
		return retailerName;
	}

	public String getCountryAlpha2() {
		return countryAlpha2;
	}

	public Integer getLogoImageId() {
		return logoImageId;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setRetailerName(String retailerName) {
		this.retailerName = retailerName;
	}

	public void setCountryAlpha2(String countryAlpha2) {
		this.countryAlpha2 = countryAlpha2;
	}

	public void setLogoImageId(Integer logoImageId) {
		this.logoImageId = logoImageId;
	}

	public RetailerCountry() {
	}

	public RetailerCountry(Object obj, ExtendedSoapSerializationEnvelope soapEnvelope) {
		if (obj != null) {
			n soapObj = (n) (a_2) obj;
			if (soapObj.c("id")) {
				Object j = soapObj.a("id");
				// Numeric keys accept either an o or a value that is already an Integer. An o's
				// toString text goes through Integer.parseInt, so "42" gives 42 and non-numeric
				// text throws NumberFormatException. Any other type leaves the field null.
				if (j != null && j.getClass().equals(o.class)) {
					o j2 = (o) j;
					if (j2.toString() != null)
						this.id = Integer.parseInt(j2.toString());
				} else if (j != null && j instanceof Integer)
					this.id = (Integer) j;
			}
			if (soapObj.c("retailerName")) {
				Object j = soapObj.a("retailerName");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 = (o) j;
					if (j2.toString() != null)
						this.retailerName = j2.toString();
				} else if (j != null && j instanceof String)
					this.retailerName = (String) j;
			}
			if (soapObj.c("countryAlpha2")) {
				Object j = soapObj.a("countryAlpha2");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 = (o) j;
					if (j2.toString() != null)
						this.countryAlpha2 = j2.toString();
				} else if (j != null && j instanceof String)
					this.countryAlpha2 = (String) j;
			}
			if (soapObj.c("logoImageId")) {
				Object j = soapObj.a("logoImageId");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 = (o) j;
					if (j2.toString() != null)
						this.logoImageId = Integer.parseInt(j2.toString());
				} else if (j != null && j instanceof Integer)
					this.logoImageId = (Integer) j;
			}
		}
	}

	@Override
	public Object getProperty(int i) {
		switch (i) {
			case 0:
				return this.id;
			case 1:
				// A null string field is replaced by o.NullSkip, while the Integer fields at
				// indexes 0 and 3 are returned as they are, null included. Indexes outside 0 to 3
				// return null.
				return this.retailerName != null ? this.retailerName
						: o.NullSkip;
			case 2:
				return this.countryAlpha2 != null ? this.countryAlpha2
						: o.NullSkip;
			case 3:
				return this.logoImageId;
			default:
				break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public void getPropertyInfo(int i, Hashtable properties, m pi) {
		// Names and types follow the getProperty order, and an index outside 0 to 3 leaves pi
		// unchanged.
		switch (i) {
			case 0:
				pi.e = m.INTEGER_CLASS;
				pi.a = "id";
				pi.b = "";
				break;
			case 1:
				pi.e = m.STRING_CLASS;
				pi.a = "retailerName";
				pi.b = "";
				break;
			case 2:
				pi.e = m.STRING_CLASS;
				pi.a = "countryAlpha2";
				pi.b = "";
				break;
			case 3:
				pi.e = m.INTEGER_CLASS;
				pi.a = "logoImageId";
				pi.b = "";
				break;
			default:
				break;
		}
	}

	@Override
	public void setProperty(int i, Object value) {
	}
}
