/*
 * Represents a recipe partner with a name and an image id, exposed as two indexed properties. The
 * constructor fills both fields from the incoming n by name. getProperty hands out name at index 0
 * and imageId at index 1, substituting o.NullSkip for either when it is null.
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

public class RecipePartner extends a_2 implements f, Serializable {

	private String name;
	private Integer imageId;	 

	public RecipePartner() {
	}

	public RecipePartner(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		a_2 soapPrimitive = null;
		n soapObject = (n) inObj;
		if (soapObject.c("name")) {
			Object obj = soapObject.a("name");
			// Values whose class is exactly o are read as text, and String values are copied;
			// anything else leaves name null.
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.name = soapPrimitive.toString();
				}
			} else if (obj != null && obj instanceof String){
				this.name = (String)obj;
			}
		}
		if (soapObject.c("imageId")) {
			Object obj = soapObject.a("imageId");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					// Text such as "7" becomes 7; non-numeric text throws NumberFormatException
					// out of the constructor.
					this.imageId = Integer.parseInt(soapPrimitive.toString());
				}
			} else if (obj != null && obj instanceof Integer){
				this.imageId = (Integer)obj;
			}
		}
	}

	public String getName() {

        return name;
	}
	public void setName(String name) {

		      this.name = name;
	}
	public Integer getImageId() {

        return imageId;
	}
	public void setImageId(Integer imageId) {

		      this.imageId = imageId;
	}

	@Override
	public Object getProperty(int index) {

         if (index == 0) {
                  return this.name!=null?this.name:o.NullSkip;
        }
         if (index == 1) {
                  return this.imageId!=null?this.imageId:o.NullSkip;
        }
        return null;
	}

	@Override
	public int getPropertyCount() {

		        return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
 		
       if (index == 0) {
                  info.e = m.STRING_CLASS;
                  info.a = "name";
                  info.b = "";
        }
         if (index == 1) {
                  // m.INTEGER_CLASS here matches the Integer returned at index 1.
                  info.e = m.INTEGER_CLASS;
                  info.a = "imageId";
                  info.b = "";
        }

	}

	@Override
	public void setProperty(int index, Object value) {

		 
	}

}
