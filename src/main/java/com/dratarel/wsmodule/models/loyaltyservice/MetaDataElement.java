/*
 * Holds one key-value pair with a visibility flag, all three nullable. The two-argument
 * constructor fills them by name from a received object. getProperty, getPropertyInfo and
 * getPropertyCount expose the same three fields by index 0 to 2 in the order key, value, visible,
 * so those methods and the count must change together. This two-argument constructor is public,
 * and MetaDataElements passes MetaDataElement.class to envelope.get for each entry of a list it
 * reads.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class MetaDataElement extends a_2 implements f, Serializable
{
    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public Boolean isVisible()
    {
        return visible;
    }

    public void setVisible(Boolean visible)
    {
        this.visible = visible;
    }

    // Declared after the accessors; all three fields stay null until they are set.
    private String key;

    private String value;

    private Boolean visible;

    public MetaDataElement()
    {

    }

    // A null soapObject returns at once with all fields null; any other value must be castable to
    // n. Each name is read only when object.c returns true for it, and a missing or
    // unexpected-typed entry leaves that field null without stopping the others.
    public MetaDataElement(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        if (soapObject == null)
            return;
        n object = (n) soapObject;

        {
            if (object.c("key"))
            {
                Object obj = object.a("key");
                // For the two String fields, the text of an exact-class o value is stored as is
                // with no parsing, and a value that is already a String is taken directly.
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o primitive = (o) obj;
                    if (primitive.toString() != null)
                    {
                        this.key = primitive.toString();
                    }
                }
                else if (obj != null && obj instanceof String)
                {
                    this.key = (String) obj;
                }
            }
            if (object.c("value"))
            {
                Object obj = object.a("value");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o primitive = (o) obj;
                    if (primitive.toString() != null)
                    {
                        this.value = primitive.toString();
                    }
                }
                else if (obj != null && obj instanceof String)
                {
                    this.value = (String) obj;
                }
            }
            if (object.c("visible"))
            {
                Object obj = object.a("visible");
                // visible goes through Boolean.valueOf: "true" or "True" gives true, and any other
                // text, such as "1", gives false, never null.
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o primitive = (o) obj;
                    if (primitive.toString() != null)
                    {
                        this.visible = Boolean.valueOf(primitive.toString());
                    }
                }
                else if (obj != null && obj instanceof Boolean)
                {
                    this.visible = (Boolean) obj;
                }

            }

        }
    }

    // An index outside 0 to 2 returns null, the same as an unset field.
    @Override
    public Object getProperty(int index)
    {
        if (index == 0)
            return key;
        if (index == 1)
            return value;
        if (index == 2)
            return visible;
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        return 3;
    }

    // Declares indexes 0 and 1 with m.STRING_CLASS and index 2 with m.BOOLEAN_CLASS, each with
    // info.a set to the name the constructor reads. Other indexes leave info unchanged.
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info)
    {
        if (index == 0)
        {
            info.e = m.STRING_CLASS;
            info.a = "key";
            info.b = "";
        }
        if (index == 1)
        {
            info.e = m.STRING_CLASS;
            info.a = "value";
            info.b = "";

        }
        if (index == 2)
        {
            info.e = m.BOOLEAN_CLASS;
            info.a = "visible";
            info.b = "";

        }
    }

    @Override
    public void setProperty(int index, Object value)
    {

    }

}
