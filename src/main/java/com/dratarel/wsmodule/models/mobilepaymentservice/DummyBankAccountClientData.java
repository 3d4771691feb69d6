/*
 * Carries one string, dummyInfo, which the package-private constructor reads from a soapObject
 * under the name "identifier" and which is exposed as the single indexed property 0.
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

public class DummyBankAccountClientData extends a_2 implements f, Serializable {
	
	private String dummyInfo;

    public String getDummyInfo(){
        return dummyInfo;
    }

    public void setDummyInfo(String dummyInfo){
        this.dummyInfo = dummyInfo;
    }

    public DummyBankAccountClientData() {
        super();
    }
   
    /**
     * There is no explicit super() call here, so Java inserts the parent's no-argument
     * constructor; a null soapObject leaves dummyInfo null.
     */
    DummyBankAccountClientData(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
    	
        if (soapObject == null)
            return;
        n rootSoap = (n) soapObject;
        if (rootSoap.c("identifier"))
        {
            Object SoapObject_dummyInfo = rootSoap.a("identifier");
            // Text from a value whose class is exactly o is stored as it is; a String is cast; any
            // other type leaves dummyInfo null.
            if (SoapObject_dummyInfo != null && SoapObject_dummyInfo.getClass().equals(o.class)){
                o j =(o) SoapObject_dummyInfo;
                if(j.toString() != null)
                {
                    dummyInfo = j.toString();
                }
            }
            else if (SoapObject_dummyInfo != null && SoapObject_dummyInfo instanceof String){
                dummyInfo = (String)SoapObject_dummyInfo;
            }       
        }            
    }

    @Override
    public Object getProperty(int index) {
        // Only index 0 maps to dummyInfo and every other index returns null; getPropertyInfo
        // likewise fills info only for index 0.
        Object retVal=null ;
        if (index==0)
            retVal = dummyInfo;
        return retVal;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @SuppressWarnings("rawtypes")
	@Override
    public void setProperty(int index, Object arg1) {	
    	
    }
    
    @SuppressWarnings("rawtypes")
	@Override
    public void getPropertyInfo(int index, Hashtable arg1, m info) {
    	
	    if ( index == 0 ) {
	    	info.e = m.STRING_CLASS;
	    	info.a = "identifier";
	    	info.b = "";
	    }
    }
}
