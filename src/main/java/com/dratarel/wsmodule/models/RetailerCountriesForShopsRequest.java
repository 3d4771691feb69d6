/*
 * Works like RetailerCountries but for RetailerCountryForShopsRequest elements. Each non-null a_2
 * property of the incoming n object becomes one element through soapEnvelope.get, and every
 * position is described as retailerCountry.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RetailerCountriesForShopsRequest extends Vector<RetailerCountryForShopsRequest> implements f {
	public RetailerCountriesForShopsRequest() {
	}

	public RetailerCountriesForShopsRequest(Object obj, ExtendedSoapSerializationEnvelope soapEnvelope) {
		if (obj != null) {
			n soapObj = (n) obj;
			int cnt = soapObj.getPropertyCount();
			for (int i = 0; i < cnt; i++) {
				if (soapObj.getProperty(i) != null
						&& soapObj.getProperty(i) instanceof a_2) {
					// The cast assumes soapEnvelope.get returns a RetailerCountryForShopsRequest
					// for this class argument. Any other returned type throws ClassCastException
					// here.
					this.add((RetailerCountryForShopsRequest) soapEnvelope.get(
							(a_2) soapObj.getProperty(i),
							RetailerCountryForShopsRequest.class));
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
		// The same name and type are written for every i, so the index only matters to
		// getProperty.
		pi.a = "retailerCountry";
		pi.e = RetailerCountryForShopsRequest.class;
		pi.b = "";
	}

	@Override
	public void setProperty(int i, Object value) {
	}
}
