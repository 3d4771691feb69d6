/*
 * Holds one flyer decoded from a web-service response: an id, a validity window and its pages. The
 * package-private constructor reads the scalar fields by key and hands the raw pages value to the
 * FlyerPages constructor, which builds the list of FlyerPage objects. The indexed property methods
 * expose the four fields at indices 0 to 3, with the pages described as VECTOR_CLASS.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class Flyer extends a_2 implements f, Serializable {

	private Integer id;
	private Date validFrom;
	private Date validTill;
	private FlyerPages retailerFlyerPages;

	public Flyer() { }


	public Integer getId() {
		return id;
	}


	public Date getValidFrom() {
		return validFrom;
	}


	public Date getValidTill() {
		return validTill;
	}


	public FlyerPages getRetailerFlyerPages() {
		return retailerFlyerPages;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}


	public void setValidTill(Date validTill) {
		this.validTill = validTill;
	}


	public void setRetailerFlyerPages(FlyerPages retailerFlyerPages) {
		this.retailerFlyerPages = retailerFlyerPages;
	}

	/**
	 * A null obj, an absent key or a value of another type leaves the field null. Non-numeric id
	 * text throws NumberFormatException, and date text goes through Helper.ConvertFromWebService.
	 */
	Flyer(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		if (obj != null) {
			n soap = (n) obj;	


			if (soap.c("id")) {
				Object value = soap.a("id");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						id = Integer.parseInt(primitive.toString());
					}
				}else if (value != null && value instanceof Integer){
					id = (Integer)value;
				}
			}

			if (soap.c("validFrom")) {
				Object value = soap.a("validFrom");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						validFrom = Helper.ConvertFromWebService(primitive.toString());
					}
				}else if (value != null && value instanceof Date){
					validFrom = (Date)value;
				}
			}


			if (soap.c("validTill")) {
				Object value = soap.a("validTill");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) { 
						validTill = Helper.ConvertFromWebService(primitive.toString());
					}
				}else if (value != null && value instanceof Date){
					validTill = (Date)value;
				}
			}

			// Unlike the scalar keys, this value is not type-checked, so a present key always
			// produces a FlyerPages. A null value gives an empty list, because FlyerPages ignores
			// a null obj, whereas an absent key leaves the field null.
			if (soap.c("retailerFlyerPages")) {
				Object value = soap.a("retailerFlyerPages");

				retailerFlyerPages = new FlyerPages(value, envelope);

			}
		}
	}

	/**
	 * The fields are returned as they are, without the o.NullSkip substitution that Banner uses,
	 * so null fields come back as null. Indices outside 0 to 3 return null.
	 */
	public Object getProperty(int index) {
		if (index == 0)
			return id;

		if (index == 1)
			return validFrom;

		if (index == 2)
			return validTill;

		if (index == 3)
			return retailerFlyerPages;

		return null;
	}

	public int getPropertyCount() {
		return 4;
	}

	public void getPropertyInfo(int index, Hashtable properties, m info) {

		if (index == 0) {			
			info.e = m.INTEGER_CLASS;			
			info.a = "id";			
			info.b = "";		
		}

		if (index == 1) {			
			info.e = m.STRING_CLASS;			
			info.a = "validFrom";			
			info.b = "";		
		}

		if (index == 2) {			
			info.e = m.STRING_CLASS;			
			info.a = "validTill";			
			info.b = "";		
		}

		if (index == 3) {			
			info.e = m.VECTOR_CLASS;			
			info.a = "retailerFlyerPages";			
			info.b = "";		
		}
	}

	public void setProperty(int index, Object value) {

	}


}
