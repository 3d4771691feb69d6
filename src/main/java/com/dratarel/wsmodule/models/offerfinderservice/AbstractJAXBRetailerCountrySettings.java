/*
 * Holds one retailer country id read from a web-service response and exposes it through indexed
 * property methods. The two-argument constructor pulls the value out of the response. getProperty,
 * getPropertyCount and getPropertyInfo all describe it as index 0, so all three must change
 * together if a field is added.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class AbstractJAXBRetailerCountrySettings extends a_2 implements f,Serializable {

	public AbstractJAXBRetailerCountrySettings() { }

	public Integer retailerCountryId;
	
	public AbstractJAXBRetailerCountrySettings(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		if (obj != null) {
			n soap = (n) obj;	
			
			if (soap.c("retailerCountryId")) {
				Object value = soap.a("retailerCountryId");
				// Only a value whose runtime class is exactly o is parsed from its text, so "17"
				// becomes 17 and non-numeric text throws NumberFormatException. An Integer that is
				// already decoded is assigned as is, and any other type leaves the field null.
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						retailerCountryId = Integer.parseInt(primitive.toString());
					}
				}else if (value != null && value instanceof Integer){
					retailerCountryId = (Integer)value;
				}
			}
		}
	}
	public Object getProperty(int index) {
		if (index == 0)
			return retailerCountryId;
				
		return null;
	}
	
	public int getPropertyCount() {
		return 1;
	}
    
	public void getPropertyInfo(int index, Hashtable properties, m info) {
				
		if (index == 0) {			
			info.e = m.INTEGER_CLASS;			
			info.a = "retailerCountryId";			
			info.b = "";		
	    }
		
	}
	
	public void setProperty(int index, Object value) {
		
	}

    
}
