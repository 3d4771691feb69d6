/*
 * Holds a list of Mobile entries in an object that is itself a Vector, so the parsed children
 * become the list elements. The constructor walks every child of the SoapObject in order and
 * converts each complex one through the envelope. getProperty and getPropertyCount then map ksoap2
 * indexes straight onto the Vector.
 */
package com.dratarel.wsmodule.models.provisioningservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

/**
 * List of mobiles returned by the provisioning service
 */
public class GUMResponse extends Vector<Mobile> implements KvmSerializable
{
  public GUMResponse()
  {
  }
  
  public GUMResponse(Object source, ExtendedSoapSerializationEnvelope envelope)
  {
    if (source != null)
    {
      SoapObject n = (SoapObject)source;
      
      int counter = n.getPropertyCount();
      for (int i = 0; i < counter; i++)
      {
        Object object = n.getProperty(i);
        // Primitive and null children are skipped, so a reply with three children, one of them
        // plain text, yields two entries.
        if (object != null && object instanceof AttributeContainer)
          this.add((Mobile)envelope.get((AttributeContainer)n.getProperty(i), Mobile.class));
      }
    }
  }
  
  @Override
  public Object getProperty(int index)
  {
    return this.get(index);
  }

  @Override
  public int getPropertyCount()
  {
    return this.size();
  }

  @Override
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    // Every index gets the same element name and type, since the Vector holds Mobile entries.
    info.name = "m";
    info.type = Mobile.class;
    info.namespace = "";
  }

  @Override
  public void setProperty(int index, Object value)
  {
    
  }

}
