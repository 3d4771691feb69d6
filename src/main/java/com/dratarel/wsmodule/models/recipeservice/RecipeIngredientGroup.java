/*
 * Models a named group of recipe ingredients and exposes it as an indexed property list. The
 * constructor copies the name from the incoming n and converts each matching "ingredient" entry
 * into a RecipeIngredient through the envelope's get. The property methods then present the name
 * at index 0, followed by the ingredients in list order.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class RecipeIngredientGroup extends a_2 implements f, Serializable {

	private String name;
	/**
	 * Starts empty, so getPropertyCount still works when the input had no ingredient entries or
	 * the no-argument constructor was used.
	 */
	private ArrayList<RecipeIngredient> ingredient = new ArrayList<RecipeIngredient>();	 

	public RecipeIngredientGroup() {
	}

	public RecipeIngredientGroup(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		a_2 soapPrimitive = null;
		n soapObject = (n) inObj;
		if (soapObject.c("name")) {
			Object obj = soapObject.a("name");
			// getClass().equals matches only an object whose class is exactly o, not a subclass; a
			// String is taken directly, and any other type leaves name null.
			if (obj != null && obj.getClass().equals(o.class)) {
				soapPrimitive = (o) obj;
				if (soapPrimitive.toString() != null) {
					this.name = soapPrimitive.toString();
				}
			} else if (obj != null && obj instanceof String){
				this.name = (String)obj;
			}
		}
		if (soapObject.c("ingredient")) {
			int length = soapObject.getPropertyCount();

			// Replaces any earlier list. Entries pass only if info.h() is non-null and info.a
			// equals "ingredient", and they are appended in input order.
			this.ingredient= new ArrayList<RecipeIngredient>();
			for (int i = 0; i < length; i++) {
				m info = new m();
				soapObject.a(i, info);
				if (info.h() != null){
					if(info.a.equals("ingredient")){
						RecipeIngredient recipeIngredient = (RecipeIngredient) map.get(info.h(), RecipeIngredient.class);
						this.ingredient.add(recipeIngredient);
				}
			}
			}
		}
	}

	public String getName() {

        return name;
	}
	public void setName(String name) {

		      this.name = name;
	}
	public ArrayList<RecipeIngredient> getIngredient() {

        return ingredient;
	}
	public void setIngredient(ArrayList<RecipeIngredient> ingredient) {

		      this.ingredient = ingredient;
	}

	@Override
	public Object getProperty(int index) {

         if (index == 0) {
                  return this.name;
        }
         // With two ingredients, index 1 gives get(0), index 2 gives get(1) and index 3 returns
         // null.
         if(index >= 1 && index < this.ingredient.size()+1)		      {
	            return this.ingredient.get(index-1);
         }
        return null;
	}

	@Override
	public int getPropertyCount() {

		        return this.ingredient.size()+1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
 		
       if (index == 0) {
                  info.e = m.STRING_CLASS;
                  info.a = "name";
                  info.b = "";
        }
         if(index >= 1 && index <= this.ingredient.size()+1)		      {
	               info.e = RecipeIngredient.class;
	               info.a = "ingredient";
	               info.b = "";
		    }

	}

	@Override
	public void setProperty(int index, Object value) {

		 
	}

}
