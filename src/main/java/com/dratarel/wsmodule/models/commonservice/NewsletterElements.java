/*
 * A Vector of NewsletterElement that also exposes its items by index through the f methods, so the
 * envelope can walk it like a property list. Items arrive through the package-private constructor
 * and are written back through getProperty, getPropertyCount and getPropertyInfo.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class NewsletterElements extends Vector<NewsletterElement> implements f
{

	public NewsletterElements()
	{
	}	
	
	
	@Override
	public Object getProperty(int index) 
	{
		// Delegates to Vector.get, so an index outside 0..size()-1 throws
		// ArrayIndexOutOfBoundsException instead of returning null.
		return this.get(index);
	}

	@Override
	public int getPropertyCount() 
	{
		return this.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) 
	{
		// Every index receives the same entry: the string "element", the NewsletterElement class
		// and an empty string; the index argument is never read.
		info.a 			= "element";
		info.e			= NewsletterElement.class;
		info.b			= "";
	}

	@Override
	public void setProperty(int index, Object value) 
	{
		
	}
	
	/**
	 * Builds the list from a serialized SOAP object, reading each child element as a NewsletterElement.
	 */
	NewsletterElements(Object soapObject, ExtendedSoapSerializationEnvelope envelope)	
	{
		if (soapObject != null) 
		{
			n newsletterElements = (n ) soapObject;
			
			int propertyCount = newsletterElements.getPropertyCount();

			for (int i = 0; i < propertyCount; ++i) 
		    {
				Object serializedObject = newsletterElements.getProperty(i);
				
				if (serializedObject != null)
				{
					// Null children and children that are not a_2 are skipped, so the list can end
					// up shorter than propertyCount.
					if (serializedObject instanceof a_2)
					{
						a_2 element = (a_2) newsletterElements.getProperty(i);
						Object tmpObj = envelope.get(element, NewsletterElement.class);
						this.add((NewsletterElement) tmpObj);
					}
				}
		                        
		    }
			
		}

	}	
	
}
