/*
 * Holds one optional integer, imageId, and exposes it as property 0 of a one-property list. The
 * two-argument constructor reads imageId from a keyed object, and getProperty, getPropertyCount
 * and getPropertyInfo describe it by that index.
 */
package com.dratarel.wsmodule.models.friendservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class AbstractJAXBFriendSettings extends a_2 implements
		f, Serializable {

	public java.lang.Integer getImageId() {
		return this.imageId;
	}
	
	public void setImageId(java.lang.Integer value) {
		this.imageId = value;
	}
	
	private java.lang.Integer imageId;
	
	public AbstractJAXBFriendSettings() {
		super();
	}
	
	public AbstractJAXBFriendSettings(Object soapObject,ExtendedSoapSerializationEnvelope envelope)
	{		
		if (soapObject != null)
		{		
			n soapObj = (n)soapObject;
			if (soapObj.c("imageId"))
			{
				Object obj = soapObj.a("imageId");
				// The class match on o is exact, so a subclass of o falls to the next branch. Text
				// that is not a decimal integer makes parseInt throw NumberFormatException.
				if (obj!= null && obj.getClass().equals(o.class))
				{
					o j =(o) obj;
					if(j.toString()!=null)
					imageId = Integer.parseInt(j.toString());
				}
				else if (obj!= null && obj instanceof java.lang.Integer){
					imageId = (java.lang.Integer)obj;
				}
			}
		}
	}	
	@Override
	public Object getProperty(int arg0) {
		Object result = null;
		// Only index 0 is defined and any other index returns null. A null imageId yields
		// o.NullSkip rather than null.
		if (arg0==0)
			return this.imageId !=null?this.imageId:o.NullSkip;
		return result;
	}
	@Override
	public int getPropertyCount() {
		return 1;
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public void getPropertyInfo(int index, Hashtable properties,
			m info) {
		if(index == 0){
			info.e = m.INTEGER_CLASS;
			info.a = "imageId";
			info.b = "";	
		}
	}
	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}	
}
