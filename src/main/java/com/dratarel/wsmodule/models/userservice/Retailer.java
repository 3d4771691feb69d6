/*
 * Pairs an Integer id with a card number string. The package-private constructor reads both from a
 * response object, parsing the id from text when it arrives as an o. getProperty and
 * getPropertyInfo expose the two values at indexes 0 and 1 for requests.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

@SuppressWarnings("unused")
public class Retailer extends a_2 implements f, Serializable {
	/**
	 * Stays null when the response has no id, unlike RetailerInfo, whose id starts at 0.
	 */
	private Integer id;
	private String cardNumber;

	public Retailer() {

	}

	public Integer getId() {
		return this.id;
	}

	public String getCardNumber() {
		return this.cardNumber;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	// Fills the fields from a SOAP response object
	Retailer(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject != null) {
			n newSoapObject = (n) soapObject;
			if (newSoapObject.c("id")) {
				Object value;
				value = newSoapObject.a("id");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						// Integer.parseInt accepts only a plain decimal integer. "42" gives 42,
						// but " 42" or "4.2" throw NumberFormatException, which aborts the whole
						// constructor.
						this.id = Integer.parseInt(primitive.toString());
					}
				} else if (value != null && value instanceof Integer) {
					this.id = (Integer) value;
				}
			}
			if (newSoapObject.c("cardNumber")) {
				Object value;
				value = newSoapObject.a("cardNumber");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						// The card number is kept as text, so leading zeros such as "0012"
						// survive.
						this.cardNumber = primitive.toString();
					}
				} else if (value != null && value instanceof String) {
					// Any value that is neither an o nor a String leaves cardNumber null.
					this.cardNumber = (String) value;
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		if (index == 0) {
			return this.id;
		}
		if (index == 1) {
			return this.cardNumber;
		}
		// Any index other than 0 or 1 returns null, and getPropertyInfo leaves info untouched for
		// it.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if (index == 0) {
			info.e = m.INTEGER_CLASS;
			info.a = "id";
			info.b = "";
		}
		if (index == 1) {
			info.e = m.STRING_CLASS;
			info.a = "cardNumber";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
