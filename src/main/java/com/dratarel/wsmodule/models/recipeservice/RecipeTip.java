/*
 * Holds one cooking tip with a name, a description and an optional image id, filled from incoming
 * data and exposed by index for output. The constructor reads each key separately: it parses
 * imageId from an o's text or takes an Integer as it is, and copies the two String fields.
 * getPropertyCount, getProperty and getPropertyInfo share the order 0 name, 1 description, 2
 * imageId.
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
 * Some general tips of how to cook this meal.
 * 
 */
public class RecipeTip extends a_2 implements f, Serializable {

	private String name;
	private String description;
	private Integer imageId;

	public RecipeTip() {
		
	}

	/**
	 * A null myObject leaves all three fields null, and a missing key leaves its own field null.
	 */
	@SuppressWarnings("unchecked")
	public RecipeTip(Object myObject, ExtendedSoapSerializationEnvelope context) {
		
		// Casting to SoapObject
		if (myObject != null) {
			n simple = (n) myObject;
			// Getting values from SoapObject
			if (simple.c("name")) {
				Object tempObject = simple.a("name");
				// Only an object whose class is exactly o takes this branch; a value that is
				// neither that nor a String leaves name null.
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.name = primitive.toString();
					}
				} else if (tempObject != null && tempObject instanceof String) {
					this.name = (String) tempObject;
				} 
			}

			if (simple.c("description")) {
				Object tempObject = simple.a("description");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.description = primitive.toString();
					}
				} else if (tempObject != null && tempObject instanceof String) {
					this.description = (String) tempObject;
				} 
			}

			if (simple.c("imageId")) {
				Object tempObject = simple.a("imageId");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						// Text that is not a valid integer, such as "12b", makes Integer.parseInt
						// throw NumberFormatException out of the constructor.
						this.imageId = Integer.parseInt	(primitive.toString());
					}
				} else if (tempObject != null && tempObject instanceof Integer) {
					this.imageId = (Integer) tempObject;
				} 
			}

		}
	}

	/**
	 * @return Tip name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name Tip name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Tip description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description Tip description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Id of a tip image, optional
	 */
	public Integer getImageId() {
		return imageId;
	}

	/**
	 * @param imageId Id of a tip image, optional
	 */
	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	@Override
	public Object getProperty(int index) {
		// Only imageId is swapped for o.NullSkip when null; name and description are returned as
		// they are. An index other than 0, 1 or 2 gives null.
		return 	 index == 0 ? this.name : 
			     index == 1 ? this.description : 
			     index == 2 ? this.imageId !=null ? this.imageId : o.NullSkip : 
			     null;

	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		// Each branch sets info.e to a type constant, info.a to the same key the constructor
		// reads, and info.b to an empty string.
		if (index == 0) {
			info.e = m.STRING_CLASS; 
			info.a = "name";
			info.b = "";
		} 
		if (index == 1) {
			info.e = m.STRING_CLASS; 
			info.a = "description";
			info.b = "";
		} 
		if (index == 2) {
			info.e = m.INTEGER_CLASS; 
			info.a = "imageId";
			info.b = "";
		} 
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
