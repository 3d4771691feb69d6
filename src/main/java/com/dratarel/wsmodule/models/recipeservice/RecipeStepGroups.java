/*
 * A Vector of RecipeStepGroup, filled from incoming data and listed by index for output. The
 * constructor keeps only non-null a_2 properties and converts each through context.get in input
 * order. Every index is described as a "group" element of class RecipeStepGroup.
 */
package com.dratarel.wsmodule.models.recipeservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The list of recipe step groups.
 * 
 */
public class RecipeStepGroups extends Vector<RecipeStepGroup> implements f {

	public RecipeStepGroups() {
		
	}

	@SuppressWarnings("unchecked")
	public RecipeStepGroups(Object myObject, ExtendedSoapSerializationEnvelope context) {
		
		// Casting to SoapObject
		if (myObject != null) {
			n simple = (n) myObject;
			// Getting values from SoapObject
			int length = simple.getPropertyCount();
			for (int i = 0; i <length; i++) {
				if (simple.getProperty(i) != null && simple.getProperty(i) instanceof a_2) {
					this.add((RecipeStepGroup) context.get( (a_2)simple.getProperty(i), RecipeStepGroup.class));
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1.
		return this.get(index);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		info.a = "group";
		info.e = RecipeStepGroup.class;
		info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
