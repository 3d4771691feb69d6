/*
 * Holds one page of a flyer decoded from a web-service response: its position, an image id and the
 * offers on it. The package-private constructor reads the two integers by key and passes the raw
 * offers value to RetailerFlyerOffers. The indexed property methods expose all three at indices 0
 * to 2, with the offers described as VECTOR_CLASS. The offers accessors are private, so outside
 * code reaches the offers only through getProperty(2).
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

public class FlyerPage extends a_2 implements f, Serializable {

	private Integer index;
	private Integer imageId;
	private RetailerFlyerOffers retailerFlyerOffers;
	
	public FlyerPage() { }

	public Integer getIndex() {
		return index;
	}

	public Integer getImageId() {
		return imageId;
	}

	private RetailerFlyerOffers getRetailerFlyerOffers() {
		return retailerFlyerOffers;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	private void setRetailerFlyerOffers(RetailerFlyerOffers retailerFlyerOffers) {
		this.retailerFlyerOffers = retailerFlyerOffers;
	}
	
	/**
	 * As in Flyer, an absent key or an unexpected type leaves a field null, and non-numeric text
	 * throws NumberFormatException. The offers value is handed on without a type check whenever
	 * its key is present.
	 */
	FlyerPage(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		if (obj != null) {
			n soap = (n) obj;	

			if (soap.c("index")) {
				Object value = soap.a("index");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						index = Integer.parseInt(primitive.toString());
					}
				}else if (value != null && value instanceof Integer){
					index = (Integer)value;
				}
			}			

			if (soap.c("imageId")) {
				Object value = soap.a("imageId");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						imageId = Integer.parseInt(primitive.toString());
					}
				}else if (value != null && value instanceof Integer){
					imageId = (Integer)value;
				}
			}

			if (soap.c("retailerFlyerOffers")) {
				Object value = soap.a("retailerFlyerOffers");
				retailerFlyerOffers = new RetailerFlyerOffers(value, envelope);
			}
		}
	}

	/**
	 * The parameter is named propertyIndex so that it does not shadow the index field, which is
	 * returned at position 0.
	 */
	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0)
			return index;

		if (propertyIndex == 1)
			return imageId;

		if (propertyIndex == 2)
			return retailerFlyerOffers;

		return null;
	}

	public int getPropertyCount() {
		return 3;
	}

	public void getPropertyInfo(int index, Hashtable properties, m info) {

		if (index == 0) {			
			info.e = m.INTEGER_CLASS;			
			info.a = "index";			
			info.b = "";		
		}

		if (index == 1) {			
			info.e = m.INTEGER_CLASS;			
			info.a = "imageId";			
			info.b = "";		
		}

		if (index == 2) {			
			info.e = m.VECTOR_CLASS;			
			info.a = "retailerFlyerOffers";			
			info.b = "";		
		}
	}

	public void setProperty(int index, Object value) {

	}
	
}
