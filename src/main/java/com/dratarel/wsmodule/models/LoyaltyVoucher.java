/*
 * Holds sixteen voucher fields and converts them in both directions for a web-service layer. The
 * two-argument constructor pulls each field by name out of an object cast to n. It accepts either
 * a text wrapper of type o, which it parses, or a value already of the field's type. For output,
 * getProperty, getPropertyCount and getPropertyInfo describe the same fields by a fixed index from
 * 0 to 15, giving values, the count and name/type metadata. These three must stay aligned index
 * for index, and the names written in getPropertyInfo are the keys the constructor reads.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

/**
 * Fields appear in the same order as indexes 0 to 15 used by getProperty and getPropertyInfo, so
 * keep that order when adding or moving one.
 */
public class LoyaltyVoucher extends a_2 implements f {
	/**
	 * Integer rather than int, so a key that is absent or of another type leaves the field null.
	 */
	private Integer id;
	private Integer loyaltyCardId;
	private String title;
	private String headline;
	/**
	 * Kept as BigDecimal so decimal text such as "12.50" keeps its scale; getProperty sends it
	 * back out as its toString text.
	 */
	private BigDecimal value;
	/**
	 * Sent out as its toString text, and read from text through ValueUnit.fromString.
	 */
	private ValueUnit valueUnit;
	private String longText;
	private Integer imageId;
    private Integer maxInstancesCount;
	/**
	 * getProperty hands out both dates as the Date objects themselves, not as text.
	 */
	private Date validFrom;
	private Date validTill;
	private Integer inactiveInstancesCount;
	private Integer activeInstancesCount;
	private Integer checkedOutInstancesCount;
	private Integer newlyCreatedInstancesCount;
	/**
	 * Built by the RetailerShopIds constructor from the raw value and the envelope, and declared
	 * with m.VECTOR_CLASS for output.
	 */
	private RetailerShopIds retailerShopIds;

	/**
	 * Leaves every field null; getProperty then yields null, o.NullSkip or o.NullNilElement per
	 * index, as described there.
	 */
	public LoyaltyVoucher() {
	}

	// Getter/Setter
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getLoyaltyCardId() {
		return this.loyaltyCardId;
	}

	public void setLoyaltyCardId(Integer loyaltyCardId) {
		this.loyaltyCardId = loyaltyCardId;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHeadline() {
		return this.headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public BigDecimal getValue() {
		return this.value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public ValueUnit getValueUnit() {
		return this.valueUnit;
	}

	public void setValueUnit(ValueUnit valueUnit) {
		this.valueUnit = valueUnit;
	}

	public String getLongText() {
		return this.longText;
	}

	public void setLongText(String longText) {
		this.longText = longText;
	}

	public Integer getImageId() {
		return this.imageId;
	}

	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	public Integer getMaxInstancesCount() {
		return this.maxInstancesCount;
	}

	public void setMaxInstancesCount(Integer maxInstancesCount) {
		this.maxInstancesCount = maxInstancesCount;
	}

	public Date getValidFrom() {
		return this.validFrom;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public Date getValidTill() {
		return this.validTill;
	}

	public void setValidTill(Date validTill) {
		this.validTill = validTill;
	}

	public Integer getInactiveInstancesCount() {
		return this.inactiveInstancesCount;
	}

	public void setInactiveInstancesCount(Integer inactiveInstancesCount) {
		this.inactiveInstancesCount = inactiveInstancesCount;
	}

	public Integer getActiveInstancesCount() {
		return this.activeInstancesCount;
	}

	public void setActiveInstancesCount(Integer activeInstancesCount) {
		this.activeInstancesCount = activeInstancesCount;
	}

	public Integer getCheckedOutInstancesCount() {
		return this.checkedOutInstancesCount;
	}

	public void setCheckedOutInstancesCount(Integer checkedOutInstancesCount) {
		this.checkedOutInstancesCount = checkedOutInstancesCount;
	}

	public Integer getNewlyCreatedInstancesCount() {
		return this.newlyCreatedInstancesCount;
	}

	public void setNewlyCreatedInstancesCount(Integer newlyCreatedInstancesCount) {
		this.newlyCreatedInstancesCount = newlyCreatedInstancesCount;
	}

	public RetailerShopIds getRetailerShopIds() {
		return this.retailerShopIds;
	}

	public void setRetailerShopIds(RetailerShopIds retailerShopIds) {
		this.retailerShopIds = retailerShopIds;
	}

	// Initialization
	// ******************************************************************
	// Each property may arrive either as a raw text value or as an already typed object.
	public LoyaltyVoucher(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
		// With a null soapObject every field stays null. Otherwise the object is cast through a_2
		// to n, and any other runtime type throws ClassCastException before any field is set.
		if (soapObject != null) {
			n pObject = (n) (a_2) soapObject;

			// Each block below acts only when pObject.c returns true for its key, then reads
			// pObject.a for that key. The text branch needs the exact class o, since
			// getClass().equals rejects subclasses. A typed value must be an instance of the
			// field's type, and null or any other type leaves the field as it was.
			if (pObject.c("id")) {
				Object value = pObject.a("id");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					// If toString gives null, the field is left unchanged rather than parsed.
					if (textValue.toString() != null) {
						// parseInt takes an optional sign, so "-7" gives -7; empty text, decimals
						// such as "3.0" or values beyond the int range throw
						// NumberFormatException, which propagates out of the constructor.
						this.id = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.id = (Integer) value;
				}
			}

			if (pObject.c("loyaltyCardId")) {
				Object value = pObject.a("loyaltyCardId");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.loyaltyCardId = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.loyaltyCardId = (Integer) value;
				}
			}

			if (pObject.c("loyaltyCardId")) {
				Object value = pObject.a("loyaltyCardId");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.loyaltyCardId = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.loyaltyCardId = (Integer) value;
				}
			}

			// Text values are stored exactly as toString returns them, with no trimming or
			// empty-string check.
			if (pObject.c("title")) {
				Object value = pObject.a("title");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.title = (textValue.toString());

					}
				} else if (value != null && value instanceof String) {
					this.title = (String) value;
				}
			}

			if (pObject.c("headline")) {
				Object value = pObject.a("headline");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.headline = (textValue.toString());

					}
				} else if (value != null && value instanceof String) {
					this.headline = (String) value;
				}
			}

			if (pObject.c("headline")) {
				Object value = pObject.a("headline");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.headline = (textValue.toString());

					}
				} else if (value != null && value instanceof String) {
					this.headline = (String) value;
				}
			}

			if (pObject.c("value")) {
				Object value = pObject.a("value");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						// The BigDecimal constructor keeps the text's scale: "12.50" becomes
						// unscaled 1250 with scale 2 and later goes out as "12.50". Text like
						// "1E+3" is accepted, while text that is not a number throws
						// NumberFormatException.
						this.value = new BigDecimal(textValue.toString());

					}
				} else if (value != null && value instanceof BigDecimal) {
					this.value = (BigDecimal) value;
				}
			}

			if (pObject.c("value")) {
				Object value = pObject.a("value");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.value = new BigDecimal(textValue.toString());

					}
				} else if (value != null && value instanceof BigDecimal) {
					this.value = (BigDecimal) value;
				}
			}

			if (pObject.c("valueUnit")) {
				Object value = pObject.a("valueUnit");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						// Text with no matching unit is handled however ValueUnit.fromString
						// handles it; a value that is already a ValueUnit is stored directly.
						this.valueUnit = ValueUnit.fromString(textValue
								.toString());

					}
				} else if (value != null && value instanceof ValueUnit) {
					this.valueUnit = (ValueUnit) value;
				}
			}

			// Stored as given; unlike headline, a null longText is returned by getProperty as
			// plain null, not o.NullSkip.
			if (pObject.c("longText")) {
				Object value = pObject.a("longText");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.longText = (textValue.toString());

					}
				} else if (value != null && value instanceof String) {
					this.longText = (String) value;
				}
			}

			if (pObject.c("imageId")) {
				Object value = pObject.a("imageId");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.imageId = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.imageId = (Integer) value;
				}
			}

			// Read like the other integers; on output it is the one field that becomes
			// o.NullNilElement rather than null or o.NullSkip when unset.
			if (pObject.c("maxInstancesCount")) {
				Object value = pObject.a("maxInstancesCount");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.maxInstancesCount = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.maxInstancesCount = (Integer) value;
				}
			}

			if (pObject.c("validFrom")) {
				Object value = pObject.a("validFrom");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						// Date text goes through Helper.ConvertFromWebService, the same conversion
						// MarshalDate.readInstance uses; a value already of type Date is stored
						// directly.
						this.validFrom = Helper.ConvertFromWebService(textValue.toString());

					}
				} else if (value != null && value instanceof Date) {
					this.validFrom = (Date) value;
				}
			}

			if (pObject.c("validTill")) {
				Object value = pObject.a("validTill");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.validTill = Helper.ConvertFromWebService(textValue.toString());

					}
				} else if (value != null && value instanceof Date) {
					this.validTill = (Date) value;
				}
			}

			// The four instance counts are read with the same parseInt rules as id, and
			// getProperty returns each one as an Integer or null.
			if (pObject.c("inactiveInstancesCount")) {
				Object value = pObject.a("inactiveInstancesCount");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.inactiveInstancesCount = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.inactiveInstancesCount = (Integer) value;
				}
			}

			if (pObject.c("activeInstancesCount")) {
				Object value = pObject.a("activeInstancesCount");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.activeInstancesCount = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.activeInstancesCount = (Integer) value;
				}
			}

			if (pObject.c("checkedOutInstancesCount")) {
				Object value = pObject.a("checkedOutInstancesCount");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.checkedOutInstancesCount = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.checkedOutInstancesCount = (Integer) value;
				}
			}

			if (pObject.c("newlyCreatedInstancesCount")) {
				Object value = pObject.a("newlyCreatedInstancesCount");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.newlyCreatedInstancesCount = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.newlyCreatedInstancesCount = (Integer) value;
				}
			}

			if (pObject.c("newlyCreatedInstancesCount")) {
				Object value = pObject.a("newlyCreatedInstancesCount");
				if (value != null && value.getClass().equals(o.class)) {
					o textValue = (o) value;
					if (textValue.toString() != null) {
						this.newlyCreatedInstancesCount = Integer.parseInt(textValue.toString());

					}
				} else if (value != null && value instanceof Integer) {
					this.newlyCreatedInstancesCount = (Integer) value;
				}
			}

			// Unlike the other keys, there is no type check here: whatever pObject.a returns, null
			// included, goes to the RetailerShopIds constructor together with the envelope, which
			// is the only place the envelope is passed on.
			if (pObject.c("retailerShopIds")) {
				Object value = pObject.a("retailerShopIds");
				this.retailerShopIds = new RetailerShopIds(value, envelope);
			}
		}
	}

	// Serialization properties
	// ******************************************************************
	@Override
	public Object getProperty(int index) {
		// Indexes map to fields in declaration order, and anything outside 0 to 15 returns null.
		// Null fields are handed out three ways: headline, value, valueUnit and retailerShopIds
		// give o.NullSkip, maxInstancesCount gives o.NullNilElement, and the rest return null
		// itself. value and valueUnit are turned into strings, matching the m.STRING_CLASS
		// declared for indexes 4 and 5; for example, a value of 12.50 returns "12.50".
		return index == 0 ? this.id
				: index == 1 ? this.loyaltyCardId
				: index == 2 ? this.title
				: index == 3 ? this.headline != null ? this.headline : o.NullSkip
				: index == 4 ? this.value != null ? this.value.toString()
				: o.NullSkip
				: index == 5 ? this.valueUnit != null ? this.valueUnit
				.toString() : o.NullSkip
				: index == 6 ? this.longText
				: index == 7 ? this.imageId
				: index == 8 ? this.maxInstancesCount != null ? this.maxInstancesCount
				: o.NullNilElement
				: index == 9 ? this.validFrom
				: index == 10 ? this.validTill
				: index == 11 ? this.inactiveInstancesCount
				: index == 12 ? this.activeInstancesCount
				: index == 13 ? this.checkedOutInstancesCount
				: index == 14 ? this.newlyCreatedInstancesCount
				: index == 15 ? this.retailerShopIds != null ? this.retailerShopIds
				: o.NullSkip
				: null;
	}

	/**
	 * Must equal the number of indexes that getProperty and getPropertyInfo handle, 0 to 15; a new
	 * field needs a branch in both and a larger count here.
	 */
	@Override
	public int getPropertyCount() {
		return 16;
	}

	/**
	 * Uses one independent if per index, so an index outside 0 to 15 leaves propertyInfo
	 * untouched. Each branch sets e to a type constant from m, a to the element name, which is the
	 * same string the constructor reads as its key, and b to an empty string.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable ht,
			m propertyInfo) {
		if (index == 0) {
			propertyInfo.e = m.INTEGER_CLASS;
			propertyInfo.a = "id";
			propertyInfo.b = "";
		}

		if (index == 1) {
			propertyInfo.e = m.INTEGER_CLASS;
			propertyInfo.a = "loyaltyCardId";
			propertyInfo.b = "";
		}

		if (index == 2) {
			propertyInfo.e = m.STRING_CLASS;
			propertyInfo.a = "title";
			propertyInfo.b = "";
		}

		if (index == 3) {
			propertyInfo.e = m.STRING_CLASS;
			propertyInfo.a = "headline";
			propertyInfo.b = "";
		}

		// Declared as m.STRING_CLASS, not a numeric type, because getProperty hands out the
		// BigDecimal as text.
		if (index == 4) {
			propertyInfo.e = m.STRING_CLASS;
			propertyInfo.a = "value";
			propertyInfo.b = "";
		}

		if (index == 5) {
			propertyInfo.e = m.STRING_CLASS;
			propertyInfo.a = "valueUnit";
			propertyInfo.b = "";
		}

		if (index == 6) {
			propertyInfo.e = m.STRING_CLASS;
			propertyInfo.a = "longText";
			propertyInfo.b = "";
		}

		if (index == 7) {
			propertyInfo.e = m.INTEGER_CLASS;
			propertyInfo.a = "imageId";
			propertyInfo.b = "";
		}

		if (index == 8) {
			propertyInfo.e = m.INTEGER_CLASS;
			propertyInfo.a = "maxInstancesCount";
			propertyInfo.b = "";
		}

		if (index == 9) {
			propertyInfo.e = m.STRING_CLASS;
			propertyInfo.a = "validFrom";
			propertyInfo.b = "";
		}

		if (index == 10) {
			propertyInfo.e = m.STRING_CLASS;
			propertyInfo.a = "validTill";
			propertyInfo.b = "";
		}

		if (index == 11) {
			propertyInfo.e = m.INTEGER_CLASS;
			propertyInfo.a = "inactiveInstancesCount";
			propertyInfo.b = "";
		}

		if (index == 12) {
			propertyInfo.e = m.INTEGER_CLASS;
			propertyInfo.a = "activeInstancesCount";
			propertyInfo.b = "";
		}

		if (index == 13) {
			propertyInfo.e = m.INTEGER_CLASS;
			propertyInfo.a = "checkedOutInstancesCount";
			propertyInfo.b = "";
		}

		if (index == 14) {
			propertyInfo.e = m.INTEGER_CLASS;
			propertyInfo.a = "newlyCreatedInstancesCount";
			propertyInfo.b = "";
		}

		// The only index declared with m.VECTOR_CLASS; getProperty supplies the RetailerShopIds
		// object itself, or o.NullSkip when it is null.
		if (index == 15) {
			propertyInfo.e = m.VECTOR_CLASS;
			propertyInfo.a = "retailerShopIds";
			propertyInfo.b = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}
}
