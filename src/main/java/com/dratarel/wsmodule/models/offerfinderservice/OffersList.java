/*
 * Collects Offer objects in a Vector and exposes them by index. The reading constructor converts
 * each child of a soapObject, while getProperty and getPropertyCount return the list's own
 * elements and size.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class OffersList extends Vector<Offer> implements f {
	public OffersList() {
		super();
	}

    public OffersList(Object input, ExtendedSoapSerializationEnvelope se)
    {
    	if (input != null) {
	        n soapObject = (n) input;
	        Object obj;
	        int nCount= soapObject.getPropertyCount();
	        for(int i=0; i<nCount; i++)
	        {
	            obj = soapObject.getProperty(i);
	            if(obj != null)
	            {
	                // Null children and children that aren't a_2 instances are skipped; each kept
	                // child is converted into an Offer by se.get.
	                if (obj instanceof a_2)
	                	add((Offer)se.get((a_2)soapObject.getProperty(i), Offer.class));
	            }
	        }
        }
    }
	
    public Object getProperty(int i)
    {
        return get(i);
    }

    public int getPropertyCount()
    {
        return size();
    }

    /**
     * Gives every index the same name "o" and type Offer, whatever i is.
     */
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyinfo)
    {
        propertyinfo.a = "o";
        propertyinfo.e = Offer.class;
        propertyinfo.b = "";
    }

    public void setProperty(int i, Object o)
    {

    }
	
}
