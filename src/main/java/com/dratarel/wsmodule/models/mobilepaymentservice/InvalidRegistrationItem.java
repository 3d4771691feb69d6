/*
 * Holds three values: a name string, a ValidationViolation and a detail string. The
 * package-private constructor reads all three from a soapObject, and getProperty and
 * getPropertyInfo expose them at indexes 0, 1 and 2 in that same order, with getPropertyCount
 * returning 3 to match. A change to one of these places must be made in all of them.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class InvalidRegistrationItem extends a_2 implements f, Serializable 
{
	
	private String name;
	
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    private ValidationViolation violation;
    
    public ValidationViolation getViolation() {
		return violation;
	}
	public void setViolation(ValidationViolation violation) {
		this.violation = violation;
	}
	
	private String detail;
	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	public InvalidRegistrationItem() {
		super();
	}

	InvalidRegistrationItem(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
	{
		// Each of the three names is read on its own, so a soapObject that has only some of them
		// leaves the others null.
		if (soapObject == null)
			return;
		n rootSoap = (n) soapObject;
		if (rootSoap.c("name"))
		{
			Object SoapObject_Name = rootSoap.a("name");
			if (SoapObject_Name != null && SoapObject_Name.getClass().equals(o.class)) 
			{
				o j =(o) SoapObject_Name;
				if(j.toString() != null)
				{
					name = j.toString();
				} 
			}
			else if (SoapObject_Name != null && SoapObject_Name instanceof String) 
			{
				name = (String) SoapObject_Name;
			}       
		}
		if (rootSoap.c("violation"))
		{
			Object SoapObject_Violation = rootSoap.a("violation");
			// An exact class match on o sends the value through its text; any type other than
			// ValidationViolation leaves violation null.
			if (SoapObject_Violation != null && SoapObject_Violation.getClass().equals(o.class)) 
			{
				o j =(o) SoapObject_Violation;
				if(j.toString() != null)
				{
					// Conversion from text is left to ValidationViolation.fromString; a value that
					// is already a ValidationViolation is cast instead.
					violation = ValidationViolation.fromString(j.toString());
				} 
			}
			else if (SoapObject_Violation != null && SoapObject_Violation instanceof ValidationViolation) 
			{
				violation = (ValidationViolation) SoapObject_Violation;
			}       
		}
		if (rootSoap.c("detail"))
		{
			Object SoapObject_Detail = rootSoap.a("detail");
			if (SoapObject_Detail != null && SoapObject_Detail.getClass().equals(o.class)) 
			{
				o j =(o) SoapObject_Detail;
				if(j.toString() != null)
				{
					detail = j.toString();
				} 
			}
			else if (SoapObject_Detail != null && SoapObject_Detail instanceof String) 
			{
				detail = (String) SoapObject_Detail;
			}       
		}	        
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public Object getProperty(int index) 
	{
		Object retVal = null ;
		// Indexes outside 0 to 2 fall to the default case and give null rather than throwing.
		switch (index) 
        {
	        case 0:
	            retVal = name;
	            break;
	        case 1:
	        	retVal =  violation;
	        	break;
	        case 2:
	        	retVal =  detail;
	        	break;
	        default:
	        	retVal =  null;
	        	break;	        
        }
		
		return retVal;
	}
	
	@Override
	public int getPropertyCount() {
		return 3;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setProperty(int index, Object arg1) 
	{
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, m info) 
	{
		// There is no default case, so an index outside 0 to 2 leaves info untouched. Index 1
		// names ValidationViolation.class rather than a string class constant, unlike the other
		// two.
		switch (index)
        {
	        case 0:
	            info.e = m.STRING_CLASS;
	            info.a = "name";
	            info.b = "";
	            break;
	        case 1:
	        	info.e = ValidationViolation.class;
	            info.a = "violation";
	            info.b = "";
	        	break;
	        case 2:
        	    info.e = m.STRING_CLASS;
        	    info.a = "detail";
        	    info.b = "";
        	    break;
		}
	}

}
