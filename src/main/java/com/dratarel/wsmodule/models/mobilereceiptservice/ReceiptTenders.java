/*
 * Holds an ordered list of ReceiptTender by extending Vector. The package-private constructor
 * walks every child of the source object and turns each child that is an a_2 into a ReceiptTender
 * through envelope.get. getProperty and getPropertyCount then expose the list elements by
 * position, and getPropertyInfo gives every index the same name and element class.
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ReceiptTenders extends Vector<ReceiptTender> implements f
{

    public ReceiptTenders()
    {

    }

    /**
     * A null source leaves the list empty.
     */
    ReceiptTenders(Object o, ExtendedSoapSerializationEnvelope envelope)
    {
        if(o == null)
            return;
        // This casts straight to n, so a source that is not an n throws ClassCastException.
        n soapObject = (n) o;
        int length = soapObject.getPropertyCount();
        for(int i = 0; i < length; i++)
        {
            Object _property = soapObject.getProperty(i);
            // Null children and children that are not a_2 are skipped, so the list can be shorter
            // than the source: three children with one of them not a_2 give size 2.
            if(_property != null && _property instanceof a_2)
            {
                // The result is cast to ReceiptTender, so envelope.get must return that class for
                // this class argument or a ClassCastException follows.
                ReceiptTender result = (ReceiptTender) envelope.get((a_2) soapObject.getProperty(i), ReceiptTender.class);
                add(result);
            }
        }
    }

    @Override
    public Object getProperty(int index)
    {
        // Delegates to Vector.get, which throws ArrayIndexOutOfBoundsException for an index
        // outside 0 to size()-1 instead of returning null.
        return get(index);
    }

    @Override
    public int getPropertyCount()
    {
        // The count follows the list size, so it grows with each add.
        return size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info)
    {
        // The same name and element class apply to every index, since each element is a
        // ReceiptTender.
        info.a = "receiptTenders";
        info.e = ReceiptTender.class;
        info.b = "";
    }

    @Override
    public void setProperty(int index, Object value)
    {
    }
}
