/*
 * Holds one newsletter entry, with id, title, validity dates, image id and subtitle, and maps it
 * to and from six indexed properties. The constructor that takes a soap object fills the fields
 * from keyed children and turns text into Integer or Date. getProperty and getPropertyInfo
 * describe the same six fields by index 0 to 5 for writing. The index order in getProperty must
 * match the one in getPropertyInfo, or values would be written under the wrong names.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

class NewsletterInfo extends a_2 implements f, Serializable
{
	private Integer id;
	private String title;
	private Date validFrom;
	private Date validTill;
	private Integer imageId;
	private String subtitle;
	
	 public NewsletterInfo()
	 {
	 }
	 
	public Integer getId() 
	{
		return this.id;
	}
	
	public String getTitle() 
	{
		return this.title;
	}
	
	public Date getValidFrom() 
	{
		return this.validFrom;
	}
	
	public Date getValidTill() 
	{
		return this.validTill;
	}
	
	/**
	 * Returns the image id as text; a null imageId yields the four-letter string "null", because
	 * string concatenation turns null into "null".
	 */
	@Deprecated
	public String getImageId() 
	{
		return imageId +"";
	}
	
	public Integer getNewsletterImageId() 
	{
		return imageId;
	}
	
	public void setId(Integer val) 
	{
		this.id = val;
	}
	
	public void setTitle(String val) 
	{
		this.title = val;
	}
	
	public void setValidFrom(Date val) 
	{
		this.validFrom = val;
	}
	
	public void setValidTill(Date val) 
	{
		this.validTill = val;
	}
	
	/**
	 * Integer.valueOf throws NumberFormatException for any text that is not a decimal integer,
	 * null included, so callers must pass digits such as "42".
	 */
	@Deprecated
	public void setImageId(String val) 
	{
		this.imageId = Integer.valueOf(val);
	}
	
	public void setNewsletterImageId(Integer val) 
	{
		this.imageId = val;
	}
	

	public String getSubtitle() 
	{
		return subtitle;
	}

	public void setSubtitle(String a_subtitle) 
	{
		this.subtitle = a_subtitle;
	}	
	
	@Override
	public Object getProperty(int index) 
	{
	  // Indexes 0 and 1 return id and title as they are, even when null, while indexes 2 to 5
	  // return o.NullSkip in place of a null field; any index outside 0..5 returns null.
	  return index == 0 ? id : index == 1 ? title : index == 2 ? (validFrom != null ? validFrom : o.NullSkip) : index == 3 ? (validTill != null ? validTill : o.NullSkip) : index == 4 ? (imageId != null ? imageId : o.NullSkip) : index == 5 ? (subtitle != null ? subtitle : o.NullSkip): null;
	}
	
	@Override
	public int getPropertyCount() {
	  return 6;
	}
	
	@Override
	public void getPropertyInfo(int index, Hashtable properties, m info) {
	  // The if blocks are independent, and an index outside 0..5 leaves info untouched.
	  if (index == 0)
	  {
	    info.e = m.INTEGER_CLASS;
	    info.a = "id";
	    info.b = "";
	  }
	  if (index == 1)
	  {
	    info.e = m.STRING_CLASS;
	    info.a = "title";
	    info.b = "";
	  }
	  if (index == 2)
	  {
	    info.e = m.STRING_CLASS;
	    info.a = "validFrom";
	    info.b = "";
	  }
	  if (index == 3)
	  {
	    info.e = m.STRING_CLASS;
	    info.a = "validTill";
	    info.b = "";
	  }
	  if (index == 4)
	  {
	    info.e = m.STRING_CLASS;
	    info.a = "imageId";
	    info.b = "";
	  }
	  if (index == 5)
	  {
		info.e = m.STRING_CLASS;
		info.a = "subtitle";
		info.b = "";
	  }	  
	}
	
	@Override
	public void setProperty(int index, Object value) {
	}
	
	NewsletterInfo(Object soapObject, ExtendedSoapSerializationEnvelope envelope)	
	{
		if (soapObject != null) 
		{
			// If soapObject is not both an a_2 and an n, the casts throw ClassCastException; a
			// null soapObject leaves every field null.
			n newsletterInfo = (n ) (a_2) soapObject;
			// Every key follows the same pattern: when c answers true, a value whose class is
			// exactly o is read through toString and converted, a value already of the field's
			// type is assigned directly, and any other value leaves the field unchanged.
			if (newsletterInfo.c("id"))
			{
				Object value = newsletterInfo.a("id");
				if(value!=null && value.getClass().equals(o.class))
				{
					// Integer.parseInt throws NumberFormatException for text such as "" or "12a";
					// the text "12" sets id to 12.
					o primitive = (o)value;
					if(primitive.toString()!=null)
						this.id = Integer.parseInt(primitive.toString());
				}
				else if (value!=null && value instanceof Integer)
				{
					this.id = (Integer)value;
				}
			}
			if (newsletterInfo.c("title"))
			{
				Object value = newsletterInfo.a("title");
				if(value!=null && value.getClass().equals(o.class))
				{
					o primitive = (o)value;
					if(primitive.toString()!=null)
						this.title = primitive.toString();
				}
				else if (value!=null && value instanceof String)
				{
					this.title = (String)value;
				}
			}
			if (newsletterInfo.c("validFrom"))
			{
				Object value = newsletterInfo.a("validFrom");
				if(value!=null && value.getClass().equals(o.class))
				{
					o primitive = (o)value;
					// Dates arrive as text and go through Helper.ConvertFromWebService, and
					// whatever Date it returns is stored.
					if(primitive.toString()!=null)
						this.validFrom = Helper.ConvertFromWebService(primitive.toString());
				}
				else if (value!=null && value instanceof Date)
				{
					this.validFrom = (Date)value;
				}
			}
			if (newsletterInfo.c("validTill"))
			{
				Object value = newsletterInfo.a("validTill");
				if(value!=null && value.getClass().equals(o.class))
				{
					o primitive = (o)value;
					if(primitive.toString()!=null)
						this.validTill = Helper.ConvertFromWebService(primitive.toString());
				}
				else if (value!=null && value instanceof Date)
				{
					this.validTill = (Date)value;
				}
			}
			if (newsletterInfo.c("imageId"))
			{
				Object value = newsletterInfo.a("imageId");
				if(value!=null && value.getClass().equals(o.class))
				{
					o primitive = (o)value;
					if(primitive.toString()!=null)
						this.imageId = Integer.parseInt(primitive.toString());
				}
				else if (value!=null && value instanceof Integer)
				{
					this.imageId = (Integer)value;
				}
			}
			if (newsletterInfo.c("subtitle"))
			{
				Object value = newsletterInfo.a("subtitle");
				if(value!=null && value.getClass().equals(o.class))
				{
					o primitive = (o)value;
					if(primitive.toString()!=null)
						this.subtitle = primitive.toString();
				}
				else if (value!=null && value instanceof String)
				{
					this.subtitle = (String)value;
				}
			}				
		}

	}	
	
}
