/*
 * Keeps an ordered list of MetaDataElement and exposes it by index, one property per element, so
 * the property count always equals the list size.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class MetaDataElements extends Vector<MetaDataElement> implements f
{

    @Override
    public Object getProperty(int index) {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus
        // one, whereas the single-object models here return null for a bad index.
        return get(index);
    }

    @Override
    public int getPropertyCount() {
        return size();
    }

    public MetaDataElements()
    {

    }

    MetaDataElements(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        if (soapObject == null)
            return;
        n object = (n) soapObject;

        int count = object.getPropertyCount();
        // Entries are added in the order received. Any entry that is null or not an a_2 is
        // skipped, so the list can end up shorter than count.
        for (int i = 0; i < count; i++)
        {
            Object obj = object.getProperty(i);
            if (obj != null && obj instanceof a_2)
            {
                this.add((MetaDataElement) envelope.get((a_2) object.getProperty(i), MetaDataElement.class));
            }
        }
    }

    @Override
    public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, m info)
    {
        // The index is ignored: every element is described with the same name and
        // MetaDataElement.class.
        info.a = "metaDataElement";
        info.e = MetaDataElement.class;
        info.b = "";
    }

    @Override
    public void setProperty(int index, Object value)
    {
    }
}
