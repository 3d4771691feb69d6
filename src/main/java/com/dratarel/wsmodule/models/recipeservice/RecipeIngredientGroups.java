/*
 * Holds a list of ingredient groups and exposes it as an indexed property list whose entries are
 * all described as "group" of type RecipeIngredientGroup. The constructor converts each a_2
 * property of the incoming n through the envelope's get and appends it in input order.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RecipeIngredientGroups extends Vector<RecipeIngredientGroup>  implements f {

	public RecipeIngredientGroups() {
	}

	public RecipeIngredientGroups(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		n soapObject;
		soapObject = (n) inObj;

		int size = soapObject.getPropertyCount();
		for (int i = 0; i < size; i++) {
			Object obj = soapObject.getProperty(i);
			// Properties that are null or not a_2 are skipped, so the list can be shorter than the
			// input's property count.
			if (obj != null && obj instanceof a_2) {
				RecipeIngredientGroup ingredientgroup = (RecipeIngredientGroup) map
						.get((a_2) soapObject.getProperty(i), RecipeIngredientGroup.class);
				this.add(ingredientgroup);
			}
		}

	}

	@Override
	public Object getProperty(int index) {

      return this.get(index);
	}

	@Override
	public int getPropertyCount() {

		return this.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		    info.a = "group";
	               info.e = RecipeIngredientGroup.class;
	               info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {

		 
	}

}
