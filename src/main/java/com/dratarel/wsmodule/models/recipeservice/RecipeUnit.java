/*
 * Holds the singular and optional plural form of a unit, filled from incoming data and exposed by
 * index for output. The constructor reads each key separately, copying the text of an exact o
 * value or taking a String as it is. getPropertyCount, getProperty and getPropertyInfo share the
 * order 0 singular, 1 plural.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Recipe units.
 * 
 */
public class RecipeUnit extends a_2 implements f, Serializable {

	private String singular;
	private String plural;

	public RecipeUnit() {
		
	}

	/**
	 * A null myObject, or a missing key, leaves the matching field null. No parsing happens, so
	 * neither field can fail on its text.
	 */
	@SuppressWarnings("unchecked")
	public RecipeUnit(Object myObject, ExtendedSoapSerializationEnvelope context) {
		
		// Casting to SoapObject
		if (myObject != null) {
			n simple = (n) myObject;
			// Getting values from SoapObject
			if (simple.c("singular")) {
				Object tempObject = simple.a("singular");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.singular = primitive.toString();
					}
				} else if (tempObject != null && tempObject instanceof String) {
					this.singular = (String) tempObject;
				} 
			}

			if (simple.c("plural")) {
				Object tempObject = simple.a("plural");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.plural = primitive.toString();
					}
				} else if (tempObject != null && tempObject instanceof String) {
					this.plural = (String) tempObject;
				} 
			}

		}
	}

	/**
	 * @return Singular form of the unit
	 */
	public String getSingular() {
		return singular;
	}

	/**
	 * @param singular Singular form of the unit
	 */
	public void setSingular(String singular) {
		this.singular = singular;
	}

	/**
	 * @return Plural form of the unit, optional
	 */
	public String getPlural() {
		return plural;
	}

	/**
	 * @param plural Plural form of the unit, optional
	 */
	public void setPlural(String plural) {
		this.plural = plural;
	}

	@Override
	public Object getProperty(int index) {
		// plural is swapped for o.NullSkip when null, while singular is returned as it is. Any
		// index other than 0 or 1 gives null.
		return 	 index == 0 ? this.singular : 
			     index == 1 ? this.plural !=null ? this.plural : o.NullSkip : 
			     null;

	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		// An index other than 0 or 1 leaves info as it was.
		if (index == 0) {
			info.e = m.STRING_CLASS; 
			info.a = "singular";
			info.b = "";
		} 
		if (index == 1) {
			info.e = m.STRING_CLASS; 
			info.a = "plural";
			info.b = "";
		} 
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
