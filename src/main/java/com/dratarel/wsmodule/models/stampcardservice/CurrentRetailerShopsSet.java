package com.dratarel.wsmodule.models.stampcardservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class CurrentRetailerShopsSet extends Vector<Integer> implements f
{
    public CurrentRetailerShopsSet()
    {
        super();
    }

	
	public CurrentRetailerShopsSet(Object soapObject,ExtendedSoapSerializationEnvelope envelope) 
	{
		if (soapObject != null)
        {
			n soapObj = (n)soapObject;
            int count = soapObj.getPropertyCount();
            // Only non-null elements of type a_2 are kept, each parsed from its text with
            // Integer.parseInt. Other elements are dropped, so size() can be smaller than count
            // and positions can differ from the source. Text such as "7x" throws a
            // NumberFormatException.
            for (int i = 0; i < count; i++)
            {
                Object obj = null;
                if(soapObj.getProperty(i) != null)
                {
                	obj = soapObj.getProperty(i);
                	if (obj != null && obj instanceof a_2)
                	{
                		this.add(Integer.parseInt(((a_2)soapObj.getProperty(i)).toString()));		
                	}	
                }
            }
		}	
	}
	/**
     * Gets the property by its index (used internally in soap). This method should not be used directly.
     */
@Override
public Object getProperty(int index)
{
    // Vector.get throws an ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1.
    return this.get(index);
}

/**
 * Raturns the count of properties of the class (used internally in soap). This method should not be used directly.
 */
@Override
public int getPropertyCount()
{
    return this.size();
}
/**
 * Gets the info of the property by its index (used internally in soap). This method should not be used directly.
 */
@Override
public void getPropertyInfo(int index,Hashtable arg1, m info)
{
	// Every element is described with this one name and the Integer type, whatever the index.
	info.a = "currentRetailerShopId";
    info.e = Integer.class;
    info.b = "";
}
/**
 * Sets the property of the object by its index (used internally in soap). This method should not be used directly.
 */
@Override
public void setProperty(int arg0, Object arg1)
{

}
}
