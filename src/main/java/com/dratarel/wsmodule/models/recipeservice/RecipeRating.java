/*
 * Carries a recipe's rating and the number of ratings behind it as two Integer properties. The
 * constructor parses each from the incoming n by name. getProperty and getPropertyInfo expose
 * rating at index 0 and ratingCount at index 1, both as m.INTEGER_CLASS.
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

public class RecipeRating extends a_2 implements f, Serializable {

	private Integer rating;
	private Integer ratingCount;	 

	public RecipeRating() {
	}

	public RecipeRating(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		a_2 soapPrimitive = null;
		n soapObject = (n) inObj;
		if (soapObject.c("rating")) {
			Object obj = soapObject.a("rating");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					// Text such as "5" becomes 5; non-numeric text throws NumberFormatException
					// from the constructor.
					this.rating = Integer.parseInt(soapPrimitive.toString());
				}
			} else if (obj != null && obj instanceof Integer){
				this.rating = (Integer)obj;
			}
		}
		// Handled independently of rating, so either may be set while the other stays null.
		if (soapObject.c("ratingCount")) {
			Object obj = soapObject.a("ratingCount");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.ratingCount = Integer.parseInt(soapPrimitive.toString());
				}
			} else if (obj != null && obj instanceof Integer){
				this.ratingCount = (Integer)obj;
			}
		}
	}

	public Integer getRating() {

        return rating;
	}
	public void setRating(Integer rating) {

		      this.rating = rating;
	}
	public Integer getRatingCount() {

        return ratingCount;
	}
	public void setRatingCount(Integer ratingCount) {

		      this.ratingCount = ratingCount;
	}

	@Override
	public Object getProperty(int index) {

         if (index == 0) {
                  // Both fields are returned as stored, so an unset value is plain null rather
                  // than o.NullSkip.
                  return this.rating;
        }
         if (index == 1) {
                  return this.ratingCount;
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
                  info.e = m.INTEGER_CLASS;
                  info.a = "rating";
                  info.b = "";
        }
         if (index == 1) {
                  info.e = m.INTEGER_CLASS;
                  info.a = "ratingCount";
                  info.b = "";
        }

	}

	@Override
	public void setProperty(int index, Object value) {

		 
	}

}
