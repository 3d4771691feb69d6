/*
 * Holds six account values, two BigDecimal limits, a Date and three Boolean flags, on top of the
 * fields of AbstractPaymentProviderTenderDynamicData, and exposes them through indexed property
 * methods. The package-private constructor fills them from a soapObject, checking each name with
 * rootSoap.c before reading it with rootSoap.a. getProperty, getPropertyCount and getPropertyInfo
 * number these six after the parent's properties, so all three must use the same offset and the
 * same order.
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
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

public class DPZBankAccountDynamicData extends AbstractPaymentProviderTenderDynamicData implements f, Serializable  {
	
	  /**
	   * All six fields stay null unless a setter assigns them or the constructor finds them in the
	   * soapObject with a type it accepts.
	   */
	  private BigDecimal limit;
	  private BigDecimal maxLimit;
	  private Date maxLimitDate;
	  private Boolean mobileBlocked;
	  private Boolean accountBlocked;
	  private Boolean paymentPossible;
	  
	  public BigDecimal getLimit() {
		  return limit;
	  }
	  public void setLimit(BigDecimal limit) {
		  this.limit = limit;
	  }
	  public BigDecimal getMaxLimit() {
		  return maxLimit;
	  }
	  public void setMaxLimit(BigDecimal maxLimit) {
		  this.maxLimit = maxLimit;
	  }
	  public Date getMaxLimitDate() {
		  return maxLimitDate;
	  }
	  public void setMaxLimitDate(Date maxLimitDate) {
		  this.maxLimitDate = maxLimitDate;
	  }
	  /**
	   * Returns the boxed Boolean, so a caller that unboxes it gets a NullPointerException when
	   * the value was never set.
	   */
	  public Boolean isMobileBlocked() {
		  return mobileBlocked;
	  }
	  public void setMobileBlocked(Boolean mobileBlocked) {
		  this.mobileBlocked = mobileBlocked;
	  }
	  public Boolean isAccountBlocked() {
		  return accountBlocked;
	  }
	  public void setAccountBlocked(Boolean accountBlocked) {
		  this.accountBlocked = accountBlocked;
	  }
	  public Boolean isPaymentPossible() {
		  return paymentPossible;
	  }
	  public void setPaymentPossible(Boolean paymentPossible) {
		  this.paymentPossible = paymentPossible;
	  }
	  
	  //Constructor
	  public DPZBankAccountDynamicData() 
	  {
	      super();
	  }
	
	 /**
	  * The parent is built with its no-argument constructor, so only the six fields below are read
	  * from soapObject here; a null soapObject leaves all six null.
	  */
	 DPZBankAccountDynamicData(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
	 {
		 super();
		 _DPZBankAccountDynamicData(soapObject, envelope);
	 }
	 
	 /**
	  * Each of the six names is handled the same way: if rootSoap.c accepts the name, the value
	  * from rootSoap.a is converted from its toString text when its class is exactly o, or cast
	  * when it already has the field's type; a null value or any other type leaves the field
	  * unchanged.
	  */
	 private void _DPZBankAccountDynamicData(Object soapObject, ExtendedSoapSerializationEnvelope envelope) 
	 {
	    if (soapObject == null)
	        return;
	    
		n rootSoap = (n) soapObject;
			if (rootSoap.c("limit")) //Element or Attribute exists
			{
				Object SoapObject_LimitNumber = rootSoap.a("limit");
				// getClass().equals is an exact match, so a subclass of o skips this branch and
				// falls to the instanceof test below.
				if (SoapObject_LimitNumber != null && SoapObject_LimitNumber.getClass().equals(o.class)) 
				{
					o j = (o) SoapObject_LimitNumber;
					if(j.toString() != null)
					{
						// new BigDecimal throws NumberFormatException for text that is not a
						// decimal number, which ends construction; for example "12.50" gives 12.50
						// with scale 2.
						limit = new BigDecimal(j.toString());
					}
				} 
				else if (SoapObject_LimitNumber != null && SoapObject_LimitNumber instanceof BigDecimal) 
				{
					limit = (BigDecimal) SoapObject_LimitNumber;
				}
			}
			if (rootSoap.c("maxLimit")) //Element or Attribute exists
			{
				Object SoapObject_MaxLimitNumber = rootSoap.a("maxLimit");
				if (SoapObject_MaxLimitNumber != null && SoapObject_MaxLimitNumber.getClass().equals(o.class)) 
				{
					o j = (o) SoapObject_MaxLimitNumber;
					if(j.toString() != null)
					{
						maxLimit = new BigDecimal(j.toString());
					}
				} 
				else if (SoapObject_MaxLimitNumber != null && SoapObject_MaxLimitNumber instanceof BigDecimal) 
				{
					maxLimit = (BigDecimal) SoapObject_MaxLimitNumber;
				}
			}
			if (rootSoap.c("maxLimitDate")) //Element or Attribute exists
			{
				Object SoapObject_maxLimitDate = rootSoap.a("maxLimitDate");
				if (SoapObject_maxLimitDate != null && SoapObject_maxLimitDate.getClass().equals(o.class)) 
				{
					o j = (o) SoapObject_maxLimitDate;
					if(j.toString() != null)
					{
						// The text format accepted here is decided by
						// Helper.ConvertFromWebService.
						maxLimitDate = Helper.ConvertFromWebService(j.toString());
					}
				} 
				else if (SoapObject_maxLimitDate != null && SoapObject_maxLimitDate instanceof Date) 
				{
					maxLimitDate = (Date) SoapObject_maxLimitDate;
				}
			}
			if (rootSoap.c("mobileBlocked")) //Element or Attribute exists
			{
				Object SoapObject_mobileBlocked = rootSoap.a("mobileBlocked");
				if (SoapObject_mobileBlocked != null && SoapObject_mobileBlocked.getClass().equals(o.class)) 
				{
					o j = (o) SoapObject_mobileBlocked;
					if(j.toString() != null)
					{
						// Boolean.parseBoolean gives true only for "true" in any letter case; "1",
						// "yes" or empty text all give false rather than failing.
						mobileBlocked = Boolean.parseBoolean(j.toString());
					}
				} 
				else if (SoapObject_mobileBlocked != null && SoapObject_mobileBlocked instanceof Boolean) 
				{
					mobileBlocked = (Boolean) SoapObject_mobileBlocked;
				}
			}
			if (rootSoap.c("accountBlocked")) //Element or Attribute exists
			{
				Object SoapObject_accountBlocked = rootSoap.a("accountBlocked");
				if (SoapObject_accountBlocked != null && SoapObject_accountBlocked.getClass().equals(o.class)) 
				{
					o j = (o) SoapObject_accountBlocked;
					if(j.toString() != null)
					{
						accountBlocked = Boolean.parseBoolean(j.toString());
					}
				} 
				else if (SoapObject_accountBlocked != null && SoapObject_accountBlocked instanceof Boolean) 
				{
					accountBlocked = (Boolean) SoapObject_accountBlocked;
				}
			}
			if (rootSoap.c("paymentPossible")) //Element or Attribute exists
			{
				Object SoapObject_paymentPossible = rootSoap.a("paymentPossible");
				if (SoapObject_paymentPossible != null && SoapObject_paymentPossible.getClass().equals(o.class)) 
				{
					o j = (o) SoapObject_paymentPossible;
					if(j.toString() != null)
					{
						paymentPossible = Boolean.parseBoolean(j.toString());
					}
				} 
				else if (SoapObject_paymentPossible != null && SoapObject_paymentPossible instanceof Boolean) 
				{
					paymentPossible = (Boolean) SoapObject_paymentPossible;
				}
			}
	    }
		
	@Override
	public Object getProperty(int index) {
		// Indexes are shifted by the parent's count: with a parent count of 3, index 3 gives
		// limit, index 8 gives paymentPossible, and indexes 0 to 2 or 9 and above go to
		// super.getProperty.
		Object value = null;
	    int propertyCount = super.getPropertyCount();
	    if (index == 0 + propertyCount)
	        value = limit;
	    else if (index == 1 + propertyCount )
	        value = maxLimit;
	    else if (index == 2 + propertyCount)
	        value = maxLimitDate;
	    else if (index == 3 + propertyCount)
	        value = mobileBlocked;
	    else if (index == 4 + propertyCount)
	        value = accountBlocked;
	    else if (index == 5 + propertyCount)
	        value = paymentPossible;
	    else
	        value = super.getProperty(index);
	    return value;
	}
	
	@Override
	public int getPropertyCount() {
		// The 6 must match the number of branches in getProperty and getPropertyInfo; adding a
		// field means changing all three.
		return super.getPropertyCount()+6;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setProperty(int index, Object arg1) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, m propertyInfo) {
	    // Uses the same offset as getProperty, so index 0 + propertyCount fills propertyInfo for
	    // limit; super.getPropertyInfo is then called for every index, including these six.
	    int propertyCount = super.getPropertyCount();
	    if (index == 0 + propertyCount) {
	        propertyInfo.e = m.STRING_CLASS;
	        propertyInfo.a = "limit";
	        propertyInfo.b = "";
	    }
	    if (index == 1 + propertyCount) {
	    	//MaxLimit
	        propertyInfo.e = m.STRING_CLASS;
	        propertyInfo.a = "maxLimit";
	        propertyInfo.b = "";
	    }
	    if (index == 2 + propertyCount) {
	        propertyInfo.e = m.STRING_CLASS;
	        propertyInfo.a = "maxLimitDate";
	        propertyInfo.b = "";
	    }
	    if (index == 3 + propertyCount) {
	        propertyInfo.e = m.BOOLEAN_CLASS;
	        propertyInfo.a = "mobileBlocked";
	        propertyInfo.b = "";
	    }
	    if (index == 4 + propertyCount) {
	        propertyInfo.e = m.BOOLEAN_CLASS;
	        propertyInfo.a = "accountBlocked";
	        propertyInfo.b = "";
	    }
	    if (index == 5 + propertyCount) {
	        propertyInfo.e = m.BOOLEAN_CLASS;
	        propertyInfo.a = "paymentPossible";
	        propertyInfo.b = "";
	    }
	    super.getPropertyInfo(index, arg1, propertyInfo);
		
	}

}
