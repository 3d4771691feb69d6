/*
 * Collects flyers from a web-service response into a Vector in response order. Every position is
 * exposed by index under one entry name and element type.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class Flyers extends Vector<Flyer> implements f {

	public Flyers() { }
	
	Flyers(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		if (obj != null) {
			n soap = (n) obj;
			
			int size = soap.getPropertyCount();
			
			for (int i = 0; i < size; i++)
			{
				Object allFlyers = soap.getProperty(i);
				
				// Only a_2 instances are kept. Each is converted by envelope.get and cast to
				// Flyer, so a different result type throws ClassCastException.
				if (allFlyers != null && allFlyers instanceof a_2) {
					
					add( (Flyer)envelope.get((a_2)soap.getProperty(i), Flyer.class));				
				}
			}						
		}
	}
	
	public Object getProperty(int index) {
		return get(index);
	}

	public int getPropertyCount() {
		return size();
	}

	public void getPropertyInfo(int index, Hashtable properties, m info) {						
		info.a = "flyer";			
		info.e = Flyer.class;						
		info.b = "";		
	}
	
	public void setProperty(int index, Object value) {
		
	}
	
}
