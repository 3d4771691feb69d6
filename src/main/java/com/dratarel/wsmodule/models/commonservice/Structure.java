/*
 * Holds one structure record (id, name, description, image id) and converts it between Java fields
 * and a SOAP property record. The package-private constructor reads each field by name from an
 * incoming SoapRecord. For outgoing serialization, getPropertyCount, getProperty and
 * getPropertyInfo expose the same four fields by index 0 to 3. Those three methods must stay
 * aligned, so that index i names, types and returns the same field in each. Values are stored in
 * the private fields and reach callers only through the getters and setters.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.AttributeContainer;
import c.b.a.PropertyHolder;
import c.b.a.PropertyDescriptor;
import c.b.a.PropertySerializable;
import c.b.a.SoapRecord;
import c.b.a.SoapValue;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class Structure extends AttributeContainer implements PropertySerializable, Serializable {

	private Integer id;
	private String name;
	private String description;
	private Integer imageId;
	public Integer getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getDescription() {
		return description;
	}
	public Integer getImageId() {
		return imageId;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}



	public Structure() {}
	
	

	/**
	 * If soap is null, every field stays null. Otherwise a field is filled only when the record
	 * has a property of that name. A SoapValue is converted from its text, and a value already of
	 * the field's type is taken as is. Any other type leaves the field null.
	 */
	Structure(Object soap, ExtendedSoapSerializationEnvelope mapper)
	{
		if(soap != null)
		{
	
			// The argument must be a SoapRecord, or this cast throws ClassCastException.
			SoapRecord input = (SoapRecord)(PropertyHolder)soap;
            
			
			if(input.hasNamedProperty("id"))
			{
				 Object obj = input.findProperty("id");
				 
		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             // Integer.parseInt throws NumberFormatException on text such as "12a", which
		             // aborts the whole constructor. The same applies to imageId below.
		             if(j.toString() != null)
		             	id = Integer.parseInt(j.toString());		             
		         } else if (obj!= null && obj instanceof Integer) {
		             id = (Integer)obj;
		         }
			}
			
			if(input.hasNamedProperty("name"))
			{
				 Object obj = input.findProperty("name");
				 
		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		             	name = j.toString();		             
		         } else if (obj!= null && obj instanceof String) {
		             name = (String)obj;
		         }
			}
			
			if(input.hasNamedProperty("description"))
			{
				 Object obj = input.findProperty("description");
				 
		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		             	description = j.toString();		             
		         } else if (obj!= null && obj instanceof String) {
		             description = (String)obj;
		         }
			}
			
			
			if(input.hasNamedProperty("imageId"))
			{
				 Object obj = input.findProperty("imageId");
				 
		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		            	 imageId = Integer.parseInt(j.toString());		             
		         } else if (obj!= null && obj instanceof Integer) {
		             imageId = (Integer)obj;
		         }
			}
			
			
		}
	   
	}

	
	  /**
	   * The index order must match getPropertyInfo: 0 id, 1 name, 2 description, 3 imageId. Id and
	   * name are returned as they are, even when null. A null description or imageId is replaced
	   * by the SoapValue.NullSkip marker. Indexes outside 0 to 3 return null.
	   */
	  public Object getProperty(int i)
	  {
		  switch (i){
			  case 0 :
				  return id;
			  case 1 :
				  return name;
			  case 2 :
				  return (description!= null)?description:SoapValue.NullSkip ;
			  case 3 :
				  return (imageId!= null)?imageId:SoapValue.NullSkip ;
			  default:
				  break;
		  }
		  return null;
	  }
	
	 /**
	  * Must equal the number of indexes handled in getProperty and getPropertyInfo.
	  */
	 public int getPropertyCount() {
	     return 4;
	 }

	 /**
	  * Writes the name, the type and an empty namespace into the caller's descriptor for index i.
	  * An index outside 0 to 3 leaves the descriptor unchanged, and the hashtable is not read.
	  */
	 public void getPropertyInfo(int i, Hashtable hashtable, PropertyDescriptor propertyInfo) {
		  if(i == 0)
		    {
			  propertyInfo.type = PropertyDescriptor.INTEGER_CLASS;
		      propertyInfo.name = "id";
		      propertyInfo.namespace = "";
	
		    }
		  if(i == 1)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "name";
		      propertyInfo.namespace = "";
	
		    }
		  if(i == 2)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "description";
		      propertyInfo.namespace = "";
	
		    }
		  if(i == 3)
		    {
			  propertyInfo.type = PropertyDescriptor.INTEGER_CLASS;
		      propertyInfo.name = "imageId";
		      propertyInfo.namespace = "";
	
		    }
		  
	}
	 @Override
	  public void setProperty(int i, Object value)
	  {
	  }
}
