/*
 * An ordered list of FormattedReceiptItem entries that is filled from a response and exposed by
 * index through the f methods. The package-private constructor walks the response's properties in
 * order. It passes each a_2 property to envelope.get with FormattedReceiptItem as the target and
 * appends the cast result.
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class FormattedReceiptItems extends Vector<FormattedReceiptItem> implements f
{
    public FormattedReceiptItems()
    {

    }

    FormattedReceiptItems(Object partialResponse, ExtendedSoapSerializationEnvelope envelope)
    {
        if (partialResponse != null)
        {
            n response = (n) partialResponse;

            int count = response.getPropertyCount();

            for (int i = 0; i < count; i++)
            {
                // Null or non-a_2 properties are skipped, so a response with 5 properties, 2 of
                // them plain values, gives a list of 3.
                if (response.getProperty(i) != null && response.getProperty(i) instanceof a_2)
                {
                    this.add((FormattedReceiptItem) envelope.get((a_2) response
                            .getProperty(i), FormattedReceiptItem.class));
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

    @Override
    public void setProperty(int i, Object o)
    {
    }

    /**
     * Fills info with the same name "lineItems", the item class and an empty string for every i.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m info)
    {
        info.a = "lineItems";
        info.e = FormattedReceiptItem.class;
        info.b = "";
    }
}
