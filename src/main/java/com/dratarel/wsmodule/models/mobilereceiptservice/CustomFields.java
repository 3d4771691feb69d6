/*
 * A list of ReceiptCustomField entries that is filled from a response object and exposes its
 * entries by index through the f methods. The package-private constructor walks the response's
 * properties in order. It hands each a_2 property to envelope.get with ReceiptCustomField as the
 * target and appends the cast result, so the list keeps the response's order.
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class CustomFields extends Vector<ReceiptCustomField> implements f
{
    public CustomFields()
    {

    }

    CustomFields(Object partialResponse, ExtendedSoapSerializationEnvelope envelope)
    {
        if (partialResponse != null)
        {
            n response = (n) partialResponse;

            int count = response.getPropertyCount();

            for (int i = 0; i < count; i++)
            {
                // Null or non-a_2 properties are skipped, so the list can end up shorter than
                // count, and a null or empty response leaves it empty.
                if (response.getProperty(i) != null && response.getProperty(i) instanceof a_2)
                {
                    this.add((ReceiptCustomField) envelope.get((a_2) response
                            .getProperty(i), ReceiptCustomField.class));
                }
            }
        }
    }

    @Override
    public Object getProperty(int i)
    {
        return get(i);
    }

    @Override
    public int getPropertyCount()
    {
        return size();
    }

    /**
     * Ignores both arguments; entries are added only by the constructor or through Vector's own
     * methods.
     */
    @Override
    public void setProperty(int i, Object o)
    {
    }

    /**
     * Fills info with the same name "customField", the entry class and an empty string for every
     * i, since all entries share one type.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m info)
    {
        info.a = "customField";
        info.e = ReceiptCustomField.class;
        info.b = "";
    }
}
