/*
 * Holds a retailer's id and name as public fields read from a response. The public response
 * constructor parses the id from text and takes the name as is. The two-property index layout for
 * requests is the same as in Retailer.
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
public class RetailerInfo extends a_2 implements f, Serializable {
	/**
	 * Defaults to 0, so an id that is absent, or that arrives as a type other than o or Integer,
	 * reads as 0 rather than null.
	 */
	public Integer id = 0;
	public String name;

	public RetailerInfo() {

	}

	// Fills the fields from a SOAP response object
	public RetailerInfo(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject != null) {
			n newSoapObject = (n) soapObject;
			if (newSoapObject.c("id")) {
				Object value;
				value = newSoapObject.a("id");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						// Id text that is not numeric throws NumberFormatException out of the
						// constructor, and name is then never read.
						this.id = Integer.parseInt(primitive.toString());
					}
				} else if (value != null && value instanceof Integer) {
					this.id = (Integer) value;
				}
			}
			if (newSoapObject.c("name")) {
				Object value;
				value = newSoapObject.a("name");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						// The name is taken from the text unchanged, and a value that is neither
						// an o nor a String leaves name null.
						this.name = primitive.toString();
					}
				} else if (value != null && value instanceof String) {
					this.name = (String) value;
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
			return this.name;
		}
		// Indexes other than 0 and 1 give null.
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
			info.a = "name";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
