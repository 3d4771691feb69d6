/*
 * Holds a payment state: a current and a maximum limit as BigDecimal, a date for the maximum
 * limit, and three flags. When a value arrives as an o, the package-private constructor parses it
 * from text. Numbers go through BigDecimal, the date through Helper.ConvertFromWebService and the
 * flags through Boolean.valueOf. For requests, getProperty sends the two limits as their decimal
 * strings, matching the STRING_CLASS types getPropertyInfo reports for indexes 0 and 1. It passes
 * the date and the flags as stored.
 */
package com.dratarel.wsmodule.models.userservice;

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

@SuppressWarnings("unused")
public class StateInfo extends a_2 implements f, Serializable {
	/**
	 * Null until a response value is parsed or a setter is called, and getProperty then sends
	 * o.NullSkip for it.
	 */
	private BigDecimal limit;
	private BigDecimal maxLimit;
	private Date maxLimitDate;
	private Boolean mobileBlocked;
	private Boolean accountBlocked;
	private Boolean paymentPossible;

	public StateInfo() {

	}

	public BigDecimal getLimit() {
		return this.limit;
	}

	public BigDecimal getMaxLimit() {
		return this.maxLimit;
	}

	public Date getMaxLimitDate() {
		return this.maxLimitDate;
	}

	/**
	 * The flag getters return Boolean, so callers must handle null when the response lacked the
	 * flag, because unboxing null throws NullPointerException.
	 */
	public Boolean isMobileBlocked() {
		return this.mobileBlocked;
	}

	public Boolean isAccountBlocked() {
		return this.accountBlocked;
	}

	public Boolean isPaymentPossible() {
		return this.paymentPossible;
	}

	public void setLimit(BigDecimal limit) {
		this.limit = limit;
	}

	public void setMaxLimit(BigDecimal maxLimit) {
		this.maxLimit = maxLimit;
	}

	public void setMaxLimitDate(Date maxLimitDate) {
		this.maxLimitDate = maxLimitDate;
	}

	public void setMobileBlocked(Boolean mobileBlocked) {
		this.mobileBlocked = mobileBlocked;
	}

	public void setAccountBlocked(Boolean accountBlocked) {
		this.accountBlocked = accountBlocked;
	}

	public void setPaymentPossible(Boolean paymentPossible) {
		this.paymentPossible = paymentPossible;
	}

	// Fills the fields from a SOAP response object
	StateInfo(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		if (soapObject != null) {
			n newSoapObject = (n) soapObject;
			if (newSoapObject.c("limit")) {
				Object value;
				value = newSoapObject.a("limit");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						// new BigDecimal keeps the scale of the text, so "12.50" stays 12.50 and
						// is sent back as "12.50". Text such as "12,50" or "" throws
						// NumberFormatException and stops the constructor, so later fields stay
						// unset.
						this.limit = new BigDecimal(primitive.toString());
					}
				} else if (value != null && value instanceof BigDecimal) {
					// A value that is neither an o nor a BigDecimal leaves the limit null.
					this.limit = (BigDecimal) value;
				}
			}
			if (newSoapObject.c("maxLimit")) {
				Object value;
				value = newSoapObject.a("maxLimit");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						this.maxLimit = new BigDecimal(primitive.toString());
					}
				} else if (value != null && value instanceof BigDecimal) {
					this.maxLimit = (BigDecimal) value;
				}
			}
			if (newSoapObject.c("maxLimitDate")) {
				Object value;
				value = newSoapObject.a("maxLimitDate");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						// The date text is converted by Helper.ConvertFromWebService, while an
						// already built Date is taken as is. Any other type leaves the field null.
						this.maxLimitDate = Helper.ConvertFromWebService(primitive.toString());
					}
				} else if (value != null && value instanceof Date) {
					this.maxLimitDate = (Date) value;
				}
			}
			if (newSoapObject.c("mobileBlocked")) {
				Object value;
				value = newSoapObject.a("mobileBlocked");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						// Boolean.valueOf is true only for "true" ignoring case, so "1" or "no"
						// give false. The same holds for the other two flags.
						this.mobileBlocked = Boolean.valueOf(primitive.toString());
					}
				} else if (value != null && value instanceof Boolean) {
					this.mobileBlocked = (Boolean) value;
				}
			}
			if (newSoapObject.c("accountBlocked")) {
				Object value;
				value = newSoapObject.a("accountBlocked");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						this.accountBlocked = Boolean.valueOf(primitive.toString());
					}
				} else if (value != null && value instanceof Boolean) {
					this.accountBlocked = (Boolean) value;
				}
			}
			if (newSoapObject.c("paymentPossible")) {
				Object value;
				value = newSoapObject.a("paymentPossible");
				if (value != null && value.getClass().equals(o.class)) {
					o primitive = (o) value;
					if (primitive.toString() != null) {
						this.paymentPossible = Boolean.valueOf(primitive.toString());
					}
				} else if (value != null && value instanceof Boolean) {
					this.paymentPossible = (Boolean) value;
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// Amounts are sent as strings and skipped when unset
		if (index == 0) {
			if (this.limit != null) {
				// Uses BigDecimal.toString. For example, 1500.00 is sent as "1500.00", and a value
				// parsed from "1E+3" comes out as "1E+3".
				return this.limit.toString();
			} else {
				return o.NullSkip;
			}
		}
		if (index == 1) {
			if (this.maxLimit != null) {
				return this.maxLimit.toString();
			} else {
				return o.NullSkip;
			}
		}
		if (index == 2) {
			// Unlike the limits, the date and the flags are returned as stored, with null rather
			// than o.NullSkip when unset.
			return this.maxLimitDate;
		}
		if (index == 3) {
			return this.mobileBlocked;
		}
		if (index == 4) {
			return this.accountBlocked;
		}
		if (index == 5) {
			return this.paymentPossible;
		}
		// Any index outside 0 to 5 returns null, and getPropertyInfo leaves info untouched for
		// such an index.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Six properties, indexes 0 to 5, in the same order that getProperty and getPropertyInfo
		// use.
		return 6;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void getPropertyInfo(int index, Hashtable properties, m info) {
		if (index == 0) {
			info.e = m.STRING_CLASS;
			info.a = "limit";
			info.b = "";
		}
		if (index == 1) {
			info.e = m.STRING_CLASS;
			info.a = "maxLimit";
			info.b = "";
		}
		if (index == 2) {
			// maxLimitDate is declared with m.STRING_CLASS, the same type as the two limits.
			info.e = m.STRING_CLASS;
			info.a = "maxLimitDate";
			info.b = "";
		}
		if (index == 3) {
			// The three flags use m.BOOLEAN_CLASS under the same names the response constructor
			// reads.
			info.e = m.BOOLEAN_CLASS;
			info.a = "mobileBlocked";
			info.b = "";
		}
		if (index == 4) {
			info.e = m.BOOLEAN_CLASS;
			info.a = "accountBlocked";
			info.b = "";
		}
		if (index == 5) {
			info.e = m.BOOLEAN_CLASS;
			info.a = "paymentPossible";
			info.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
