/*
 * Models a full contact record: identity, name parts, change and read-only markers, free-text
 * fields, a birthday, and two nested collections of details and contact lists. The constructor
 * reads each field by name from an incoming SoapRecord. It delegates the id to the mapper and the
 * two collections to the ContactDetails and ContactLists constructors. For outgoing serialization
 * the 17 fields are exposed by index 0 to 16 through getProperty and getPropertyInfo, which must
 * use the same order and agree with getPropertyCount. Absent values are written as the
 * SoapValue.NullSkip marker instead of null.
 */
package com.dratarel.wsmodule.models.contactlistservice;

import c.b.a.AttributeContainer;
import c.b.a.PropertyHolder;
import c.b.a.PropertyDescriptor;
import c.b.a.PropertySerializable;
import c.b.a.SoapRecord;
import c.b.a.SoapValue;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class Contact extends AttributeContainer implements PropertySerializable, Serializable {
	/**
	 * Built by the mapper from a nested record, not parsed from text.
	 */
	public ContactId id;
	public String familyName;
	public String givenName;
	/**
	 * Parsed with Long.valueOf, so values beyond the int range are kept.
	 */
	public Long lastChange;
	public Boolean readOnly;
	public Integer detailCount;
	public String hash;

	public String middleName;
	public String namePrefix;
	public String nameSuffix;
	public String nickName;
	public String title;
	public String org;
	public String note;

	/**
	 * Filled from text through Helper.ConvertFromWebService, or taken directly when the record
	 * already holds a Date.
	 */
	public Date birthday;

	public ContactDetails details;
	/**
	 * Starts as an empty ContactLists rather than null. As a result, getProperty index 16 returns
	 * the list even when the record had no contactLists property.
	 */
	public ContactLists contactLists = new ContactLists();

	public Contact() {}

	/**
	 * With a null soap, every field keeps its default: null, except contactLists, which stays
	 * empty. A property is applied only when it is present by name. For scalar fields, a SoapValue
	 * is converted from its text and a value already of the field's type is used directly. Any
	 * other type leaves the field untouched.
	 */
	public Contact(Object soap, ExtendedSoapSerializationEnvelope mapper)
	{
		if(soap != null)
		{

			// Throws ClassCastException unless soap is a SoapRecord.
			SoapRecord input = (SoapRecord)(PropertyHolder)soap;

			//Id
			if(input.hasNamedProperty("id"))
			{
				 // Whatever the mapper returns must be a ContactId, or this cast throws.
				 id = (ContactId)mapper.get(input.findProperty("id"),ContactId.class );
			}

			//FamilyName
			if(input.hasNamedProperty("familyName"))
			{
				 Object obj = input.findProperty("familyName");

		         // Every string field below follows the same pattern: the SoapValue's text is
		         // copied, or a plain String is taken directly.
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

			//LastChange
			if(input.hasNamedProperty("lastChange"))
			{
				 Object obj = input.findProperty("lastChange");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             // Long.valueOf throws NumberFormatException on text such as "1.5" or "12x",
		             // which aborts construction.
		             if(j.toString() != null)
		            	 lastChange = Long.valueOf(j.toString());
		         } else if (obj!= null && obj instanceof Long) {
		        	 lastChange = (Long)obj;
		         }
			}

			//ReadOnly
			if(input.hasNamedProperty("readOnly"))
			{
				 Object obj = input.findProperty("readOnly");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             // Boolean.valueOf gives true only for "true" in any letter case. Any other
		             // text, such as "1" or "yes", gives false rather than an error.
		             if(j.toString() != null)
		            	 readOnly = Boolean.valueOf(j.toString());
		         } else if (obj!= null && obj instanceof Boolean) {
		        	 readOnly = (Boolean)obj;
		         }
			}

			//DetailCount
			if(input.hasNamedProperty("detailCount"))
			{
				 Object obj = input.findProperty("detailCount");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             // Integer.parseInt throws NumberFormatException for non-numeric or
		             // out-of-range text, for example "3000000000".
		             if(j.toString() != null)
		            	 detailCount = Integer.parseInt(j.toString());
		         } else if (obj!= null && obj instanceof Integer) {
		        	 detailCount = (Integer)obj;
		         }
			}

			//Hash
			if(input.hasNamedProperty("hash"))
			{
				 Object obj = input.findProperty("hash");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		            	 hash = j.toString();
		         } else if (obj!= null && obj instanceof String) {
		        	 hash = (String)obj;
		         }
			}

			//MiddleName
			if(input.hasNamedProperty("middleName"))
			{
				 Object obj = input.findProperty("middleName");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		            	 middleName = j.toString();
		         } else if (obj!= null && obj instanceof String) {
		        	 middleName = (String)obj;
		         }
			}

			//namePrefix
			if(input.hasNamedProperty("namePrefix"))
			{
				 Object obj = input.findProperty("namePrefix");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		            	 namePrefix = j.toString();
		         } else if (obj!= null && obj instanceof String) {
		        	 namePrefix = (String)obj;
		         }
			}

			//nameSuffix
			if(input.hasNamedProperty("nameSuffix"))
			{
				 Object obj = input.findProperty("nameSuffix");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		            	 nameSuffix = j.toString();
		         } else if (obj!= null && obj instanceof String) {
		        	 nameSuffix = (String)obj;
		         }
			}

			//nickName
			if(input.hasNamedProperty("nickName"))
			{
				 Object obj = input.findProperty("nickName");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		            	 nickName = j.toString();
		         } else if (obj!= null && obj instanceof String) {
		        	 nickName = (String)obj;
		         }
			}

			//title
			if(input.hasNamedProperty("title"))
			{
				 Object obj = input.findProperty("title");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		            	 title = j.toString();
		         } else if (obj!= null && obj instanceof String) {
		        	 title = (String)obj;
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

			//note
			if(input.hasNamedProperty("note"))
			{
				 Object obj = input.findProperty("note");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             if(j.toString() != null)
		            	 note = j.toString();
		         } else if (obj!= null && obj instanceof String) {
		        	 note = (String)obj;
		         }
			}

			//birthday
			if(input.hasNamedProperty("birthday"))
			{
				 Object obj = input.findProperty("birthday");

		         if (obj != null && obj instanceof SoapValue) {
		             SoapValue j = (SoapValue) obj;
		             // The result of Helper.ConvertFromWebService becomes the birthday as
		             // returned.
		             if(j.toString() != null)
		            	 birthday = Helper.ConvertFromWebService(j.toString());
		         } else if (obj!= null && obj instanceof Date) {
		        	 birthday = (Date)obj;
		         }
			}


			if(input.hasNamedProperty("details"))
			{
				Object o = input.findProperty("details");
				// Built directly from the nested property instead of through the mapper, so
				// ContactDetails' own constructor decides how its items are read.
				details = new ContactDetails(o, mapper);


			}

			if(input.hasNamedProperty("contactLists"))
			{
				Object o = input.findProperty("contactLists");
				// Replaces the default empty list with one read from the nested property.
				contactLists = new ContactLists(o, mapper);
			}
		}

	}



	  /**
	   * The index order must stay in step with getPropertyInfo: 0 id, 1 familyName, 2 givenName, 3
	   * lastChange, 4 readOnly, 5 detailCount, 6 hash, 7 middleName, 8 namePrefix, 9 nameSuffix,
	   * 10 nickName, 11 title, 12 org, 13 note, 14 birthday, 15 details, 16 contactLists. Each
	   * null field is returned as SoapValue.NullSkip. Indexes outside 0 to 16 return null.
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
				  return (lastChange != null)? lastChange : SoapValue.NullSkip ;

			  case 4 :
				  return (readOnly != null)? readOnly : SoapValue.NullSkip ;

			  case 5 :
				  return (detailCount != null)? detailCount : SoapValue.NullSkip ;

			  case 6 :
				  return (hash != null)? hash : SoapValue.NullSkip ;

			  case 7 :
				  return (middleName != null)? middleName : SoapValue.NullSkip ;

			  case 8 :
				  return (namePrefix != null)? namePrefix : SoapValue.NullSkip ;

			  case 9 :
				  return (nameSuffix != null)? nameSuffix : SoapValue.NullSkip ;

			  case 10 :
				  return (nickName != null)? nickName : SoapValue.NullSkip ;

			  case 11 :
				  return (title != null)? title : SoapValue.NullSkip ;

			  case 12 :
				  return (org != null)? org : SoapValue.NullSkip ;

			  case 13 :
				  return (note != null)? note : SoapValue.NullSkip ;

			  case 14 :
				  return (birthday != null)? birthday : SoapValue.NullSkip ;

			  case 15 :
				  return (details != null)? details : SoapValue.NullSkip ;

			  case 16 :
				  return (contactLists != null)? contactLists : SoapValue.NullSkip ;

			  default:
			    break;
		  }
		  return null;
	  }


	 /**
	  * Must equal the number of indexes handled in getProperty and getPropertyInfo. Adding a field
	  * means raising this value and extending both methods.
	  */
	 public int getPropertyCount() {
	     return 17;
	 }

	 /**
	  * Writes the name, the type and an empty namespace into the caller's descriptor. An index
	  * outside 0 to 16 leaves the descriptor unchanged, and the hashtable is not read.
	  */
	 public void getPropertyInfo(int i, Hashtable hashtable, PropertyDescriptor propertyInfo) {
		  if(i == 0)
		    {
			  propertyInfo.type = ContactId.class;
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
			  propertyInfo.type = PropertyDescriptor.LONG_CLASS;
		      propertyInfo.name = "lastChange";
		      propertyInfo.namespace = "";

		    }
		  if(i == 4)
		    {
			  propertyInfo.type = PropertyDescriptor.BOOLEAN_CLASS;
		      propertyInfo.name = "readOnly";
		      propertyInfo.namespace = "";

		    }
		  if(i == 5)
		    {
			  propertyInfo.type = PropertyDescriptor.INTEGER_CLASS;
		      propertyInfo.name = "detailCount";
		      propertyInfo.namespace = "";

		    }
		  if(i == 6)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "hash";
		      propertyInfo.namespace = "";

		    }
		  if(i == 7)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "middleName";
		      propertyInfo.namespace = "";

		    }
		  if(i == 8)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "namePrefix";
		      propertyInfo.namespace = "";

		    }
		  if(i == 9)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "nameSuffix";
		      propertyInfo.namespace = "";

		    }
		  if(i == 10)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "nickName";
		      propertyInfo.namespace = "";

		    }
		  if(i == 11)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "title";
		      propertyInfo.namespace = "";

		    }
		  if(i == 12)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "org";
		      propertyInfo.namespace = "";

		    }
		  if(i == 13)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "note";
		      propertyInfo.namespace = "";

		    }
		  if(i == 14)
		    {
			  propertyInfo.type = PropertyDescriptor.STRING_CLASS;
		      propertyInfo.name = "birthday";
		      propertyInfo.namespace = "";

		    }

		  if(i == 15)
		    {
			  // Both nested collections, indexes 15 and 16, are described with the vector type.
			  propertyInfo.type = PropertyDescriptor.VECTOR_CLASS;
		      propertyInfo.name = "details";
		      propertyInfo.namespace = "";

		    }

		  if(i == 16)
		    {
			  propertyInfo.type = PropertyDescriptor.VECTOR_CLASS;
		      propertyInfo.name = "contactLists";
		      propertyInfo.namespace = "";
		    }

	}
	 @Override
	  public void setProperty(int i, Object value)
	  {
	  }
}
