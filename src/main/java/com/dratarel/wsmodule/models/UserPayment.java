/*
 * Holds a user's payment registration data (spending limits and their period, bank account or
 * IBAN, PIN, policy consent, phone, personal id and nationality id) and converts it from and to
 * indexed properties. The package-private constructor asks the incoming object, through c and a,
 * for each field's name, then parses text values or stores already typed ones. getPropertyCount,
 * getPropertyInfo and getProperty expose the fields as twelve indexed properties. getPropertyInfo
 * and getProperty share one index order, so they must change together.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.userservice.TimePeriod;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class UserPayment extends a_2 implements f, Serializable
{
	/**
	 * Both limits start at 1500 and timeLimitPeriod at MONTH. The constructor overwrites them only
	 * when it finds a usable value, so getProperty sends the default limit as "1500".
	 */
	private BigDecimal transactionLimit = new BigDecimal(1500);
	private BigDecimal timeLimitValue = new BigDecimal(1500);
	private TimePeriod timeLimitPeriod = TimePeriod.MONTH;
	private String bankInstitute;
	private String accountNumber;
	private	String bankNumber;
	private String userPin;
	private Boolean policyAccepted;
	private String phoneNumber;
	private String personalId;
	private Integer nationalityId;
	/**
	 * Any non-null value, even an empty string, makes getProperty return "" at indices 4 and 5.
	 * Only null lets accountNumber and bankNumber through.
	 */
	private String iban;
	
	public BigDecimal getTransactionLimit()
	{
		return this.transactionLimit;
	}
	
	public BigDecimal getTimeLimitValue()
	{
		return this.timeLimitValue;
	}
	
	public TimePeriod getTimeLimitPeriod()
	{
		return this.timeLimitPeriod;
	}
	
	public String getBankInstitute()
	{
		return this.bankInstitute;
	}
	
	public String getAccountNumber()
	{
		return this.accountNumber;
	}
	
	public String getBankNumber()
	{
		return this.bankNumber;
	}
	
	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getUserPin()
	{
		return this.userPin;
	}
	
	public Boolean isPolicyAccepted()
	{
		return this.policyAccepted;
	}
	
	public String getPhoneNumber()
	{
		return this.phoneNumber;
	}
	
	public String getPersonalId()
	{
		return this.personalId;
	}
	
	public Integer getNationalityId()
	{
		return this.nationalityId;
	}
	
	public void setBankInstitute(String bankInstitute)
	{
		this.bankInstitute = bankInstitute;
	}
	
	public void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}
	
	public void setBankNumber(String bankNumber)
	{
		this.bankNumber = bankNumber;
	}
	
	public void setUserPin(String userPin)
	{
		this.userPin = userPin;
	}
	
	public void setPolicyAccepted(Boolean policyAccepted)
	{
		this.policyAccepted = policyAccepted;
	}
	
	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}
	
	public void setPersonalId(String personalId)
	{
		this.personalId = personalId;
	}
	
	public void setNationalityId(Integer nationalityId)
	{
		this.nationalityId = nationalityId;
	}
	
	/**
	 * Package-private, like the other two limit setters, so only classes in this package can
	 * change the limits. No null or range check is made, and a null limit makes getProperty return
	 * o.NullSkip.
	 */
	void setTransactionLimit(BigDecimal transactionLimit)
	{
		this.transactionLimit = transactionLimit;
	}
	
	void setTimeLimitValue(BigDecimal timeLimitValue)
	{
		this.timeLimitValue = timeLimitValue;
	}
	
	void setTimeLimitPeriod(TimePeriod timeLimitPeriod)
	{
		this.timeLimitPeriod = timeLimitPeriod;
	}
	
	
	public UserPayment() {}
	
	/**
	 * A null obj leaves every field at its initial value; otherwise obj must cast to n or a
	 * ClassCastException ends construction. Each block runs only when c is true for that field's
	 * name. A value whose class is exactly o is parsed from its text, and a value already of the
	 * field's type is stored as is. Any other value, or null, leaves the field unchanged.
	 */
	UserPayment(Object obj, ExtendedSoapSerializationEnvelope __envelope)
	{
		if (obj == null) {return;}
		n soapObject = (n)((a_2) obj);
		if (soapObject.c("transactionLimit"))
		{
			Object j =  soapObject.a("transactionLimit");
			// An exact class test, so a subclass of o falls to the instanceof branch below and,
			// not being a BigDecimal, is ignored.
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					// new BigDecimal throws NumberFormatException on text such as "" or "12,5",
					// which aborts the whole constructor; "250.00" becomes 250.00 with scale 2.
					if (j2.toString() != null)
						this.transactionLimit = new BigDecimal (j2.toString());												
					}
			else if (j!=null &&  j instanceof BigDecimal){
				this.transactionLimit =  (BigDecimal)j;
					}
		}			
		if (soapObject.c("timeLimitValue"))
		{
			Object j =  soapObject.a("timeLimitValue");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.timeLimitValue = new BigDecimal (j2.toString());												
					}
			else if (j!=null &&  j instanceof BigDecimal){
				this.timeLimitValue =  (BigDecimal)j;
					}
		}		
		if (soapObject.c("timeLimitPeriod"))
		{
			Object j =  soapObject.a("timeLimitPeriod");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.timeLimitPeriod = TimePeriod.fromString (j2.toString());												
					}
			else if (j!=null &&  j instanceof TimePeriod){
				this.timeLimitPeriod =  (TimePeriod)j;
					}
		}	
		if (soapObject.c("bankInstitute"))
		{
			Object j =  soapObject.a("bankInstitute");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.bankInstitute = j2.toString();												
					}
			else if (j!=null &&  j instanceof String){
				this.bankInstitute =  (String)j;
					}
		}
		if (soapObject.c("accountNumber"))
		{
			Object j =  soapObject.a("accountNumber");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.accountNumber = j2.toString();												
					}
			else if (j!=null &&  j instanceof String){
				this.accountNumber =  (String)j;
					}
		}		
		if (soapObject.c("bankNumber"))
		{
			Object j =  soapObject.a("bankNumber");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.bankNumber = j2.toString();												
					}
			else if (j!=null &&  j instanceof String){
				this.bankNumber =  (String)j;
					}
		}		
		if (soapObject.c("userPin"))
		{
			Object j =  soapObject.a("userPin");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.userPin = j2.toString();												
					}
			else if (j!=null &&  j instanceof String){
				this.userPin =  (String)j;
					}
		}
		if (soapObject.c("policyAccepted"))
		{
			Object j =  soapObject.a("policyAccepted");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					// Boolean.valueOf gives true only for "true" in any letter case; "1" or "yes"
					// becomes false, not null.
					if (j2.toString() != null)
						this.policyAccepted = Boolean.valueOf(j2.toString());
   				}
			else if (j!=null &&  j instanceof Boolean){
				this.policyAccepted = (Boolean)j;
					}
		}		
		if (soapObject.c("phoneNumber"))
		{
			Object j =  soapObject.a("phoneNumber");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.phoneNumber = j2.toString();												
					}
			else if (j!=null &&  j instanceof String){
				this.phoneNumber =  (String)j;
					}
		}		
		if (soapObject.c("personalId"))
		{
			Object j =  soapObject.a("personalId");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.personalId = j2.toString();												
					}
			else if (j!=null &&  j instanceof String){
				this.personalId =  (String)j;
					}
		}		
		if (soapObject.c("nationalityId"))
		{
			Object j =  soapObject.a("nationalityId");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					// Integer.parseInt throws NumberFormatException for text like "3.0", "" or a
					// number beyond int range, failing the constructor.
					if (j2.toString() != null)
						this.nationalityId = Integer.parseInt(j2.toString());												
					}
			else if (j!=null &&  j instanceof Integer){
				this.nationalityId =  (Integer) j;
					}
		}
		if (soapObject.c("iban"))
		{
			Object j =  soapObject.a("iban");
			if (j!=null && j.getClass().equals(o.class)){
			    o j2 =(o) j;
					if (j2.toString() != null)
						this.iban = j2.toString();												
					}
			else if (j!=null &&  j instanceof String){
				this.iban =  (String)j;
					}
		}
	}
	

	/**
	 * Indices 0-11 follow the same order as the names in getPropertyInfo, and any other index
	 * returns null. Limits and the period go out as strings. Most absent values become o.NullSkip,
	 * but indices 4, 5, 7, 8 and 9 can return a plain null.
	 */
	@Override
	public Object getProperty(int propertyIndex) {

		if (propertyIndex == 0)
		{
			return this.transactionLimit != null ? this.transactionLimit.toString() : o.NullSkip;
		}		
		if (propertyIndex == 1)
		{
			return this.timeLimitValue != null ? this.timeLimitValue.toString() : o.NullSkip;
		}		
		if (propertyIndex == 2)
		{
			return this.timeLimitPeriod != null ? this.timeLimitPeriod.toString() : o.NullSkip;
		}
		if (propertyIndex == 3)
		{
			return this.bankInstitute != null ? this.bankInstitute : o.NullSkip;
		}
		// when an IBAN is set, account and bank number are sent empty
		if (propertyIndex == 4)
		{
			return this.iban !=null ? "" : this.accountNumber;
		}
		if (propertyIndex == 5)
		{
			return this.iban !=null ? "" : this.bankNumber;
		}
		if (propertyIndex == 6)
		{
			return this.iban != null ? this.iban : o.NullSkip;
		}
		if (propertyIndex == 7)
		{
			return this.userPin;
		}
		if (propertyIndex == 8)
		{
			return this.policyAccepted;
		}
		if (propertyIndex == 9)
		{
			return this.phoneNumber;
		}
		if (propertyIndex == 10)
		{
			// A missing personalId is sent as the string "0" instead of o.NullSkip.
			return this.personalId != null ? this.personalId : "0";
		}
		if (propertyIndex == 11)
		{
			return this.nationalityId != null ? this.nationalityId : o.NullSkip;
		}
		return null;
	}

	
	/**
	 * Must equal the number of indices handled by getProperty and getPropertyInfo; adding a field
	 * means raising 12 and extending both.
	 */
	@Override
	public int getPropertyCount() {
		return 12;
	}

	/**
	 * Writes the field name to a, an empty string to b and a class constant to e. It uses
	 * m.BOOLEAN_CLASS for index 8, m.INTEGER_CLASS for 11 and m.STRING_CLASS for the rest,
	 * including the BigDecimal limits. An index outside 0-11 leaves info untouched.
	 */
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, m info) {
		if (propertyIndex == 0)
		{
			info.e= m.STRING_CLASS;
			info.a= "transactionLimit";
			info.b= "";
		}
		if (propertyIndex == 1)
		{
			info.e= m.STRING_CLASS;
			info.a= "timeLimitValue";
			info.b= "";
		}
		if (propertyIndex == 2)
		{
			info.e= m.STRING_CLASS;
			info.a= "timeLimitPeriod";
			info.b= "";
		}
		if (propertyIndex == 3)
		{
			info.e= m.STRING_CLASS;
			info.a= "bankInstitute";
			info.b= "";
		}
		if (propertyIndex == 4)
		{
			info.e= m.STRING_CLASS;
			info.a= "accountNumber";
			info.b= "";
		}
		if (propertyIndex == 5)
		{
			info.e= m.STRING_CLASS;
			info.a= "bankNumber";
			info.b= "";
		}
		// iban sits at index 6, between bankNumber and userPin, not last as among the fields;
		// getProperty uses the same position.
		if (propertyIndex == 6)
		{
			info.e= m.STRING_CLASS;
			info.a= "iban";
			info.b= "";
		}
		if (propertyIndex ==7)
		{
			info.e= m.STRING_CLASS;
			info.a= "userPin";
			info.b= "";
		}
		if (propertyIndex == 8)
		{
			info.e= m.BOOLEAN_CLASS;
			info.a= "policyAccepted";
			info.b= "";
		}
		if (propertyIndex == 9)
		{
			info.e= m.STRING_CLASS;
			info.a= "phoneNumber";
			info.b= "";
		}
		if (propertyIndex == 10)
		{
			info.e= m.STRING_CLASS;
			info.a= "personalId";
			info.b= "";
		}
		if (propertyIndex == 11)
		{
			info.e= m.INTEGER_CLASS;
			info.a= "nationalityId";
			info.b= "";
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		return;
		
	}

}
