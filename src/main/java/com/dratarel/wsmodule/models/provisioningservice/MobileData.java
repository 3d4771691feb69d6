/*
 * Carries a phone's name, number and serial number as three String fields read from the child
 * elements phoneName, phoneNumber and serialNumber. The constructor reads each element on its own
 * from a SoapObject. The KvmSerializable methods return the fields at indexes 0, 1 and 2, with the
 * same names given in getPropertyInfo.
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

public class MobileData extends AttributeContainer implements KvmSerializable, Serializable{
  
  public String phoneName;
  public String phoneNumber;
  public String serialNumber;
  
  public MobileData()
  {        
  }
  
  public MobileData(Object source, ExtendedSoapSerializationEnvelope envelope)
  {
    if (source != null)
    {
      // Throws ClassCastException unless source is a SoapObject; elements are looked up by name,
      // so their order in the reply does not matter.
      SoapObject input = (SoapObject)(AttributeContainer) source;
      
      if (input.hasProperty("phoneName"))
      {
        Object object = input.getProperty("phoneName");
        // An absent or
        // null element leaves the field null.
        if ((object != null) &&
                (object instanceof SoapPrimitive))
        {
          SoapPrimitive primitive = (SoapPrimitive)object;
          // A SoapPrimitive contributes its text; a value that is already a String is taken
          // directly.
          if (primitive.toString() != null)
            phoneName = primitive.toString();
        } else if ((object != null) && (object instanceof String))
          phoneName = (String)object;
      }
      
      if (input.hasProperty("phoneNumber"))
      {
        Object object = input.getProperty("phoneNumber");
        // phoneNumber and serialNumber follow the same rule as phoneName.
        if ((object != null) &&
                (object instanceof SoapPrimitive))
        {
          SoapPrimitive primitive = (SoapPrimitive)object;
          if (primitive.toString() != null)
            phoneNumber = primitive.toString();
        } else if ((object != null) && (object instanceof String))
          phoneNumber = (String)object;
      }
      
      if (input.hasProperty("serialNumber"))
      {
        Object object = input.getProperty("serialNumber");
        if ((object != null) &&
                (object instanceof SoapPrimitive))
        {
          SoapPrimitive primitive = (SoapPrimitive)object;
          if (primitive.toString() != null)
            serialNumber = primitive.toString();
        } else if ((object != null) && (object instanceof String))
          serialNumber = (String)object;
      }
    }
  }
    
  @Override
  public Object getProperty(int index)
  {
    switch (index)
    {
      case 0:
        // An unset phoneName or serialNumber yields NullSkip, so the element is left out when
        // written, while phoneNumber is returned as plain null; any other index returns null.
        return phoneName != null ? phoneName : SoapPrimitive.NullSkip;
      case 1:
        return phoneNumber;
      case 2:
        return serialNumber != null ? serialNumber : SoapPrimitive.NullSkip;
    }        
    return null;
  }
    
  @Override
  public int getPropertyCount()
  {
    // Must match the three indexes handled in getProperty and getPropertyInfo.
    return 3;
  }
    
  @Override
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    // Indexes outside 0 to 2 leave info untouched.
    if (index == 0)
    {
      info.type = PropertyInfo.STRING_CLASS;                
      info.name = "phoneName";
      info.namespace = "";
    }
    if (index == 1)
    {
      info.type = PropertyInfo.STRING_CLASS;                
      info.name = "phoneNumber";
      info.namespace = "";
    }
    if (index == 2)
    {
      info.type = PropertyInfo.STRING_CLASS;                
      info.name = "serialNumber";
      info.namespace = "";
    }
  }
    
  @Override
  public void setProperty(int index, Object value)
  {
  }
}
