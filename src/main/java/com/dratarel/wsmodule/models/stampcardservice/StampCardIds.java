package com.dratarel.wsmodule.models.stampcardservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class StampCardIds extends Vector<Integer> implements f
{
    public StampCardIds()
    {
        super();
    }


    public StampCardIds(Object soapObject,ExtendedSoapSerializationEnvelope envelope)
    {
        if (soapObject != null)
        {
            n soapObj = (n)soapObject;
            int count = soapObj.getPropertyCount();
            // A null soapObject gives an empty list. Otherwise only non-null a_2 elements are
            // added, each parsed from its text with Integer.parseInt. Other elements are skipped,
            // so the list can be shorter than count. Text such as "9z" throws a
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
        // Vector.get throws an ArrayIndexOutOfBoundsException for an index outside 0 to size() -
        // 1.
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
    public void getPropertyInfo(int index,Hashtable arg1,m info)
    {
        // Every element is described under this one name with the Integer type, whatever the
        // index.
        info.a = "stampCardId";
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
