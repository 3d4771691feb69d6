/*
 * A Vector of Structure items that reads a list from a SOAP record and writes itself back as
 * repeated elements. The constructor hands each nested record to the mapper and adds the resulting
 * Structure. getProperty and getPropertyCount read straight from the Vector, so index i is the
 * i-th element.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.PropertyHolder;
import c.b.a.PropertyDescriptor;
import c.b.a.PropertySerializable;
import c.b.a.SoapRecord;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class Structures extends Vector<Structure> implements PropertySerializable {
	
	public Structures() {}
	
	Structures(Object soap, ExtendedSoapSerializationEnvelope mapper) {

		if (soap != null) {
			SoapRecord input = (SoapRecord)soap;
			
			int count = input.getPropertyCount();		
			// Entries that are null or not a PropertyHolder are dropped, so the list can end up
			// shorter than count.
			for(int i=0;i <count; i++) {
				Object obj = input.getProperty(i);
				//add all items of type Structure to list
				if(obj != null && obj instanceof PropertyHolder)
				{					
					this.add((Structure)mapper.get(((PropertyHolder)input.getProperty(i)),Structure.class ));
				}
				
			}
		}
		
	}
		
	
	
	public Object getProperty(int i) {
		
		// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus
		// one.
		return this.get(i);
		
	}
		
	public int getPropertyCount() {
		
		return this.size();
		
	}
		
	/**
	 * Every index gets the same descriptor, because all elements share the element name structure
	 * and the Structure type.
	 */
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyDescriptor propertyInfo) {
		
		 propertyInfo.name = "structure";		
	     propertyInfo.type = Structure.class;	     
	     propertyInfo.namespace= "";	
		
	}
	
	public void setProperty(int i, Object value)
	{
	
		
	}
	
	
}
