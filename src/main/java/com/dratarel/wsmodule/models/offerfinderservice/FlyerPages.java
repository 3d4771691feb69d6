/*
 * Collects flyer pages from a web-service response into a Vector in response order. Every position
 * is exposed by index with one entry name and element type.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class FlyerPages extends Vector<FlyerPage> implements f {

	public FlyerPages() { }
	
	/**
	 * A null obj gives an empty list, which Flyer relies on when its pages value is null. Entries
	 * that are not a_2 instances are skipped, and each kept one is converted by envelope.get and
	 * cast to FlyerPage.
	 */
	FlyerPages(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		if (obj != null) {
			n soap = (n) obj;
			
			int size = soap.getPropertyCount();
			
			for (int i = 0; i < size; i++)
			{
				Object allPages = soap.getProperty(i);
				
				if (allPages != null && allPages instanceof a_2) {
					
					add( (FlyerPage)envelope.get((a_2)soap.getProperty(i), FlyerPage.class));				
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
		info.a = "retailerFlyerPage";			
		info.e = FlyerPage.class;						
		info.b = "";		
	}
	
	public void setProperty(int index, Object value) {
		
	}
	
}
