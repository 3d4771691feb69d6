/*
 * Describes a recipe licence with an originator, an image id and a video URL, exposed as three
 * indexed properties. The constructor reads each field from the incoming n by name. getProperty
 * and getPropertyInfo keep the same order: originator at 0, imageId at 1 and videoUrl at 2. Any of
 * the three that is null is handed out as o.NullSkip instead of null, and indexes outside 0 to 2
 * return null.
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

public class RecipeLicence extends a_2 implements f, Serializable {

	private String originator;
	private Integer imageId;
	private String videoUrl;	 

	public RecipeLicence() {
	}

	public RecipeLicence(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		a_2 soapPrimitive = null;
		n soapObject = (n) inObj;
		if (soapObject.c("originator")) {
			Object obj = soapObject.a("originator");
			// Only a value whose class is exactly o is read as text; a String is copied, and other
			// types leave originator null.
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.originator = soapPrimitive.toString();
				}
			} else if (obj != null && obj instanceof String){
				this.originator = (String)obj;
			}
		}
		if (soapObject.c("imageId")) {
			Object obj = soapObject.a("imageId");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					// Integer.parseInt turns text such as "42" into 42 and throws
					// NumberFormatException for text that is not a whole number, which propagates
					// out of the constructor.
					this.imageId = Integer.parseInt(soapPrimitive.toString());
				}
			} else if (obj != null && obj instanceof Integer){
				this.imageId = (Integer)obj;
			}
		}
		if (soapObject.c("videoUrl")) {
			Object obj = soapObject.a("videoUrl");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.videoUrl = soapPrimitive.toString();
				}
			} else if (obj != null && obj instanceof String){
				this.videoUrl = (String)obj;
			}
		}
	}

	public String getOriginator() {

        return originator;
	}
	public void setOriginator(String originator) {

		      this.originator = originator;
	}
	public Integer getImageId() {

        return imageId;
	}
	public void setImageId(Integer imageId) {

		      this.imageId = imageId;
	}
	public String getVideoUrl() {

        return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {

		      this.videoUrl = videoUrl;
	}

	@Override
	public Object getProperty(int index) {

         if (index == 0) {
                  return this.originator!=null?this.originator:o.NullSkip;
        }
         if (index == 1) {
                  return this.imageId!=null?this.imageId:o.NullSkip;
        }
         if (index == 2) {
                  return this.videoUrl!=null?this.videoUrl:o.NullSkip;
        }
        return null;
	}

	@Override
	public int getPropertyCount() {

		        return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
 		
       if (index == 0) {
                  info.e = m.STRING_CLASS;
                  info.a = "originator";
                  info.b = "";
        }
         if (index == 1) {
                  // Declared as m.INTEGER_CLASS to match the Integer that getProperty returns at
                  // index 1.
                  info.e = m.INTEGER_CLASS;
                  info.a = "imageId";
                  info.b = "";
        }
         if (index == 2) {
                  info.e = m.STRING_CLASS;
                  info.a = "videoUrl";
                  info.b = "";
        }

	}

	@Override
	public void setProperty(int index, Object value) {

		 
	}

}
