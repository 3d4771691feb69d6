/*
 * Carries a short form of a contact, with a numeric id, family and given names and an
 * organisation, between Java and a SOAP record. The constructor reads each field by name from an
 * incoming SoapRecord. The index-based methods write the fields back in the order id, familyName,
 * givenName, org. getProperty, getPropertyInfo and getPropertyCount must keep that same order and
 * count.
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

public class ContactBriefInfo extends AttributeContainer implements PropertySerializable, Serializable {
	public Integer id;
	public String familyName;
	public String givenName;
	public String org;

	public ContactBriefInfo() {}

	/**
	 * A null soap leaves every field null. Each field is set only when its named property exists.
	 * A SoapValue is converted from its text, and a value already of the field's type is used as
	 * is. Any other type leaves the field null.
	 */
	public ContactBriefInfo(Object soap, ExtendedSoapSerializationEnvelope mapper)
	{
		if(soap != null)
		{

			// Throws ClassCastException unless soap is a SoapRecord.
			SoapRecord input = (SoapRecord)(PropertyHolder)soap;

			//Id
			if(input.hasNamedProperty("id"))
			{
				Object obj = input.findProperty("id");

				if (obj != null && obj instanceof SoapValue) {
					SoapValue j = (SoapValue) obj;
					// Integer.parseInt throws NumberFormatException on text such as "7b", which
					// aborts the constructor.
					if(j.toString() != null)
						id = Integer.parseInt(j.toString());
				} else if (obj!= null && obj instanceof Integer) {
					id = (Integer)obj;
				}
			}

			//FamilyName
			if(input.hasNamedProperty("familyName"))
			{
				Object obj = input.findProperty("familyName");

				if (obj != null && obj instanceof SoapValue) {
					SoapValue j = (SoapValue) obj;
					if(j.toString() != null)
						familyName = j.toString();
				} else if (obj!= null && obj instanceof String) {
					familyName = (String)obj;
				}
			}

			//GivenName
			if(input.hasNamedProperty("givenName"))
			{
				Object obj = input.findProperty("givenName");

				if (obj != null && obj instanceof SoapValue) {
					SoapValue j = (SoapValue) obj;
					if(j.toString() != null)
						givenName = j.toString();
				} else if (obj!= null && obj instanceof String) {
					givenName = (String)obj;
				}
			}

			//org
			if(input.hasNamedProperty("org"))
			{
				Object obj = input.findProperty("org");

				if (obj != null && obj instanceof SoapValue) {
					SoapValue j = (SoapValue) obj;
					if(j.toString() != null)
						org = j.toString();
				} else if (obj!= null && obj instanceof String) {
					org = (String)obj;
				}
			}

		}

	}



	/**
	 * Null fields are returned as the SoapValue.NullSkip marker. Indexes outside 0 to 3 return
	 * null.
	 */
	public Object getProperty(int i)
	{
		switch (i){
			case 0 :
				return (id != null)? id : SoapValue.NullSkip ;

			case 1 :
				return (familyName != null)? familyName : SoapValue.NullSkip ;

			case 2 :
				return (givenName != null)? givenName : SoapValue.NullSkip ;

				case 3 :
					return (org != null)? org : SoapValue.NullSkip ;

			default:
				break;
		}
		return null;
	}


	/**
	 * Must match the four indexes handled in getProperty and getPropertyInfo.
	 */
	public int getPropertyCount() {
		return 4;
	}

	/**
	 * An index outside 0 to 3 leaves the caller's descriptor unchanged, and the hashtable is not
	 * read.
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
			propertyInfo.name = "familyName";
			propertyInfo.namespace = "";

		}
		if(i == 2)
		{
			propertyInfo.type = PropertyDescriptor.STRING_CLASS;
			propertyInfo.name = "givenName";
			propertyInfo.namespace = "";

		}
		if(i == 3)
		{
			propertyInfo.type = PropertyDescriptor.STRING_CLASS;
			propertyInfo.name = "org";
			propertyInfo.namespace = "";

		}

	}
	@Override
	public void setProperty(int i, Object value)
	{
	}
}
