package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  FormatedReceiptLineItems - list of FormatedReceiptItems for LoyaltyService.
 */
public class FormatedReceiptLineItems extends Vector<FormatedReceiptItem> implements f
{
    // Methods.

    /**
     * Constructor.
     */
    public FormatedReceiptLineItems() {}

    /**
     * Create FormatedReceiptLineItems by parsing Object (SoapObject).
     * @param obj   soap object to parse.
     * @param env   extended envelope for cast attributes.
     */
    @SuppressWarnings("ConstantConditions")
    FormatedReceiptLineItems(Object obj, ExtendedSoapSerializationEnvelope env)
    {
        // A null source yields an empty list.
        if (obj == null) { return; }

        n ks = (n)obj;
        Object property;
        int count = ks.getPropertyCount();

        for (int i = 0; i < count; i++)
        {
            property = ks.getProperty(i);

            // if null or primitive type, continue
            if (property == null || !(property instanceof a_2)) { continue; }

            // Only a_2 entries are converted. Element order follows the source with skipped
            // entries left out, so size() can be smaller than count.
            this.add((FormatedReceiptItem)env.get((a_2)ks.getProperty(i), FormatedReceiptItem.class));
        }
    }

    @Override
    public Object getProperty(int index)
    {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size()-1.
        return this.get(index);
    }

    @Override
    public int getPropertyCount()
    {
        return this.size();
    }

    @Override
    public void getPropertyInfo(int index, Hashtable paramHashtable, m prop)
    {
        // Every element is described the same way, under the name "item", whatever the index.
        prop.a = "item";
        prop.e = FormatedReceiptItem.class;
        prop.b = "";
    }

    @Override
    public void setProperty(int paramInt, Object paramObject)
    {

    }
}
