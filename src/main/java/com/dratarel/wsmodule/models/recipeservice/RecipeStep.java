/*
 * Holds one recipe step's number, image id, name, description and video URL; it is filled from
 * incoming data and exposes its fields by index for output. The second constructor reads each
 * field by key, either from an o value, whose text is parsed or copied, or from a value that is
 * already an Integer or String. getPropertyCount, getProperty and getPropertyInfo share one index
 * order: 0 number, 1 imageId, 2 name, 3 description, 4 videoUrl. A field that is added or moved
 * must change all three together.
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
 * Recipe step. This object describes the step-by-step instructions for
 * preparing a meal.
 * 
 */
public class RecipeStep extends a_2 implements f, Serializable {

	/**
	 * Each field stays null until a setter or the parsing constructor assigns it.
	 */
	private Integer number;
	private Integer imageId;
	private String name;
	private String description;
	private String videoUrl;
	
	public RecipeStep() {
		
	}

	/**
	 * A null myObject leaves every field null. Any other value is cast to n, and a value of
	 * another type makes that cast throw ClassCastException. A key that is absent leaves its field
	 * null.
	 */
	@SuppressWarnings("unchecked")
	public RecipeStep(Object myObject, ExtendedSoapSerializationEnvelope context) {
		
		// Casting to SoapObject
		if (myObject != null) {
			n simple = (n) myObject;
			// Getting values from SoapObject
			if (simple.c("number")) {
				Object tempObject = simple.a("number");
				// The match is on the exact class o, so a subclass of o falls to the next branch.
				// Text "3" yields 3, while text such as "3a" makes Integer.parseInt throw
				// NumberFormatException out of the constructor.
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.number = Integer.parseInt	(primitive.toString());
					}
				} else if (tempObject != null && tempObject instanceof Integer) {
					this.number = (Integer) tempObject;
				} 
			}

			if (simple.c("imageId")) {
				Object tempObject = simple.a("imageId");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.imageId = Integer.parseInt	(primitive.toString());
					}
				} else if (tempObject != null && tempObject instanceof Integer) {
					this.imageId = (Integer) tempObject;
				} 
			}

			if (simple.c("name")) {
				Object tempObject = simple.a("name");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						// String fields copy the o's text with no parsing, so they cannot fail the
						// way the Integer fields can.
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

			if (simple.c("videoUrl")) {
				Object tempObject = simple.a("videoUrl");
				if (tempObject !=  null && tempObject.getClass().equals(o.class)) {
					o primitive =(o)tempObject;
					if (primitive.toString() != null) {
						this.videoUrl = primitive.toString();
					}
				} else if (tempObject != null && tempObject instanceof String) {
					this.videoUrl = (String) tempObject;
				} 
			}

		}
	}

	/**
	 * @return Step number
	 */
	public Integer getNumber() {
		return number;
	}

	/**
	 * @param number Step number
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	/**
	 * @return Id of a step image
	 */
	public Integer getImageId() {
		return imageId;
	}

	/**
	 * @param imageId Id of a step image
	 */
	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	/**
	 * @return Step name, optional
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name Step name, optional
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Step description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description Step description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return URL of step video
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * @param videoUrl URL of step video
	 */
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	
	@Override
	public Object getProperty(int index) {
		// imageId, name and videoUrl are swapped for o.NullSkip when null, but number and
		// description are returned as they are, null included. An index outside 0 to 4 gives null.
		return 	 index == 0 ? this.number : 
			     index == 1 ? this.imageId !=null ? this.imageId : o.NullSkip : 
				 index == 2 ? this.name !=null ? this.name : o.NullSkip : 
				 index == 3 ? this.description : 
				 index == 4 ? this.videoUrl !=null ? this.videoUrl : o.NullSkip : 
			     null;

	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		// Each branch sets info.e to a type constant, info.a to the same key the constructor
		// reads, and info.b to an empty string. An index outside 0 to 4 leaves info as it was.
		if (index == 0) {
			info.e = m.INTEGER_CLASS; 
			info.a = "number";
			info.b = "";
		} 
		if (index == 1) {
			info.e = m.INTEGER_CLASS; 
			info.a = "imageId";
			info.b = "";
		} 
		if (index == 2) {
			info.e = m.STRING_CLASS; 
			info.a = "name";
			info.b = "";
		} 
		if (index == 3) {
			info.e = m.STRING_CLASS; 
			info.a = "description";
			info.b = "";
		} 
		if (index == 4) {
			info.e = m.STRING_CLASS; 
			info.a = "videoUrl";
			info.b = "";
		} 
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
