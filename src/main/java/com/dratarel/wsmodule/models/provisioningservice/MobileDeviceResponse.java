/*
 * Pairs a Mobile with the invalid input items the service reported for it. The constructor
 * converts the mobile element through the envelope and builds InvalidInputs directly from its
 * element, passing the same envelope on. The KvmSerializable methods expose the two fields at
 * indexes 0 and 1, and each is replaced by NullSkip when unset so it is left out when written.
 */
package com.dratarel.wsmodule.models.provisioningservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.InvalidInputs;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Mobile device together with the invalid input items reported by the service
 */
public class MobileDeviceResponse extends AttributeContainer implements KvmSerializable, Serializable{
  
  public Mobile mobile;
  public InvalidInputs invalidInputItems;
  
  public MobileDeviceResponse()
  {        
  }
  
  public MobileDeviceResponse(Object source, ExtendedSoapSerializationEnvelope envelope)
  {
    if (source != null)
    {
      // Either element may be absent, leaving that field null; a source that is not a SoapObject
      // throws ClassCastException.
      SoapObject input = (SoapObject)(AttributeContainer) source;
      if (input.hasProperty("mobile"))
        mobile = (Mobile)envelope.get(input.getProperty("mobile"), Mobile.class);
      
      if (input.hasProperty("invalidInputItems"))
        invalidInputItems = new InvalidInputs(input.getProperty("invalidInputItems"), envelope);
    }
  }
    
  @Override
  public Object getProperty(int index)
  {
    switch (index)
    {
      case 0:
        return mobile != null ? mobile : SoapPrimitive.NullSkip;
      case 1:
        return invalidInputItems != null ? invalidInputItems : SoapPrimitive.NullSkip;
    }        
    return null;
  }
    
  @Override
  public int getPropertyCount()
  {
    return 2;
  }
    
  @Override
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    if (index == 0)
    {
      info.type = Mobile.class;                
      info.name = "mobile";
      info.namespace = "";
    }
    if (index == 1)
    {
      // The invalid items are declared with ksoap2's vector type rather than as InvalidInputs
      // itself.
      info.type = PropertyInfo.VECTOR_CLASS;                
      info.name = "invalidInputItems";
      info.namespace = "";
    }
  }
    
  @Override
  public void setProperty(int index, Object value)
  {
  }

}
