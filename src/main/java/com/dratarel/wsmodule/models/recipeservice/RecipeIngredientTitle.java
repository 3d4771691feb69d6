/*
 * Carries the singular and plural wording of an ingredient title as two indexed string properties.
 * The constructor fills each field from the incoming n. getProperty and getPropertyInfo describe
 * singular at index 0 and plural at index 1, both as m.STRING_CLASS.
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

public class RecipeIngredientTitle extends a_2 implements f, Serializable {

	private String singular;
	private String plural;	 

	public RecipeIngredientTitle() {
	}

	public RecipeIngredientTitle(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		a_2 soapPrimitive = null;
		n soapObject = (n) inObj;
		if (soapObject.c("singular")) {
			Object obj = soapObject.a("singular");
			// Values whose class is exactly o are read through toString, and String values are
			// copied; any other type, or a null value, leaves singular null.
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.singular = soapPrimitive.toString();
				}
			} else if (obj != null && obj instanceof String){
				this.singular = (String)obj;
			}
		}
		// Read separately from singular, so either field can be set while the other stays null.
		if (soapObject.c("plural")) {
			Object obj = soapObject.a("plural");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.plural = soapPrimitive.toString();
				}
			} else if (obj != null && obj instanceof String){
				this.plural = (String)obj;
			}
		}
	}

	public String getSingular() {

        return singular;
	}
	public void setSingular(String singular) {

		      this.singular = singular;
	}
	public String getPlural() {

        return plural;
	}
	public void setPlural(String plural) {

		      this.plural = plural;
	}

	@Override
	public Object getProperty(int index) {

         if (index == 0) {
                  return this.singular;
        }
         if (index == 1) {
                  // A missing plural is returned as o.NullSkip instead of null, whereas a missing
                  // singular at index 0 is returned as plain null.
                  return this.plural!=null?this.plural:o.NullSkip;
        }
        return null;
	}

	@Override
	public int getPropertyCount() {

		        // Fixed at two, matching the indexes 0 and 1 handled by getProperty.
		        return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
 		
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
