/*
 * A Vector of video URL strings, filled from incoming data and listed by index for output, with
 * every index described as a "videoUrl" element of class String.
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
 * URLs to additional videos for a recipe.
 * 
 */
public class RecipeVideos extends Vector<String> implements f {

	public RecipeVideos() {
		
	}

	@SuppressWarnings("unchecked")
	public RecipeVideos(Object myObject, ExtendedSoapSerializationEnvelope context) {
		
		// Casting to SoapObject
		if (myObject != null) {
			n simple = (n) myObject;
			// Getting values from SoapObject
			int length = simple.getPropertyCount();
			for (int i = 0; i <length; i++) {
				if (simple.getProperty(i) != null && simple.getProperty(i) instanceof a_2) {
					// Only non-null a_2 properties are kept, each stored as its toString() text in
					// input order.
					this.add(((a_2)simple.getProperty(i)).toString());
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
		info.a = "videoUrl";
		info.e = String.class;
		info.b = "";
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
