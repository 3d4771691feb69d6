/*
 * Holds one gift certificate record exchanged with a SOAP web service and converts it in both
 * directions. The two-argument constructor reads each named property out of an incoming
 * SoapObject. It turns primitive text into Integer, BigDecimal, Boolean, Date or
 * CampaignObjectType values, and leaves absent or unrecognised properties null. For writing,
 * getPropertyCount, getProperty and getPropertyInfo together describe nineteen properties by index
 * 0 to 18, so an index must mean the same field in both switches. setProperty does nothing, so
 * values only arrive through the constructor or the setters.
 */
package com.dratarel.wsmodule.models.campaignservice;

import c.b.a.PropertyInfo;
import c.b.a.PropertySerializable;
import c.b.a.SoapObject;
import c.b.a.SoapObjectBase;
import c.b.a.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Currency;
import com.dratarel.wsmodule.models.Helper;
import com.dratarel.wsmodule.models.ShopIds;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

/**
 * Every field is a nullable wrapper or object, so any of them may be null when the matching
 * property was missing from the response or was never set.
 */
public class CampaignGiftCertificate extends SoapObjectBase implements PropertySerializable, Serializable {

	private Integer id;
	private String name;
	/**
	 * Monetary amounts are kept as BigDecimal so that text such as "12.50" is held exactly,
	 * without binary rounding. getProperty sends them back as their toString text at indexes 2 and
	 * 3.
	 */
	private BigDecimal value;
	private BigDecimal remainingValue;
	private Currency unit;
	private Integer smallImageId;
	private ShopIds shopIds;
	private String headline;
	private String title;
	private String description;
	/**
	 * validFrom, validTill and creationDateAndTime are parsed from primitive text by
	 * Helper.ConvertFromWebService, while getProperty hands the Date objects back unchanged at
	 * indexes 10, 11 and 16.
	 */
	private Date validFrom;
	private Date validTill;
	private Integer bigImageId;
	private String serialNumber;
	private String webcode;
	/**
	 * Kept as a Boolean wrapper, so null means the property was not received and is distinct from
	 * false.
	 */
	private Boolean hideQr;
	private Date creationDateAndTime;
	private Integer timeframeInMinutes;
	/**
	 * Filled through CampaignObjectType.fromString, which matches exact constant names and returns
	 * null for anything else, so an unknown type leaves this field null instead of failing.
	 */
	private CampaignObjectType type;

	public Integer getId() {
		return id;
	}

	public void setId(Integer campaignid) {
		this.id = campaignid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public BigDecimal getRemainingValue() {
		return remainingValue;
	}

	public void setRemainingValue(BigDecimal remainingValue) {
		this.remainingValue = remainingValue;
	}

	public Currency getUnit() {
		return unit;
	}

	public void setUnit(Currency unit) {
		this.unit = unit;
	}

	public Integer getSmallImageId() {
		return smallImageId;
	}

	public void setSmallImageId(Integer smallImageId) {
		this.smallImageId = smallImageId;
	}

	public ShopIds getShopIds() {
		return shopIds;
	}

	public void setShopIds(ShopIds shopIds) {
		this.shopIds = shopIds;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public Date getValidTill() {
		return validTill;
	}

	public void setValidTill(Date validTill) {
		this.validTill = validTill;
	}

	public Integer getBigImageId() {
		return bigImageId;
	}

	public void setBigImageId(Integer bigImageId) {
		this.bigImageId = bigImageId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getWebcode() {
		return webcode;
	}

	public void setWebcode(String webcode) {
		this.webcode = webcode;
	}

	/**
	 * Returns the wrapper as is, so a caller that unboxes it to a boolean gets a
	 * NullPointerException when hideQr was never received or set.
	 */
	public Boolean isHideQr() {
		return hideQr;
	}

	public void setHideQr(Boolean hideQr) {
		this.hideQr = hideQr;
	}

	public Date getCreationDateAndTime() {
		return creationDateAndTime;
	}

	public void setCreationDateAndTime(Date creationDateAndTime) {
		this.creationDateAndTime = creationDateAndTime;
	}

	public Integer getTimeframeInMinutes() {
		return timeframeInMinutes;
	}

	public void setTimeframeInMinutes(Integer timeframeInMinutes) {
		this.timeframeInMinutes = timeframeInMinutes;
	}

	public CampaignObjectType getType() {
		return type;
	}

	public void setType(CampaignObjectType type) {
		this.type = type;
	}


	/**
	 * Builds an empty certificate by hand; all fields start null until the setters fill them.
	 */
	public CampaignGiftCertificate() {
	}

	/**
	 * A null obj yields an empty certificate, while a non-null obj that is not a SoapObject fails
	 * the cast with ClassCastException. Each property is read only if present. Each block accepts
	 * either a SoapPrimitive, whose text is converted, or a value already of the field's own
	 * class; any other object type is ignored and leaves the field null.
	 */
	CampaignGiftCertificate(Object obj, ExtendedSoapSerializationEnvelope envelope) {

		super();

		if (obj != null) {

			SoapObject soapObject = (SoapObject)obj;

			if (soapObject.hasProperty("id")) {
				Object property = soapObject.getProperty("id");
				// Text that is not a whole
				// number within int range makes parseInt throw NumberFormatException, which aborts
				// the whole construction.
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.id = Integer.parseInt((j.toString()));
				} else if (property != null && property instanceof Integer) {
					this.id = (Integer)property;
				}
			};


			// Text fields take the primitive's text verbatim, with no trimming or length check,
			// and the same rule applies to headline, title, description, serialNumber and webcode.
			if (soapObject.hasProperty("name")) {
				Object property = soapObject.getProperty("name");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.name = j.toString();
				} else if (property != null && property instanceof String) {
					this.name = (String)property;
				}
			};


			// new BigDecimal keeps the scale written in the text, so "10.0" and "10.00" give
			// values of scale 1 and 2. Text that is not a decimal number throws
			// NumberFormatException and aborts construction.
			if (soapObject.hasProperty("value")) {
				Object property = soapObject.getProperty("value");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.value = (new BigDecimal(j.toString()));
				} else if (property != null && property instanceof BigDecimal) {
					this.value = (BigDecimal)property;
				}
			};

			if (soapObject.hasProperty("remainingValue")) {
				Object property = soapObject.getProperty("remainingValue");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.remainingValue = (new BigDecimal(j.toString()));
				} else if (property != null && property instanceof BigDecimal) {
					this.remainingValue = (BigDecimal)property;
				}
			};


			// Unlike the other properties, unit is handed to envelope.get with Currency.class as
			// the target type whatever the raw property is, including null, and the result is cast
			// to Currency.
			if(soapObject.hasProperty("unit")) {
				this.unit = (Currency)envelope.get(soapObject.getProperty("unit"), Currency.class);
			};


			// smallImageId, and below it bigImageId and timeframeInMinutes, use the same
			// parse-or-accept-Integer rule as id, with the same NumberFormatException on
			// non-integer text.
			if(soapObject.hasProperty("smallImageId")) {
				Object property = soapObject.getProperty("smallImageId");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.smallImageId = Integer.parseInt((j.toString()));
				} else if (property != null && property instanceof Integer) {
					this.smallImageId = (Integer)property;
				}
			};


			// The raw property is passed to the ShopIds constructor without any type or null
			// check, so handling of a null or primitive value is left to ShopIds.
			if(soapObject.hasProperty("shopIds")) {
				Object property = soapObject.getProperty("shopIds");
				this.shopIds= new ShopIds(property, envelope);
			};


			if(soapObject.hasProperty("headline")) {
				Object property = soapObject.getProperty("headline");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.headline = j.toString();
				} else if (property != null && property instanceof String) {
					this.headline = (String)property;
				}
			};


			if(soapObject.hasProperty("title")) {
				Object property = soapObject.getProperty("title");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.title = j.toString();
				} else if (property != null && property instanceof String) {
					this.title = (String)property;
				}
			};


			if(soapObject.hasProperty("description")) {
				Object property = soapObject.getProperty("description");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.description = j.toString();
				} else if (property != null && property instanceof String) {
					this.description = (String)property;
				}
			};


			// A primitive's text goes through Helper.ConvertFromWebService, while a value that
			// already is a Date is taken directly.
			if(soapObject.hasProperty("validFrom")) {
				Object property = soapObject.getProperty("validFrom");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.validFrom = Helper.ConvertFromWebService(j.toString());
				} else if (property != null && property instanceof Date) {
					this.validFrom = (Date)property;
				}
			};


			if(soapObject.hasProperty("validTill")) {
				Object property = soapObject.getProperty("validTill");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.validTill = Helper.ConvertFromWebService(j.toString());
				} else if (property != null && property instanceof Date) {
					this.validTill = (Date)property;
				}
			};


			if(soapObject.hasProperty("bigImageId")) {
				Object property = soapObject.getProperty("bigImageId");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.bigImageId = Integer.parseInt((j.toString()));
				} else if (property != null && property instanceof Integer) {
					this.bigImageId = (Integer)property;
				}
			};


			if(soapObject.hasProperty("serialNumber")) {
				Object property = soapObject.getProperty("serialNumber");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.serialNumber = j.toString();
				} else if (property != null && property instanceof String) {
					this.serialNumber = (String)property;
				}
			};


			if(soapObject.hasProperty("webcode")) {
				Object property = soapObject.getProperty("webcode");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.webcode = j.toString();
				} else if (property != null && property instanceof String) {
					this.webcode = (String)property;
				}
			};


			if(soapObject.hasProperty("hideQr")) {
				Object property = soapObject.getProperty("hideQr");
				// Boolean.valueOf gives true only for the text "true" in any letter case. Any
				// other text, for example "1" or "yes", becomes false rather than failing.
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.hideQr = Boolean.valueOf(j.toString());
				} else if (property != null && property instanceof Boolean) {
					this.hideQr = (Boolean)property;
				}
			};


			if(soapObject.hasProperty("creationDateAndTime")) {
				Object property = soapObject.getProperty("creationDateAndTime");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.creationDateAndTime = Helper.ConvertFromWebService(j.toString());
				} else if (property != null && property instanceof Date) {
					this.creationDateAndTime = (Date)property;
				}
			};


			if(soapObject.hasProperty("timeframeInMinutes")) {
				Object property = soapObject.getProperty("timeframeInMinutes");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.timeframeInMinutes = Integer.parseInt((j.toString()));
				} else if (property != null && property instanceof Integer) {
					this.timeframeInMinutes = (Integer)property;
				}
			};


			// The match in fromString is case-sensitive, so "checkin" leaves type null, while
			// "CHECKIN" gives CHECKIN.
			if(soapObject.hasProperty("type")) {
				Object property = soapObject.getProperty("type");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.type = CampaignObjectType.fromString(j.toString());
				} else if (property != null && property instanceof CampaignObjectType) {
					this.type = (CampaignObjectType)property;
				}
			};

		}
	}

	/**
	 * Returns the value to write at each index, in the order that getPropertyInfo names. Indexes
	 * 2, 3, 6, 13, 14, 17 and 18 return SoapPrimitive.NullSkip in place of a null field. The
	 * remaining indexes return the field as is, even when it is null. Any index outside 0 to 18
	 * yields null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index) {
		case 0:
			return id;
		case 1:
			return name;
		case 2:
			// The amount is sent as text; for example, a value of 25.00 goes out as "25.00",
			// matching the STRING_CLASS type that getPropertyInfo gives for index 2.
			return value != null ? value.toString() : SoapPrimitive.NullSkip;
		case 3:
			return remainingValue != null ? remainingValue.toString() : SoapPrimitive.NullSkip;
		case 4:
			return unit;
		case 5:
			return smallImageId;
		case 6:
			return shopIds != null ? shopIds : SoapPrimitive.NullSkip;
		case 7:
			return headline;
		case 8:
			return title;
		case 9:
			return description;
		case 10:
			return validFrom;
		case 11:
			return validTill;
		case 12:
			return bigImageId;
		case 13:
			return serialNumber != null ? serialNumber : SoapPrimitive.NullSkip;
		case 14:
			return webcode != null ? webcode : SoapPrimitive.NullSkip;
		case 15:
			return hideQr;
		case 16:
			return creationDateAndTime;
		case 17:
			return timeframeInMinutes != null ? timeframeInMinutes : SoapPrimitive.NullSkip;
		case 18:
			// The enum goes out as its constant name through toString, for example
			// THIRD_PARTY_CHECKIN, which is the same text fromString accepts on the way in. The
			// numeric code is not sent.
			return type != null ? type.toString() : SoapPrimitive.NullSkip;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		// This count must equal the number of cases in getProperty and getPropertyInfo. Adding a
		// field means raising it to 20 and adding index 19 to both switches.
		return 19;
	}

	/**
	 * Fills in the name, declared type and empty namespace for each index. For an index outside 0
	 * to 18, info is left untouched. The properties table is not read.
	 */
	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
		switch(index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "id";
			info.namespace = "";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "name";
			info.namespace = "";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "value";
			info.namespace = "";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "remainingValue";
			info.namespace = "";
			break;
		case 4:
			info.type = Currency.class;
			info.name = "unit";
			info.namespace = "";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "smallImageId";
			info.namespace = "";
			break;
		case 6:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "shopIds";
			info.namespace = "";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "headline";
			info.namespace = "";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "title";
			info.namespace = "";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "description";
			info.namespace = "";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "validFrom";
			info.namespace = "";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "validTill";
			info.namespace = "";
			break;
		case 12:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "bigImageId";
			info.namespace = "";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "serialNumber";
			info.namespace = "";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "webcode";
			info.namespace = "";
			break;
		case 15:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "hideQr";
			info.namespace = "";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "creationDateAndTime";
			info.namespace = "";
			break;
		case 17:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "timeframeInMinutes";
			info.namespace = "";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "type";
			info.namespace = "";
			break;

		}
	}

	/**
	 * This method has an empty body, so setting a property by index changes no field.
	 */
	@Override
	public void setProperty(int index, Object value) {

	}

}
