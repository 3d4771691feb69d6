/*
 * Holds one IBAN string, read from a soapObject under the name "iban" and exposed as the single
 * indexed property 0, so the object can be written back out under the same name given in
 * getPropertyInfo.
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

public class IBANBankAccountIdentifier extends a_2 implements f, Serializable  {
	
	private String iban;
	
	public String getIban() {
		return iban;
	}
	public void setIban(String iban) {
		this.iban = iban;
	}

	public IBANBankAccountIdentifier() {
		super();
	}
	
	IBANBankAccountIdentifier(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
	{
		// A null soapObject, or one for which rootSoap.c("iban") is false, leaves iban null until
		// setIban is called.
		if (soapObject == null)
		    return;
		n rootSoap = (n) soapObject;
		if (rootSoap.c("iban"))
		{
		   Object SoapObject_Iban = rootSoap.a("iban");   
		
		   // Text from a value of exactly class o is kept unchanged with no format check; a String
		   // is cast directly.
		   if (SoapObject_Iban != null && SoapObject_Iban.getClass().equals(o.class)) 
		   {
		     o j =(o) SoapObject_Iban;
		     if(j.toString() != null)
		     {
		    	 iban = j.toString();
		     } 
		   }
		   else if (SoapObject_Iban != null && SoapObject_Iban instanceof String) 
		   {
			   iban = (String) SoapObject_Iban;
		   }       
		}            
	}
	
	@Override
	public Object getProperty(int index) {
        Object retVal=null ;
        // Any index other than 0 returns null, while index 0 never does.
        if (index==0){
            retVal = (iban!=null) ? iban : ""; //a missing iban is sent as an empty string
        }
        return retVal;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @SuppressWarnings("rawtypes")
	@Override
    public void setProperty(int index, Object arg1) 
    {	
    }
    
    @SuppressWarnings("rawtypes")
	@Override
    public void getPropertyInfo(int index, Hashtable arg1, m info) {
		
	    if ( index == 0 ) 
	    {
	    	info.e = m.STRING_CLASS;
	    	info.a = "iban";
	    	info.b = "";
	    }
	}

}
