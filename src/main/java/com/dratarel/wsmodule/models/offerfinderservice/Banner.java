/*
 * Holds one banner record decoded from a web-service response: text fields, numeric ids, an
 * ObjectType and a validity window of two dates. The package-private constructor fills each field
 * by key, converting text through Integer.parseInt, ObjectType.fromString or
 * Helper.ConvertFromWebService. getProperty, getPropertyCount and getPropertyInfo expose the same
 * eight fields at the fixed indices 0 to 7.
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

public class Banner extends a_2 implements f,Serializable {

	private String content;
	private Integer id;
	private Integer imageId;
	private String name;
	private ObjectType objectType;
	private Integer sortId;
	private Date validFrom;
	private Date validTill;
	
	public Banner() { }

	public String getContent() {
		return content;
	}

	public Integer getId() {
		return id;
	}

	public Integer getImageId() {
		return imageId;
	}

	public String getName() {
		return name;
	}

	public ObjectType getObjectType() {
		return objectType;
	}

	public Integer getSortId() {
		return sortId;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public Date getValidTill() {
		return validTill;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setObjectType(ObjectType objectType) {
		this.objectType = objectType;
	}

	public void setSortId(Integer sortId) {
		this.sortId = sortId;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public void setValidTill(Date validTill) {
		this.validTill = validTill;
	}
	
	/**
	 * Each key is handled on its own. An absent key or a value of an unexpected type leaves that
	 * field null, so a partial response gives a partly filled banner rather than an error. A null
	 * obj leaves every field null.
	 */
	Banner(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		if (obj != null) {
			n soap = (n) obj;	
			
			if (soap.c("content")) {
				Object value = soap.a("content");
				// The class check is exact, so only a value whose runtime class is o itself takes
				// the text path. A String that is already decoded is assigned directly.
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						content = primitive.toString();
					}
				}else if (value != null && value instanceof String){
					content = (String)value ;
				}
			}
			
			if (soap.c("id")) {
				Object value = soap.a("id");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						// Parsing "12" gives 12. Text such as "" or "12a" throws
						// NumberFormatException out of the constructor, and the remaining keys are
						// never read.
						id = Integer.parseInt(primitive.toString());
					}
				}else if (value != null && value instanceof Integer){
					id = (Integer)value;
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
			
			if (soap.c("name")) {
				Object value = soap.a("name");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						name = primitive.toString();
					}
				}else if (value != null && value instanceof String){
					name = (String)value ;
				}
			}		
			

			if (soap.c("objectType")) {
				Object value = soap.a("objectType");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						// The text is mapped through ObjectType.fromString, and whatever that
						// returns is stored.
						objectType = ObjectType.fromString(primitive.toString());
					}
				}else if (value != null && value instanceof ObjectType){
					objectType = (ObjectType)value;
				}
			}

						
			if (soap.c("sortId")) {
				Object value = soap.a("sortId");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						sortId = Integer.parseInt(primitive.toString());
					}
				}else if (value != null && value instanceof Integer){
					sortId = (Integer)value;
				}
			}
			
			
			if (soap.c("validFrom")) {
				Object value = soap.a("validFrom");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;					
					if (primitive.toString() != null) {
						// Date text is converted by Helper.ConvertFromWebService, while a value
						// already typed as Date is kept unchanged.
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
		}
	}
	
	/**
	 * The index order here must match getPropertyInfo and the count of 8 in getPropertyCount. Null
	 * string, enum and date fields return o.NullSkip instead of null, while the Integer fields
	 * return null as is. An index outside 0 to 7 returns null.
	 */
	public Object getProperty(int index) {
		if (index == 0)
			return content != null ? content :  o.NullSkip;
		
		if (index == 1)
			return id;
		
		if (index == 2)
			return imageId;
		
		if (index == 3)
			return name != null ? name : o.NullSkip;
		
		// The enum goes out as its toString text, in line with the STRING_CLASS entry at index 4.
		if (index == 4)
			return objectType != null ? objectType.toString() : o.NullSkip;
		
		if (index == 5)
			return sortId;
		
		if (index == 6)
			return validFrom != null ? validFrom : o.NullSkip;
		
		if (index == 7)
			return validTill!= null ? validTill : o.NullSkip;
		
		return null;
	}
	
	public int getPropertyCount() {
		return 8;
	}
    
	/**
	 * Each index sets its own name and type, and the names are the same keys the constructor
	 * reads. An index outside 0 to 7 leaves info untouched.
	 */
	public void getPropertyInfo(int index, Hashtable properties, m info) {
				
		if (index == 0) {			
			info.e = m.STRING_CLASS;			
			info.a = "content";			
			info.b = "";		
	    }
		
		if (index == 1) {			
			info.e = m.INTEGER_CLASS;			
			info.a = "id";			
			info.b = "";		
	    }
		
		if (index == 2) {			
			info.e = m.INTEGER_CLASS;			
			info.a = "imageId";			
			info.b = "";		
	    }

		if (index == 3) {			
			info.e = m.STRING_CLASS;			
			info.a = "name";			
			info.b = "";		
	    }
		
		if (index == 4) {			
			info.e = m.STRING_CLASS;			
			info.a = "objectType";			
			info.b = "";		
	    }
		
		if (index == 5) {			
			info.e = m.INTEGER_CLASS;			
			info.a = "sortId";			
			info.b = "";		
	    }
		
		if (index == 6) {			
			info.e = m.STRING_CLASS;			
			info.a = "validFrom";			
			info.b = "";		
	    }

		if (index == 7) {			
			info.e = m.STRING_CLASS;			
			info.a = "validTill";			
			info.b = "";		
	    }
	}
	
	public void setProperty(int index, Object value) {
		
	}
}
