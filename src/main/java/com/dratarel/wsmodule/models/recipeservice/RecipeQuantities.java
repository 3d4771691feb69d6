/*
 * Holds the quantity variants of a recipe as a list and exposes each entry as a "quantity"
 * property of type RecipeQuantity. The constructor converts every a_2 property of the incoming n
 * into a RecipeQuantity through the envelope's get, in input order. It skips null entries and
 * entries of other types.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RecipeQuantities extends Vector<RecipeQuantity>  implements f {

	public RecipeQuantities() {
	}

	public RecipeQuantities(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		n soapObject;
		soapObject = (n) inObj;

		int size = soapObject.getPropertyCount();
		for (int i = 0; i < size; i++) {
			Object obj = soapObject.getProperty(i);
			if (obj != null && obj instanceof a_2) {
				RecipeQuantity quantity = (RecipeQuantity) map
						.get((a_2) soapObject.getProperty(i), RecipeQuantity.class);
				this.add(quantity);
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
		    // The same name and type are set for every index, since all entries share one type.
		    info.a = "quantity";
	               info.e = RecipeQuantity.class;
	               info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {

		 
	}

}
