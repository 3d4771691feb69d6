/*
 * Holds one string, dummy, which the package-private constructor reads from a soapObject under the
 * name "dummy" and which is exposed as indexed property 0; getPropertyCount fixes the count at 1.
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

public class DummyBankAccountRegistrationData extends a_2 implements f, Serializable  {
	
	private String dummy;

    public String getDummy() {
        return dummy;
    }

    public void setDummy(String dummy) {
        this.dummy = dummy;
    }

    public DummyBankAccountRegistrationData() {
        super();
    }
    
    DummyBankAccountRegistrationData(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
    	// Without a soapObject the object stays as the public constructor would leave it, with
    	// dummy null.
    	if (soapObject == null)
            return;
        n rootSoap = (n) soapObject;
        if (rootSoap.c("dummy"))
        {
            Object SoapObject_dummy = rootSoap.a("dummy");
            // Reads the value's text when its class is exactly o, casts it when it is already a
            // String, and otherwise leaves dummy unset.
            if (SoapObject_dummy != null && SoapObject_dummy.getClass().equals(o.class)) 
            {
                o j =(o) SoapObject_dummy;
                if(j.toString() != null)
                {
                    dummy = j.toString();
                } 
            }
            else if (SoapObject_dummy != null && SoapObject_dummy instanceof String) 
            {
            	dummy = (String) SoapObject_dummy;
            }       
        }            
    }

    @Override
    public Object getProperty(int index) {
        Object retVal=null ;
        if (index==0){
            retVal = dummy;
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
	    // Any index other than 0 leaves info as the caller passed it, since there is no else
	    // branch.
	    if ( index == 0 ) 
	    {
	    	info.e = m.STRING_CLASS;
	    	info.a = "dummy";
	    	info.b = "";
	    }
    }

}
