/*
 * Wraps one r element holding a RegisterMobileData. The constructor asks the envelope to convert
 * that element to RegisterMobileData and casts the result. The KvmSerializable methods expose it
 * as the single property at index 0, named r, with NullSkip when unset so the element is left out
 * when written.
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

public class RegisterMobileResponse extends AttributeContainer implements KvmSerializable, Serializable
{
    public RegisterMobileData r;

    public RegisterMobileResponse()
    {
    }

    public RegisterMobileResponse(Object source, ExtendedSoapSerializationEnvelope envelope)
    {
        if (source != null)
        {
            // Throws ClassCastException unless source is a SoapObject; a null source or an absent
            // r element leaves r null.
            SoapObject input = (SoapObject)(AttributeContainer) source;
            if (input.hasProperty("r"))
                this.r = (RegisterMobileData)envelope.get(input.getProperty("r"), RegisterMobileData.class);
        }
    }

    @Override
    public Object getProperty(int index)
    {
        switch (index)
        {
            case 0:
                return this.r != null ? this.r : SoapPrimitive.NullSkip;
        }
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
    {
        if (index == 0)
        {
            info.type = RegisterMobileData.class;
            info.name = "r";
            info.namespace = "";
        }
    }

    @Override
    public void setProperty(int index, Object value)
    {

    }
}
