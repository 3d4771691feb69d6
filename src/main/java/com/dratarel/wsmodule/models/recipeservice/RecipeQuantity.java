/*
 * Models one quantity variant of a recipe: a person count, a portion type and the ingredient
 * groups for that amount. The constructor reads the two scalars from the incoming n and hands the
 * ingredientGroups value to RecipeIngredientGroups, which converts each group in turn, so one call
 * builds the whole nested tree. The property methods expose the fields at indexes 0 to 2. The
 * groups are described as m.VECTOR_CLASS because RecipeIngredientGroups is a Vector.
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

public class RecipeQuantity extends a_2 implements f, Serializable {

	private Integer personCount;
	private String portionType;
	private RecipeIngredientGroups ingredientGroups;	 

	public RecipeQuantity() {
	}

	public RecipeQuantity(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		a_2 soapPrimitive = null;
		n soapObject = (n) inObj;
		if (soapObject.c("personCount")) {
			Object obj = soapObject.a("personCount");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					// Text such as "4" becomes 4; non-numeric text throws NumberFormatException
					// out of the constructor.
					this.personCount = Integer.parseInt(soapPrimitive.toString());
				}
			} else if (obj != null && obj instanceof Integer){
				this.personCount = (Integer)obj;
			}
		}
		if (soapObject.c("portionType")) {
			Object obj = soapObject.a("portionType");
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.portionType = soapPrimitive.toString();
				}
			} else if (obj != null && obj instanceof String){
				this.portionType = (String)obj;
			}
		}
		if (soapObject.c("ingredientGroups")) {
			Object obj = soapObject.a("ingredientGroups");
            // A null value here still gives an empty RecipeIngredientGroups, because that
            // constructor returns early on null. The field therefore stays null only when
            // c("ingredientGroups") is false.
            this.ingredientGroups = new RecipeIngredientGroups(obj, map);
		}
	}

	public Integer getPersonCount() {

        return personCount;
	}
	public void setPersonCount(Integer personCount) {

		      this.personCount = personCount;
	}
	public String getPortionType() {

        return portionType;
	}
	public void setPortionType(String portionType) {

		      this.portionType = portionType;
	}
	public RecipeIngredientGroups getIngredientGroups() {

        return ingredientGroups;
	}
	public void setIngredientGroups(RecipeIngredientGroups ingredientGroups) {

		      this.ingredientGroups = ingredientGroups;
	}

	@Override
	public Object getProperty(int index) {

         if (index == 0) {
                  // Returned as is, so a missing personCount is plain null, while a missing
                  // portionType at index 1 becomes o.NullSkip.
                  return this.personCount;
        }
         if (index == 1) {
                  return this.portionType!=null?this.portionType:o.NullSkip;
        }
         if (index == 2) {
                  return this.ingredientGroups;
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
                  info.e = m.INTEGER_CLASS;
                  info.a = "personCount";
                  info.b = "";
        }
         if (index == 1) {
                  info.e = m.STRING_CLASS;
                  info.a = "portionType";
                  info.b = "";
        }
         if (index == 2) {
                  info.e = m.VECTOR_CLASS;
                  info.a = "ingredientGroups";
                  info.b = "";
        }

	}

	@Override
	public void setProperty(int index, Object value) {

		 
	}

}
