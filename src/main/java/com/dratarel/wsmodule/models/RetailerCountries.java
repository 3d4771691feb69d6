/*
 * Holds RetailerCountry elements built from an incoming n object. It exposes them by position and
 * describes every index with the same property name, retailerCountry.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RetailerCountries extends Vector<RetailerCountry> implements f {
	public RetailerCountries() {
	}

	public RetailerCountries(Object obj, ExtendedSoapSerializationEnvelope soapEnvelope) {
		if (obj != null) {
			n soapObj = (n) obj;
			int cnt = soapObj.getPropertyCount();
			for (int i = 0; i < cnt; i++) {
				// Only non-null a_2 properties become elements, and soapEnvelope.get is asked to
				// produce each one as a RetailerCountry. A null obj gives an empty list.
				if (soapObj.getProperty(i) != null
						&& soapObj.getProperty(i) instanceof a_2) {
					this.add((RetailerCountry) soapEnvelope.get(
							(a_2) soapObj.getProperty(i),
							RetailerCountry.class));
				}
			}
		}
	}

	@Override
	public Object getProperty(int i) {
		return this.get(i);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public void getPropertyInfo(int i, Hashtable properties, m pi) {
		pi.a = "retailerCountry";
		pi.e = RetailerCountry.class;
		pi.b = "";
	}

	@Override
	public void setProperty(int i, Object value) {
	}
}
