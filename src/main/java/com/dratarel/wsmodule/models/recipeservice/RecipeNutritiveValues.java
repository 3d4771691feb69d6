/*
 * Holds the list of nutritive values of a recipe and exposes each entry as a "nutritiveValue"
 * property of type RecipeNutritiveValue. The constructor walks every property of the incoming n
 * and converts each a_2 among them into a RecipeNutritiveValue through the envelope's get,
 * appending in input order.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class RecipeNutritiveValues extends Vector<RecipeNutritiveValue>  implements f {

	public RecipeNutritiveValues() {
	}

	public RecipeNutritiveValues(Object inObj, ExtendedSoapSerializationEnvelope map) {
		if (inObj == null)
			return;
		n soapObject;
		soapObject = (n) inObj;

		int size = soapObject.getPropertyCount();
		for (int i = 0; i < size; i++) {
			Object obj = soapObject.getProperty(i);
			if (obj != null && obj instanceof a_2) {
				RecipeNutritiveValue nutritiveValue = (RecipeNutritiveValue) map
						.get((a_2) soapObject.getProperty(i), RecipeNutritiveValue.class);
				this.add(nutritiveValue);
			}
		}

	}

	@Override
	public Object getProperty(int index) {

      // Delegates to Vector.get, so an index outside 0 to size()-1 throws
      // ArrayIndexOutOfBoundsException.
      return this.get(index);
	}

	@Override
	public int getPropertyCount() {

		return this.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		    info.a = "nutritiveValue";
	               info.e = RecipeNutritiveValue.class;
	               info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {

		 
	}

}
