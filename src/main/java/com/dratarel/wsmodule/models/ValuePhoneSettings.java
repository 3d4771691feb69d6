/*
 * Holds a user's payment status settings (registration status, retailer payment status,
 * registration start and end dates, payment methods and a deprecated enabled flag) and converts
 * them from and to indexed properties. The package-private constructor asks the incoming object,
 * through c and a, for each name, parses text values or stores already typed ones, and builds the
 * nested PaymentMethods from its raw value with the same envelope. getProperty and getPropertyInfo
 * share index order 0-5. Three fields use the short names "pe", "pr" and "pl" both when read and
 * when described.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class ValuePhoneSettings implements f, Serializable
{
	@Deprecated
	private Boolean paymentEnabled;
	private PaymentRegistrationStatus paymentRegistrationStatus;
	private RetailerPaymentStatus  retailerPaymentStatus;
	private Date registrationDate;
	private Date registrationEndDate;
	private PaymentMethods paymentMethods;


	@Deprecated
	private Boolean getPaymentEnabled()
	{
		return this.paymentEnabled;
	}
	
	public PaymentRegistrationStatus getPaymentRegistrationStatus()
	{
		return this.paymentRegistrationStatus;
	}
	
	public RetailerPaymentStatus getRetailerPaymentStatus()
	{
		return this.retailerPaymentStatus;
	}
	
	
	public Date getRegistrationDate()
	{
		return this.registrationDate;
	}
	
	public Date getRegistrationEndDate()
	{
		return this.registrationEndDate;
	}
	
	public PaymentMethods getPaymentMethods()
	{
		return this.paymentMethods;
	}
	
	@Deprecated
	private void setPaymentEnabled(Boolean paymentEnabled)
	{
		this.paymentEnabled = paymentEnabled;
	}
	
	public void setPaymentRegistrationStatus( PaymentRegistrationStatus paymentRegistrationStatus)
	{
		this.paymentRegistrationStatus = paymentRegistrationStatus;
	}
	
	public void setRetailerPaymentStatus(RetailerPaymentStatus retailerPaymentStatus)
	{
		this.retailerPaymentStatus = retailerPaymentStatus;
	}
	
	public void setRegistrationDate(Date registrationDate)
	{
		this.registrationDate = registrationDate;
	}
	
	public void setRegistrationEndDate(Date registrationEndDate)
	{
		this.registrationEndDate = registrationEndDate;
	}
	
	public void setPaymentMethods(PaymentMethods paymentMethods)
	{
		this.paymentMethods = paymentMethods;
	}
	
	public ValuePhoneSettings() {}
	
	/**
	 * A null obj leaves every field null; otherwise obj must cast to n. For each name where c is
	 * true, a value of exactly class o is converted from its text: Boolean.valueOf for "pe",
	 * fromString for the two statuses, Helper.ConvertFromWebService for the dates. A value already
	 * of the field's type is stored directly, and anything else leaves the field null.
	 */
	ValuePhoneSettings(Object obj, ExtendedSoapSerializationEnvelope __envelope)
	{
		if (obj == null) {return;}
		n soapObject = (n)((a_2) obj);
		// The deprecated flag is still read, under the name "pe", and still sent as property 0.
		if (soapObject.c("pe"))
		{
			Object j =  soapObject.a("pe");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.paymentEnabled = Boolean.valueOf(j2.toString());												
					}
			else if (j!=null &&  j instanceof Boolean){
				this.paymentEnabled = (Boolean) j;
					}
		}			
		if (soapObject.c("pr"))
		{
			Object j =  soapObject.a("pr");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.paymentRegistrationStatus = PaymentRegistrationStatus.fromString (j2.toString());												
					}
			else if (j!=null &&  j instanceof PaymentRegistrationStatus){
				this.paymentRegistrationStatus =  (PaymentRegistrationStatus)j;
					}
		}		
		if (soapObject.c("pl"))
		{
			Object j =  soapObject.a("pl");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.retailerPaymentStatus = RetailerPaymentStatus.fromString(j2.toString());												
					}
			else if (j!=null &&  j instanceof RetailerPaymentStatus){
				this.retailerPaymentStatus =  (RetailerPaymentStatus)j;
					}
		}		
		if (soapObject.c("registrationDate"))
		{
			Object j =  soapObject.a("registrationDate");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.registrationDate = Helper.ConvertFromWebService(j2.toString());												
					}
			else if (j!=null &&  j instanceof Date){
				this.registrationDate =  (Date)j;
					}
		}		
		if (soapObject.c("registrationEndDate"))
		{
			Object j =  soapObject.a("registrationEndDate");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.registrationEndDate = Helper.ConvertFromWebService(j2.toString());												
					}
			else if (j!=null &&  j instanceof Date){
				this.registrationEndDate =  (Date)j;
					}
		}
		if (soapObject.c("paymentMethods"))
		{
			Object j =  soapObject.a("paymentMethods");
			// There is no class check here: whatever a returns, including null, goes to the
			// PaymentMethods constructor along with the envelope.
			this.paymentMethods =  new PaymentMethods(j, __envelope);
					
		}
	}

	/**
	 * Index 0 returns the deprecated flag as is, possibly null. Indices 1-2 send the statuses as
	 * strings, 3-4 send Date objects, and 5 sends the nested PaymentMethods, with o.NullSkip for a
	 * null in 1-5. Other indices return null.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0)
		{
			return this.paymentEnabled;
		}
		
		if (propertyIndex == 1)
		{
			return this.paymentRegistrationStatus != null ? this.paymentRegistrationStatus.toString() : o.NullSkip;
		}
		if (propertyIndex == 2)
		{
			return this.retailerPaymentStatus != null ? this.retailerPaymentStatus.toString() : o.NullSkip;
		}
		if (propertyIndex == 3)
		{
			return this.registrationDate != null ? this.registrationDate : o.NullSkip;
		}
		if (propertyIndex == 4)
		{
			return this.registrationEndDate != null ? this.registrationEndDate : o.NullSkip;
		}
		if (propertyIndex == 5)
		{
			return this.paymentMethods != null ? this.paymentMethods : o.NullSkip;
		}
		return null;
	}

	/**
	 * Must match the six indices handled by getProperty and getPropertyInfo.
	 */
	@Override
	public int getPropertyCount() {
		return 6;
	}

	/**
	 * Index 0 uses m.BOOLEAN_CLASS, 5 uses m.VECTOR_CLASS and the rest use m.STRING_CLASS. Names
	 * 0-2 must stay "pe", "pr" and "pl" to match what the constructor reads.
	 */
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1,m info) {
		if (propertyIndex == 0)
		{
			info.e= m.BOOLEAN_CLASS;
			info.a= "pe";
			info.b= "";
		}
		if (propertyIndex == 1)
		{	
			info.e= m.STRING_CLASS;
			info.a= "pr";
			info.b= "";
		}		
		if (propertyIndex == 2)
		{
			info.e= m.STRING_CLASS;
			info.a= "pl";
			info.b= "";
		}		
		if (propertyIndex == 3)
		{
			info.e= m.STRING_CLASS;
			info.a= "registrationDate";
			info.b= "";
		}		
		if (propertyIndex == 4)
		{
			info.e= m.STRING_CLASS;
			info.a= "registrationEndDate";
			info.b= "";
		}
		if (propertyIndex == 5)
		{
			info.e= m.VECTOR_CLASS;
			info.a= "paymentMethods";
			info.b= "";
		}
		
		
	}
	
	@Override
	public void setProperty(int arg0, Object arg1) {
		return;	
	}

}
