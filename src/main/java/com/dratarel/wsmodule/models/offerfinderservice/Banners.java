/*
 * Collects banners from a web-service response into a Vector, keeping response order. Every
 * position is exposed by index with the same entry name and element type.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class Banners extends Vector<Banner> implements f {

	public Banners() { }

	Banners(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		if (obj != null) {
			n soap = (n) obj;
			
			int size = soap.getPropertyCount();
			
			for (int i = 0; i < size; i++)
			{
				Object allBrands = soap.getProperty(i);
				
				// Entries that are not a_2 instances, including nulls, are skipped without notice.
				// Each kept entry is converted by envelope.get and cast to Banner, so any other
				// result type throws ClassCastException.
				if (allBrands != null && allBrands instanceof a_2) {
					
					add( (Banner)envelope.get((a_2)soap.getProperty(i), Banner.class));				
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
		info.a = "appBanner";			
		info.e = Banner.class;						
		info.b = "";		
	}
	
	public void setProperty(int index, Object value) {
		
	}
	
}
