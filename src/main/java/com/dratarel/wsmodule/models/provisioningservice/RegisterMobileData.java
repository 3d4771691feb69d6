/*
 * Holds the registration values u and p as Strings and id and userId as Integers, read from child
 * elements of the same names. The constructor reads each element from a SoapObject by name,
 * independently of the others. The KvmSerializable methods expose the fields in the fixed order u,
 * p, id, userId at indexes 0 to 3. getPropertyCount, getProperty and getPropertyInfo all rely on
 * that order, so adding or moving a field means updating all three together.
 */
package com.dratarel.wsmodule.models.provisioningservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class RegisterMobileData extends AttributeContainer implements KvmSerializable, Serializable
{
    public String u;
    public String p;
    public Integer id;
    public Integer userId;

    public RegisterMobileData()
    {        
    }

    public RegisterMobileData(Object source, ExtendedSoapSerializationEnvelope envelope)
    {
        if (source != null)
        {
            // Throws ClassCastException when source is not a SoapObject; a null source leaves all
            // four fields null.
            SoapObject input = (SoapObject)(AttributeContainer) source;

            if (input.hasProperty("u"))
            {
                Object localStringObject = input.getProperty("u");
                // Every field is read the same way. A SoapPrimitive is converted from its
                // text, and an already typed String or Integer is taken directly. Anything else,
                // including null or an absent element, leaves the field null.
                if ((localStringObject != null) &&
                        (localStringObject instanceof SoapPrimitive))
                {
                    SoapPrimitive string = (SoapPrimitive)localStringObject;
                    if (string.toString() != null)
                        this.u = string.toString();
                } else if ((localStringObject != null) &&
                        (localStringObject instanceof String))
                    this.u = (String)localStringObject;
            }
            if (input.hasProperty("p"))
            {
                Object localStringObject = input.getProperty("p");
                if ((localStringObject != null) &&
                        (localStringObject instanceof SoapPrimitive))
                {
                    SoapPrimitive string = (SoapPrimitive)localStringObject;
                    if (string.toString() != null)
                        this.p = string.toString();
                } else if ((localStringObject != null) &&
                        (localStringObject instanceof String))
                    this.p = (String)localStringObject;
            }
            if (input.hasProperty("id"))
            {
                // id and userId are Integers, so a SoapPrimitive is parsed from its text rather
                // than copied.
                Object localIntegerObject = input.getProperty("id");
                if ((localIntegerObject != null) &&
                        (localIntegerObject instanceof SoapPrimitive))
                {
                    SoapPrimitive integer = (SoapPrimitive)localIntegerObject;
                    // Text such as "17" becomes 17; text that is not a whole number within int
                    // range makes Integer.parseInt throw NumberFormatException, which aborts the
                    // constructor and leaves userId unread.
                    if (integer.toString() != null)
                        this.id = Integer.parseInt(integer.toString());
                } else if ((localIntegerObject != null) &&
                        (localIntegerObject instanceof Integer))
                    this.id = (Integer)localIntegerObject;
            }
            if (input.hasProperty("userId"))
            {
                Object localIntegerObject = input.getProperty("userId");
                if ((localIntegerObject != null) &&
                        (localIntegerObject instanceof SoapPrimitive))
                {
                    SoapPrimitive integer = (SoapPrimitive)localIntegerObject;
                    // Same conversion and failure rule as id.
                    if (integer.toString() != null)
                        this.userId = Integer.parseInt(integer.toString());
                } else if ((localIntegerObject != null) &&
                        (localIntegerObject instanceof Integer))
                    this.userId = (Integer)localIntegerObject;
            }
        }
    }

    @Override
    public Object getProperty(int index)
    {
        switch (index)
        {
            case 0:
                // Unset u, p and id yield NullSkip, so their elements are left out when written.
                return this.u != null ? this.u : SoapPrimitive.NullSkip;
            case 1:
                return this.p != null ? this.p : SoapPrimitive.NullSkip;
            case 2:
                return this.id != null ? this.id : SoapPrimitive.NullSkip;
            case 3:
                // userId alone is returned as plain null when unset instead of NullSkip; indexes
                // past 3 return null.
                return this.userId;
        }
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        // Four properties, matching cases 0 to 3 in getProperty and getPropertyInfo.
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
    {
        // Each index sets name, type and an empty namespace; an index outside 0 to 3 leaves info
        // unchanged.
        if (index == 0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "u";
            info.namespace = "";
        }
        if (index == 1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "p";
            info.namespace = "";
        }
        if (index == 2)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "id";
            info.namespace = "";
        }
        if (index == 3)
        {
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "userId";
            info.namespace = "";
        }
    }

    @Override
    public void setProperty(int index, Object value)
    {
    }
}
