/*
 * Carries two client options, a block size and a nested Fields object, between Java and a SOAP
 * record. The constructor reads both by name from an incoming SoapRecord. The index-based methods
 * write them back as index 0 blockSize and index 1 fields. getProperty, getPropertyInfo and
 * getPropertyCount must agree on that order.
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.AttributeContainer;
import c.b.a.PropertyHolder;
import c.b.a.PropertyDescriptor;
import c.b.a.PropertySerializable;
import c.b.a.SoapRecord;
import c.b.a.SoapValue;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ClientOptions extends AttributeContainer implements PropertySerializable, Serializable {

	public Integer blockSize;
	public Fields fields;



	public ClientOptions() {}





	/**
	 * With a null soap, both fields stay null. Each field is set only when the record has a
	 * property of that name.
	 */
	public ClientOptions(Object soap, ExtendedSoapSerializationEnvelope mapper)
	{
		if(soap != null)
		{
	
			SoapRecord input = (SoapRecord)(PropertyHolder)soap;
            
			
			if(input.hasNamedProperty("blockSize"))
			{
				 Object obj = input.findProperty("blockSize");
				 
		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             // Text that is not an integer, such as "64k", makes Integer.parseInt throw
		             // NumberFormatException.
		             if(j.toString() != null)
		            	 blockSize = Integer.parseInt(j.toString());		             
		         } else if (obj!= null && obj instanceof Integer) {
		             blockSize = (Integer)obj;
		         }
			}
			

			if(input.hasNamedProperty("fields"))
			{				
				 // The nested value is handed to the mapper and the result is cast to Fields. A
				 // result of any other type fails with ClassCastException.
				 fields = (Fields)mapper.get(input.findProperty("fields"),Fields.class );
			}
			
		}

	}



	  /**
	   * Absent options are returned as the SoapValue.NullSkip marker instead of null. Indexes
	   * other than 0 and 1 return null.
	   */
	  public Object getProperty(int i)
	  {
		  switch (i){
			  case 0 :
		         return (blockSize != null)? blockSize : SoapValue.NullSkip ;		
		        
		      case 1 :
		         return (fields != null)? fields : SoapValue.NullSkip ;		
		        
			  default:
			    break;
		  }
		  return null;
	  }


	 public int getPropertyCount() {
	     return 2;
	 }

	 /**
	  * An index other than 0 or 1 leaves the descriptor untouched.
	  */
	 public void getPropertyInfo(int i, Hashtable hashtable, PropertyDescriptor propertyInfo) {
		  if(i == 0)
		    {
			  propertyInfo.type = PropertyDescriptor.INTEGER_CLASS;
		      propertyInfo.name = "blockSize";
		      propertyInfo.namespace = "";

		    }
		  if(i == 1)
		    {
			  propertyInfo.type = Fields.class;
		      propertyInfo.name = "fields";
		      propertyInfo.namespace = "";

		    }

	}
	 @Override
	  public void setProperty(int i, Object value)
	  {
	  }
}
