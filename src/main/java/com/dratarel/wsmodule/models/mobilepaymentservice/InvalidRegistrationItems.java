/*
 * A Vector of InvalidRegistrationItem that implements f's indexed property methods over its own
 * elements. The package-private constructor walks every property of the given soapObject, converts
 * each a_2 entry through envelope.get, and appends the results in order.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class InvalidRegistrationItems extends Vector<InvalidRegistrationItem> implements f
{

	public InvalidRegistrationItems() {
		super();
	}
	
	InvalidRegistrationItems(Object soapObject, ExtendedSoapSerializationEnvelope envelope) 
	{
		if (soapObject == null)
            return;
        n soapArray = (n)soapObject;
        
        int size = soapArray.getPropertyCount();
        for (int i=0; i<size; i++)
        {
            Object obj = soapArray.getProperty(i);
            // Entries that are null or not a_2 instances are skipped, so the list can end up
            // shorter than size.
            if (obj!=null && obj instanceof a_2)
            {
            	a_2 item = (a_2)soapArray.getProperty(i);
            	add((InvalidRegistrationItem)envelope.get(item, InvalidRegistrationItem.class));
            }
        }        
	}
	
	@Override
	public Object getProperty(int index) {
		// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1.
		return get(index);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index,Hashtable arg1, m info) {
		// Every index gets the same description, because all elements share one type.
		info.a = "invalidRegistrationItem";
	    info.e = InvalidRegistrationItem.class;
	    info.b = "";			
	}

	@Override
	public void setProperty(int index, Object arg1) {
	}
}
