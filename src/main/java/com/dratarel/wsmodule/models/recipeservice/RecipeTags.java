/*
 * A Vector of tag strings, filled from incoming data and listed by index for output, with every
 * index described as a "tag" element of class String.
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
 * An array of recipe tags
 * 
 */
public class RecipeTags extends Vector<String> implements f {

	public RecipeTags() {
		
	}

	@SuppressWarnings("unchecked")
	public RecipeTags(Object myObject, ExtendedSoapSerializationEnvelope context) {
		
		// Casting to SoapObject
		if (myObject != null) {
			n simple = (n) myObject;
			// Getting values from SoapObject
			int length = simple.getPropertyCount();
			for (int i = 0; i <length; i++) {
				if (simple.getProperty(i) != null && simple.getProperty(i) instanceof a_2) {
					// Only non-null a_2 properties are kept, each stored as its toString() text in
					// input order; a property of any other type, such as a String, is skipped.
					this.add(((a_2)simple.getProperty(i)).toString());
				}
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

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		info.a = "tag";
		info.e = String.class;
		info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
