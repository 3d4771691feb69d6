/*
 * Wraps a single nested registration element, of type MobileDeviceResponse, for ksoap2
 * serialization. The parsing constructor reads it from a SoapObject through the envelope. The
 * KvmSerializable methods expose it to the writer as one property at index 0, with the matching
 * name and type given in getPropertyInfo.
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

public class AddMobileResponse extends AttributeContainer implements KvmSerializable, Serializable{
  
  public MobileDeviceResponse registration;
  
  public AddMobileResponse()
  {        
  }
  
  public AddMobileResponse(Object source, ExtendedSoapSerializationEnvelope envelope)
  {
    if (source != null)
    {
      // Throws ClassCastException when source is not a SoapObject; an absent registration element
      // leaves the field null.
      SoapObject input = (SoapObject)(AttributeContainer) source;
      if (input.hasProperty("registration"))
        this.registration = (MobileDeviceResponse)envelope.get(input.getProperty("registration"), MobileDeviceResponse.class);
    }
  }
    
  @Override
  public Object getProperty(int index)
  {
    switch (index)
    {
      case 0:
        // An unset registration yields NullSkip, so the element is left out when written; indexes
        // other than 0 return null.
        return registration != null ? registration : SoapPrimitive.NullSkip;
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
      info.type = MobileDeviceResponse.class;                
      info.name = "registration";
      info.namespace = "";
    }
  }
    
  @Override
  public void setProperty(int index, Object value)
  {
  }

}
