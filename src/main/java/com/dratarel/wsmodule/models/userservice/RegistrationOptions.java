/*
 * Holds the options of a registration: global payment limits, user info, a user payment, mobile
 * and retailer lists and a payment clearance flag. The package-private constructor reads each
 * value from a response object, only when c returns true for its name. Nested objects are handed
 * to the envelope, the two lists to their own constructors, and the flag is parsed from its text.
 * For requests, getPropertyCount, getProperty and getPropertyInfo describe the same six values by
 * index 0 to 5, so a change to one index has to be made in all three.
 */
package com.dratarel.wsmodule.models.userservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.UserPayment;

import java.io.Serializable;
import java.util.Hashtable;

@SuppressWarnings("unused")
public class RegistrationOptions extends a_2 implements f, Serializable {
	private GlobalPaymentLimits globalLimits;
	private UserInfo userInfo;
	private UserPayment userPayment;
	/**
	 * mobiles and retailers have only private accessors, so outside this class they are filled
	 * only by the response constructor.
	 */
	private Mobiles mobiles;
	private Retailers retailers;
	/**
	 * Stays null when the response has no flag, and is then sent as null.
	 */
	private Boolean paymentClearance;

	public RegistrationOptions() {

	}

	public GlobalPaymentLimits getGlobalLimits() {
		return this.globalLimits;
	}

	public UserInfo getUser() {
		return this.userInfo;
	}

	public UserPayment getUserPayment() {
		return this.userPayment;
	}

	private Mobiles getMobiles() {
		return this.mobiles;
	}

	private Retailers getRetailers() {
		return this.retailers;
	}

	public Boolean getPaymentClearance() {
		return this.paymentClearance;
	}

	public void setGlobalLimits(GlobalPaymentLimits globalLimits) {
		this.globalLimits = globalLimits;
	}

	public void setUser(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setUserPayment(UserPayment userPayment) {
		this.userPayment = userPayment;
	}

	private void setMobiles(Mobiles mobiles) {
		this.mobiles = mobiles;
	}

	private void setRetailers(Retailers retailers) {
		this.retailers = retailers;
	}

	public void setPaymentClearance(Boolean paymentClearance) {
		this.paymentClearance = paymentClearance;
	}

	// Fills the fields from a SOAP response object
	RegistrationOptions(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject != null) {
			// A null soapObject leaves every field null, and any other object that is not an n
			// fails the cast with ClassCastException.
			n newSoapObject = (n) soapObject;
			if (newSoapObject.c("globalLimits")) {
				// Nested objects are built by envelope.get from the class passed in, and an absent
				// element leaves the field null.
				this.globalLimits = (GlobalPaymentLimits) envelope.get(newSoapObject.a("globalLimits"), GlobalPaymentLimits.class);
			}

			if (newSoapObject.c("user")) {
				this.userInfo = (UserInfo) envelope.get(newSoapObject.a("user"), UserInfo.class);
			}
			if (newSoapObject.c("userPayment")) {
				this.userPayment = (UserPayment) envelope.get(newSoapObject.a("userPayment"), UserPayment.class);
			}
			if (newSoapObject.c("mobiles")) {
				Object value;
				value = newSoapObject.a("mobiles");
				this.mobiles = new Mobiles(value, envelope);
			}

			if (newSoapObject.c("retailers")) {
				Object value;
				value = newSoapObject.a("retailers");
				// Retailers adds one Retailer per non-null a_2 child, so an element with no
				// children gives an empty list rather than null.
				this.retailers = new Retailers(value, envelope);
			}

			if (newSoapObject.c("paymentClearance")) {
				Object value;
				value = newSoapObject.a("paymentClearance");
				// Text is parsed only when the value is exactly of class o, not a subclass, and
				// Boolean.valueOf gives true only for "true" in any case, so "1" or "yes" become
				// false. A value of any other type leaves the flag null.
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						this.paymentClearance = Boolean.valueOf(primitive.toString());
					}
				} else if (value != null && value instanceof Boolean) {
					this.paymentClearance = (Boolean) value;
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		if (index == 0) {
			return this.globalLimits;
		}
		if (index == 1) {
			return this.userInfo;
		}
		// Optional properties are skipped in the request when unset
		if (index == 2) {
			if (this.userPayment != null) {
				return this.userPayment;
			} else {
				return o.NullSkip;
			}
		}
		if (index == 3) {
			if (this.mobiles != null) {
				return this.mobiles;
			} else {
				return o.NullSkip;
			}
		}
		if (index == 4) {
			if (this.retailers != null) {
				return this.retailers;
			} else {
				return o.NullSkip;
			}
		}
		if (index == 5) {
			// Unlike indexes 2 to 4, an unset flag is returned as null rather than o.NullSkip.
			return this.paymentClearance;
		}
		// Any index outside 0 to 5 gives null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of indexes that getProperty and getPropertyInfo handle.
		return 6;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if (index == 0) {
			info.e = GlobalPaymentLimits.class;
			// The names match the strings the response constructor looks up, so index 1 is "user"
			// and not the field name userInfo.
			info.a = "globalLimits";
			info.b = "";
		}
		if (index == 1) {
			info.e = UserInfo.class;
			info.a = "user";
			info.b = "";
		}
		if (index == 2) {
			info.e = UserPayment.class;
			info.a = "userPayment";
			info.b = "";
		}
		if (index == 3) {
			// Both lists are described with m.VECTOR_CLASS instead of their own classes.
			info.e = m.VECTOR_CLASS;
			info.a = "mobiles";
			info.b = "";
		}
		if (index == 4) {
			info.e = m.VECTOR_CLASS;
			info.a = "retailers";
			info.b = "";
		}
		if (index == 5) {
			info.e = m.BOOLEAN_CLASS;
			info.a = "paymentClearance";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {

	}
}
