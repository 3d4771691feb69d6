/*
 * Maps a three-field discount record to and from ksoap2 SOAP objects. The constructor reads
 * elements v, u and d from a parsed SoapObject. getPropertyCount, getPropertyInfo and getProperty
 * describe the same three fields by index when the object is written out. The index order 0 = v, 1
 * = u, 2 = d must match across those three methods, so adding a field means extending all of them
 * and the count together. setProperty stores nothing, so incoming values are read only through the
 * constructor.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Currency;

import java.io.Serializable;
import java.math.BigDecimal;

public class AbstractJAXBReceiptDiscount extends AttributeContainer implements KvmSerializable, Serializable
{

    /**
     * Parsed from the text of element v, so "12.50" becomes a BigDecimal with scale 2, and
     * getProperty writes it back as "12.50".
     */
    public BigDecimal v;
    public Currency u;
    public String d;

    public AbstractJAXBReceiptDiscount()
    {
    }

    public AbstractJAXBReceiptDiscount(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        if (soapObject != null)
        {
            // Throws ClassCastException if soapObject is not a SoapObject; a missing element, a
            // null value or a value of any other type leaves the matching field null.
            SoapObject j = (SoapObject)(AttributeContainer)soapObject;
            if (j.hasProperty("v"))
            {
                Object property = j.getProperty("v");
                if (property != null && property instanceof SoapPrimitive)
                {
                    SoapPrimitive j2 = (SoapPrimitive)property;
                    if (j2.toString() != null)
                    {
                        // new BigDecimal throws NumberFormatException on text that is not a
                        // decimal number, which stops the whole constructor with later fields
                        // unread.
                        v = (new BigDecimal(j2.toString()));
                    }
                } else if (property != null && property instanceof BigDecimal)
                {
                    v = (BigDecimal)property;
                }
            }
            if (j.hasProperty("u"))
            {
                // Conversion of u is handed to envelope.get with the target class, unlike v and d,
                // which are converted right here.
                u = (Currency)envelope.get(j.getProperty("u"), Currency.class);
            }
            if (j.hasProperty("d"))
            {
                Object property = j.getProperty("d");
                if (property != null && property instanceof SoapPrimitive)
                {
                    SoapPrimitive j2 = (SoapPrimitive)property;
                    if (j2.toString() != null)
                    {
                        d = (j2.toString());
                    }
                } else if (property != null && property instanceof String)
                {
                    d = (String)property;
                }
            }
        }
    }

    @Override
    public Object getProperty(int propertyIndex)
    {
        if (propertyIndex == 0)
        {
            // When v is unset, the NullSkip marker is returned instead of plain null, while u and
            // d are returned as they are, even when null.
            return v != null ? v.toString() : SoapPrimitive.NullSkip;
        }
        else if (propertyIndex == 1)
        {
            return u;
        }
        else if (propertyIndex == 2)
        {
            return d;
        }
        // Indexes outside 0..2 give null.
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        return 3;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1, PropertyInfo propertyInfo)
    {
        if (propertyIndex == 0)
        {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "v";
            propertyInfo.namespace = "";
        }
        // An index outside 0..2 leaves propertyInfo untouched.
        if (propertyIndex == 1)
        {
            propertyInfo.type = com.dratarel.wsmodule.models.Currency.class;
            propertyInfo.name = "u";
            propertyInfo.namespace = "";
        }
        if (propertyIndex == 2)
        {
            propertyInfo.type = PropertyInfo.STRING_CLASS;
            propertyInfo.name = "d";
            propertyInfo.namespace = "";
        }
    }

    /**
     * @see KvmSerializable#setProperty(int, Object)
     */
    @Override
    public void setProperty(int arg0, Object arg1)
    {
    }
}
