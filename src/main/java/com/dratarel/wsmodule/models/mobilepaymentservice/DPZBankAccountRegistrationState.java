/*
 * Adds a reference number and a commit Date to AbstractPaymentProviderTenderRegistrationState,
 * reads them from a soapObject in the package-private constructor, and exposes them through
 * indexed property methods numbered after the parent's properties. Unlike the dynamic-data class,
 * it passes soapObject and envelope to the parent constructor before reading its own two values.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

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

public class DPZBankAccountRegistrationState extends AbstractPaymentProviderTenderRegistrationState implements f, Serializable {
	
	public DPZBankAccountRegistrationState() {
		super();
	}
	
	DPZBankAccountRegistrationState(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		super(soapObject, envelope);		
		// The return comes after the parent call, so a null soapObject still reaches the parent
		// constructor but leaves both fields here null.
		if (soapObject == null)
			return;
		n rootSoap = (n) soapObject;
		if (rootSoap.c("referenceNumber")) {
			Object SoapObject_ReferenceNumber = rootSoap.a("referenceNumber");
			if (SoapObject_ReferenceNumber != null && SoapObject_ReferenceNumber.getClass().equals(o.class)) {
				o j = (o) SoapObject_ReferenceNumber;
				if (j.toString() != null) {
					// The text is stored as it is; a String value is cast instead, and any other
					// type leaves referenceNumber null.
					referenceNumber = j.toString();
				}
			} else if (SoapObject_ReferenceNumber != null && SoapObject_ReferenceNumber instanceof String) {
				referenceNumber = (String) SoapObject_ReferenceNumber;
			}
		}
		
		if (rootSoap.c("secureCodesCommitDateTime")) // Element or Attribute
														// exists
		{
			Object SoapObject_secureCodesCommitDateTime = rootSoap.a("secureCodesCommitDateTime");
			if (SoapObject_secureCodesCommitDateTime != null && SoapObject_secureCodesCommitDateTime.getClass().equals(o.class)) {
				o j = (o) SoapObject_secureCodesCommitDateTime;
				if (j.toString() != null) {
					// Converted from the value's text by Helper.ConvertFromWebService; a value
					// that is already a Date is cast instead.
					secureCodesCommitDateTime = Helper.ConvertFromWebService(j.toString());
				}
			} else if (SoapObject_secureCodesCommitDateTime != null && SoapObject_secureCodesCommitDateTime instanceof Date) {
				secureCodesCommitDateTime = (Date) SoapObject_secureCodesCommitDateTime;
			}
		}

	}

	private String referenceNumber;
	public String getReferenceNumber() {
		return referenceNumber;
	}
	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	private Date secureCodesCommitDateTime;
	public Date getSecureCodesCommitDateTime() {
		return secureCodesCommitDateTime;
	}
	public void setSecureCodesCommitDateTime(Date secureCodesCommitDateTime) {
		this.secureCodesCommitDateTime = secureCodesCommitDateTime;
	}
	
	@Override
	public Object getProperty(int index) {
		Object value = null;
	    // With a parent count of 4, index 4 gives referenceNumber, index 5 gives
	    // secureCodesCommitDateTime, and every other index goes to super.getProperty.
	    int propertyCount = super.getPropertyCount();
	    if (index == 0 + propertyCount)
	        value = referenceNumber;
	    else if (index == 1 + propertyCount )
	        value = secureCodesCommitDateTime;
	    else
	        value = super.getProperty(index);
	    return value;
	}
	
	@Override
	public int getPropertyCount() {
		return super.getPropertyCount()+2;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setProperty(int index, Object arg1) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, m propertyInfo) {
		// The parent is filled first here, and the two branches below then overwrite propertyInfo
		// only for their own two indexes.
		super.getPropertyInfo(index, arg1, propertyInfo);

	    int propertyCount = super.getPropertyCount();
	    if (index == 0 + propertyCount) {
	        propertyInfo.e = m.STRING_CLASS;
	        propertyInfo.a = "referenceNumber";
	        propertyInfo.b = "";
	    }
	    if (index == 1 + propertyCount) {
	    	 propertyInfo.e = m.STRING_CLASS;
		     propertyInfo.a = "secureCodesCommitDateTime";
		     propertyInfo.b = "";
	    }

		
	}
	

}
