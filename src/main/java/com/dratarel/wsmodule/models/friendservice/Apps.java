/*
 * Carries three text-like values for an application: its ApplicationType, a brand and a name. The
 * two-argument constructor fills them from a keyed object, and getProperty and getPropertyInfo
 * read them back by index 0 to 2. Each key is read on its own, so a missing or unmatched value
 * leaves just that field null while the others are still set.
 */
package com.dratarel.wsmodule.models.friendservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.ApplicationType;

import java.io.Serializable;
import java.util.Hashtable;

public class Apps extends a_2 implements f, Serializable {
	
	public Apps() {
		super();
	}
	
	public Apps(Object soapObject,ExtendedSoapSerializationEnvelope envelope)
	{	
        if (soapObject != null)
        {		
        	n soapObj = (n)soapObject;
        		if (soapObj.c("mobileApplicationType"))
	        	{
	        		Object obj = soapObj.a("mobileApplicationType");
	        		// A value whose class is exactly o is converted from its text with
	        		// ApplicationType.fromString, and a value that is already an ApplicationType
	        		// is taken as is. Any other type, or null, leaves the field unchanged.
	        		if (obj!= null && obj.getClass().equals(o.class))
	            	{
	        			o j =(o) obj;
		        		if(j.toString()!=null)
		        		{
		        			mobileApplicationType = ApplicationType.fromString(j.toString());
		        		}
	            	}
	            	else if (obj!= null && obj instanceof ApplicationType)
	            	{
	            		mobileApplicationType = (ApplicationType)obj;
	            	}
	        	}
        		if (soapObj.c("brand"))
	        	{
	        		Object obj = soapObj.a("brand");
	        		if (obj!= null && obj.getClass().equals(o.class))
	            	{
	        			o j =(o) obj;
		        		if(j.toString()!=null)
		        			brand = j.toString();
	            	}
	            	else if (obj!= null && obj instanceof String)
	            	{
	            		brand = (String)obj;
	            	}
	        	}
        		if (soapObj.c("name"))
	        	{
	        		Object obj = soapObj.a("name");
	        		if (obj!= null && obj.getClass().equals(o.class))
	            	{
	        			o j =(o) obj;
		        		if(j.toString()!=null)
		        			name = j.toString();
	            	}
	            	else if (obj!= null && obj instanceof String)
	            	{
	            		name = (String)obj;
	            	}
	        	}
        }
	}
	
	@Override
	public Object getProperty(int arg0) {
		Object result = null;
		if(arg0 == 0){
			// The type goes out as its toString text, which matches the string class given for
			// index 0 in getPropertyInfo. A null field yields o.NullSkip, and an index outside 0
			// to 2 returns null.
			result = mobileApplicationType != null ? mobileApplicationType.toString() : o.NullSkip;
		}
		else if(arg0 == 1){
			result = brand != null ? brand.toString() : o.NullSkip;
		}
		else if(arg0 == 2){
			result = name != null ? name : o.NullSkip;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, m props) {
		// Each index has its own check, and all three use the string class. An index outside 0 to
		// 2 leaves props untouched.
		if(index == 0){
			props.e = m.STRING_CLASS;
			props.a = "mobileApplicationType";
			props.b = "";
		}
		if(index == 1){
			props.e = m.STRING_CLASS;
			props.a = "brand";
			props.b = "";
		}
		if(index == 2){
			props.e = m.STRING_CLASS;
			props.a = "name";
			props.b = "";
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	
	}
	
	public ApplicationType mobileApplicationType;
	
	public String brand;
	
	public String name;
}
