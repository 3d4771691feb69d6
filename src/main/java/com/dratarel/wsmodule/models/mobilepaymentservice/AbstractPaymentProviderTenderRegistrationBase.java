/*
 * Carries the payment provider, payment tender, user identifier and retailer country id for tender
 * registration requests, and maps them between an n input and four indexed properties. The parsing
 * constructor reads each named value either from an o's text or from an object already of the
 * field's type. A subclass that places its own properties after these must offset its indices by
 * this class's getPropertyCount, as the data request subclass does.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.PaymentProvider;
import com.dratarel.wsmodule.models.PaymentTender;

import java.io.Serializable;
import java.util.Hashtable;

public class AbstractPaymentProviderTenderRegistrationBase extends a_2 implements f, Serializable {

	private PaymentProvider paymentProvider;
	private PaymentTender paymentTender;
	private String userIdentifier;
	private Integer retailerCountryId;


	public PaymentProvider getPaymentProvider() {
		return paymentProvider;
	}

	public void setPaymentProvider(PaymentProvider paymentProvider) {
		this.paymentProvider = paymentProvider;
	}

	public PaymentTender getPaymentTender() {
		return paymentTender;
	}

	public void setPaymentTender(PaymentTender paymentTender) {
		this.paymentTender = paymentTender;
	}

	public String getUserIdentifier()   {
		return userIdentifier;
	}

	public void setUserIdentifier(String userIdentifier)   {
		this.userIdentifier = userIdentifier;
	}

	public Integer getRetailerCountryId() {
		return retailerCountryId;
	}

	public void setRetailerCountryId(Integer retailerCountryId) {
		this.retailerCountryId = retailerCountryId;
	}

	public AbstractPaymentProviderTenderRegistrationBase() {}

	/**
	 * A null input leaves all four fields null; otherwise input must be an n. A missing name, a
	 * null value or a value of any other type leaves that field null.
	 */
	public AbstractPaymentProviderTenderRegistrationBase(Object input, ExtendedSoapSerializationEnvelope envelope) {
		if (input != null) {
			n obj = (n) input;

			if (obj.c("paymentProvider")) {
				Object j = obj.a("paymentProvider");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					// The enums are rebuilt from text through fromString, while getProperty sends
					// them out as name().
					if(j2.toString() != null){
						this.paymentProvider = PaymentProvider.fromString(j2.toString());
					}
				}else if (j != null && j instanceof PaymentProvider) {
					this.paymentProvider = (PaymentProvider)j;
				}
			}
			if (obj.c("paymentTender")) {
				Object j = obj.a("paymentTender");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.paymentTender = PaymentTender.fromString(j2.toString());
					}
				}else if (j != null && j instanceof PaymentTender) {
					this.paymentTender = (PaymentTender)j;
				}
			}
			if (obj.c("userIdentifier")) {
				Object j = obj.a("userIdentifier");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						this.userIdentifier = j2.toString();
					}
				}else if (j != null && j instanceof String) {
					this.userIdentifier = (String)j;
				}
			}
			if (obj.c("retailerCountryId")) {
				Object j = obj.a("retailerCountryId");
				if (j != null && j.getClass().equals(o.class)) {
					o j2 =(o) j;
					if(j2.toString() != null){
						// The text is parsed as a decimal int: for example "44" becomes 44, while
						// text that is not an int throws NumberFormatException out of the
						// constructor.
						this.retailerCountryId = Integer.parseInt(j2.toString());
					}
				}else if (j != null && j instanceof Integer) {
					this.retailerCountryId = (Integer)j;
				}
			}

		}
	}


	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		// Unlike RegistrationRequest, a null field here is returned as null rather than as a skip
		// marker.
		case 0:	return paymentProvider != null  ? paymentProvider.name() : null;
		case 1: return paymentTender != null  ? paymentTender.name() : null;
		case 2: return userIdentifier;
		// Returned as an Integer, matching the INTEGER_CLASS declared for index 3 in
		// getPropertyInfo.
		case 3: return retailerCountryId;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void setProperty(int propertyIndex, Object value)   {
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, m info) {
		// Indices outside 0 to 3 leave info unchanged.
		switch (propertyIndex) {
		case 0:
			info.e = m.STRING_CLASS;
			info.a = "paymentProvider";
			info.b = "";
			break;
		case 1:
			info.e = m.STRING_CLASS;
			info.a = "paymentTender";
			info.b = "";
			break;
		case 2:
			info.e = m.STRING_CLASS;
			info.a = "userIdentifier";
			info.b = "";
			break;
		case 3:
			info.e = m.INTEGER_CLASS;
			info.a = "retailerCountryId";
			info.b = "";
			break;
		}
	}

}
