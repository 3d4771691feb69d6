/*
 * Maps one mobile element with the child elements i, n and s onto an Integer and two String
 * fields. The constructor fills each field independently from a SoapObject. The KvmSerializable
 * methods expose the fields in the fixed order i, n, s at indexes 0 to 2, and getPropertyInfo
 * matches that order by name and type.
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

public class Mobile extends AttributeContainer implements KvmSerializable, Serializable{
  
  public Integer i;
  public String n;
  public String s;
    
  public Mobile()
  {        
  }
  
  public Mobile(Object source, ExtendedSoapSerializationEnvelope envelope)
  {
    if (source != null)
    {
      // Throws ClassCastException unless source is a SoapObject.
      SoapObject input = (SoapObject)(AttributeContainer) source;
      
      if (input.hasProperty("i") )
      {
        Object localIntegerObject = input.getProperty("i");
        // A missing or null value leaves i null.
        if ((localIntegerObject != null) &&
                (localIntegerObject instanceof SoapPrimitive))
        {
          SoapPrimitive int32 = (SoapPrimitive)localIntegerObject;
          // Text such as "42" becomes 42 through Integer.parseInt; non-numeric text throws
          // NumberFormatException and ends construction.
          if (int32.toString() != null)
            i = Integer.parseInt(int32.toString());
        }
        else if ((localIntegerObject != null) &&
                (localIntegerObject instanceof Integer))
        {
          // A value already typed as Integer is kept as is; any other type leaves i null.
          i = (Integer)localIntegerObject;
        }
      }
      
      if (input.hasProperty("n"))
      {
        Object localStringObject = input.getProperty("n");
        // Same rule as for i: SoapPrimitive text or a ready String is taken, and anything else
        // leaves n null.
        if ((localStringObject != null) &&
                (localStringObject instanceof SoapPrimitive))
        {
          SoapPrimitive string = (SoapPrimitive)localStringObject;
          if (string.toString() != null)
            n = string.toString();
        }
        else if ((localStringObject != null) &&
                (localStringObject instanceof String))
        {
          n = (String)localStringObject;
        }
      }
          
      if (input.hasProperty("s"))
      {
        Object localStringObject = input.getProperty("s");
        if ((localStringObject != null) &&
                (localStringObject instanceof SoapPrimitive))
        {
          SoapPrimitive string = (SoapPrimitive)localStringObject;
          if (string.toString() != null)
            s = string.toString();
        }
        else if ((localStringObject != null) &&
                (localStringObject instanceof String))
        {
          s = (String)localStringObject;
        }
      }
    }
  }
    
  @Override
  public Object getProperty(int index)
  {
    switch (index)
    {
      case 0:
        // Unlike s, unset i and n are returned as plain null rather than NullSkip, so they are not
        // marked for omission when written.
        return this.i;
      case 1:
        return this.n;
      case 2:
        return this.s != null ? this.s : SoapPrimitive.NullSkip;
    }        
    return null;
  }
    
  @Override
  public int getPropertyCount()
  {
    // Must stay in step with the cases in getProperty and getPropertyInfo.
    return 3;
  }
    
  @Override
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
  {
    if (index == 0)
    {
      info.type = PropertyInfo.INTEGER_CLASS;                
      info.name = "i";
      info.namespace = "";
    }
    if (index == 1)
    {
      info.type = PropertyInfo.STRING_CLASS;                
      info.name = "n";
      info.namespace = "";
    }
    if (index == 2)
    {
      info.type = PropertyInfo.STRING_CLASS;                
      info.name = "s";
      info.namespace = "";
    }
  }
    
  @Override
  public void setProperty(int index, Object value)
  {
  }
}
