/*
 * Holds one gift certificate as ksoap2 reads it from and writes it to SOAP messages. The
 * package-private constructor fills the fields from a SoapObject, taking each present child either
 * from its text or from a value that is already typed. getProperty, getPropertyInfo and
 * getPropertyCount describe the same twenty fields in one fixed index order for output, mostly
 * under short wire names such as "n", "v", "c", "vf" and "vt". Retailer data is kept twice:
 * retailerCountry for callers and retailerCountryForLoyalty for the wire. Both setRetailerCountry
 * and the constructor rebuild one from the other.
 */
package com.dratarel.wsmodule.models;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.loyaltyservice.Status;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

public class GiftCertificate implements KvmSerializable, Serializable {

	private Integer id;
	private String name;
	private String title;
	private String headline;
	private BigDecimal value;
	private Currency currency;
	private Date validFrom;
	private Date validTill;
	private String longDescription;
	private Boolean isNew;
	private Boolean alwaysConsumable;
	private Integer customerLoyaltyCardId;
	private Integer loyaltyProgramId;
	/**
	 * Wire form of the retailer, returned at index 13. It has no getter or setter and is set only
	 * by setRetailerCountry, which derives it from retailerCountry, or by the constructor from the
	 * "retailer" element.
	 */
	private RetailerCountryForLoyaltyResponse retailerCountryForLoyalty;
	private RetailerCountry retailerCountry;
	private BigDecimal minSale;
	private Exclusivity exclusivity;
	private Integer imageId;
	private RetailerShopIds retailerShopIds;
	private Boolean userActivationEnabled;
	/**
	 * Status type from the loyaltyservice package; the constructor builds it from text through
	 * Status.fromString.
	 */
	private Status status;
	
	/**
	 * Leaves every field null, so getProperty returns null or NullSkip for each index until
	 * setters run.
	 */
	public GiftCertificate() {
		
	}
	
	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getHeadline() {
		return headline;
	}

	public BigDecimal getValue() {
		return value;
	}

	public Currency getCurrency() {
		return currency;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public Date getValidTill() {
		return validTill;
	}

	public String getLongDescription() {
		return longDescription;
	}

	/**
	 * Returns the wrapped Boolean, which stays null when the response had no "new" element;
	 * unboxing it in a condition then throws NullPointerException.
	 */
	public Boolean isNew() {
		return isNew;
	}

	public Boolean isAlwaysConsumable() {
		return alwaysConsumable;
	}

	public Integer getCustomerLoyaltyCardId() {
		return customerLoyaltyCardId;
	}

	public Integer getLoyaltyProgramId() {
		return loyaltyProgramId;
	}

	public RetailerCountry getRetailerCountry() {
		return retailerCountry;
	}

	public BigDecimal getMinSale() {
		return minSale;
	}

	public Exclusivity getExclusivity() {
		return exclusivity;
	}

	public Integer getImageId() {
		return imageId;
	}

	public RetailerShopIds getRetailerShopIds() {
		return retailerShopIds;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public void setValidTill(Date validTill) {
		this.validTill = validTill;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public void setIsNew(Boolean isNew) {
		this.isNew = isNew;
	}

	public void setAlwaysConsumable(Boolean alwaysConsumable) {
		this.alwaysConsumable = alwaysConsumable;
	}

	public void setCustomerLoyaltyCardId(Integer customerLoyaltyCardId) {
		this.customerLoyaltyCardId = customerLoyaltyCardId;
	}

	public void setLoyaltyProgramId(Integer loyaltyProgramId) {
		this.loyaltyProgramId = loyaltyProgramId;
	}

	/**
	 * Rebuilds retailerCountryForLoyalty from scratch on every call, copying four fields, with the
	 * logo image id stored as the retailer image id. A null argument leaves an empty
	 * RetailerCountryForLoyaltyResponse rather than null, so index 13 of getProperty still returns
	 * an object.
	 */
	public void setRetailerCountry(RetailerCountry retailerCountry) {
		this.retailerCountry = retailerCountry;
		this.retailerCountryForLoyalty = new RetailerCountryForLoyaltyResponse();
		if(retailerCountry != null)
		{
			this.retailerCountryForLoyalty.setCountryAlpha2(retailerCountry.getCountryAlpha2());
			this.retailerCountryForLoyalty.setId(retailerCountry.getId());
			this.retailerCountryForLoyalty.setRetailerImageId(retailerCountry.getLogoImageId());
			this.retailerCountryForLoyalty.setRetailerName(retailerCountry.getRetailerName());
			
		}
		
	}

	public void setMinSale(BigDecimal minSale) {
		this.minSale = minSale;
	}

	public void setExclusivity(Exclusivity exclusivity) {
		this.exclusivity = exclusivity;
	}

	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	public void setRetailerShopIds(RetailerShopIds retailerShopIds) {
		this.retailerShopIds = retailerShopIds;
	}
	
	public Boolean isUserActivationEnabled() {
		return userActivationEnabled;
	}

	public void setUserActivationEnabled(Boolean userActivationEnabled) {
		this.userActivationEnabled = userActivationEnabled;
	}
	
	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * Each field is set only when its element is present and holds a usable value; otherwise it
	 * stays null. A SoapPrimitive is parsed from its text, and a value the envelope has already
	 * typed is taken by cast. A null argument returns at once with all fields null, and an
	 * argument that is not a SoapObject throws ClassCastException.
	 */
	GiftCertificate(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
	{
		if (soapObject == null)
			return;
		SoapObject newInstance = (SoapObject)soapObject;
		if (newInstance.hasProperty("id")) {
			Object obj = newInstance.getProperty("id");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				// Integer.parseInt throws NumberFormatException on non-numeric text such as "12a",
				// and the exception leaves the constructor; only "lpid" below catches it.
				if (j.toString() != null)
					id = Integer.parseInt(j.toString());
			}
			else if (obj !=null && obj instanceof Integer){
				id = ((Integer)obj).intValue();
			}
			
		}
		// The name arrives under the short element name "n", the same name getPropertyInfo uses at
		// index 1.
		if (newInstance.hasProperty("n")) {
			Object obj = newInstance.getProperty("n");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					name = j.toString();
			}
			else if (obj !=null && obj instanceof String){
				name = (String)obj;
			}
			
		}
		if (newInstance.hasProperty("title")) {
			Object obj = newInstance.getProperty("title");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					title = j.toString();
			}
			else if (obj !=null && obj instanceof String){
				title = (String)obj;
			}
			
		}
		if (newInstance.hasProperty("headline")) {
			Object obj = newInstance.getProperty("headline");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					headline = j.toString();
			}
			else if (obj !=null && obj instanceof String){
				headline = (String)obj;
			}
			
		}
		if (newInstance.hasProperty("v")) {
			Object obj = newInstance.getProperty("v");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				// new BigDecimal keeps the scale of the text, so "12.50" stays 12.50 with scale 2;
				// malformed text throws NumberFormatException.
				if (j.toString() != null)
					value = new BigDecimal(j.toString());
			}
			else if (obj !=null && obj instanceof BigDecimal){
				value = (BigDecimal)obj;
			}
			
		}
		if (newInstance.hasProperty("c")) {
			// The result of envelope.get is cast to Currency, so it must be a Currency or null for
			// this element.
			currency = (Currency)envelope.get(newInstance.getProperty("c"),Currency.class);
		}
		if (newInstance.hasProperty("vf")) {
			Object obj = newInstance.getProperty("vf");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null) {
					// Helper.ConvertFromWebService reads the text in Berlin time and returns null
					// instead of throwing when no pattern fits, so a bad date leaves validFrom
					// null.
					validFrom = Helper.ConvertFromWebService(j.toString());
				}
			}
			else if (obj !=null && obj instanceof Date){
				validFrom = (Date)obj;
			}
			
		}
		if (newInstance.hasProperty("vt")) {
			Object obj = newInstance.getProperty("vt");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null) {
					validTill = Helper.ConvertFromWebService(j.toString());
				}
			}
			else if (obj !=null && obj instanceof Date){
				validTill = (Date)obj;
			}
			
		}
		if (newInstance.hasProperty("longDescription")) {
			Object obj = newInstance.getProperty("longDescription");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					longDescription = j.toString();
			}
			else if (obj !=null && obj instanceof String){
				longDescription = (String)obj;
			}
			
		}
		if (newInstance.hasProperty("new")) {
			Object obj = newInstance.getProperty("new");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				// Boolean.valueOf gives true only for "true" in any letter case; "1" or "yes"
				// yields false, not null.
				if (j.toString() != null)
					isNew = Boolean.valueOf(j.toString());
			}
			else if (obj !=null && obj instanceof Boolean){
				isNew = (Boolean)obj;
			}
			
		}
		if (newInstance.hasProperty("alwaysConsumable")) {
			Object obj = newInstance.getProperty("alwaysConsumable");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					alwaysConsumable =  Boolean.valueOf(j.toString());
			}
			else if (obj !=null && obj instanceof Boolean){
				alwaysConsumable = (Boolean)obj;
			}
			
		}
		if (newInstance.hasProperty("clcid")) {
			Object obj = newInstance.getProperty("clcid");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					customerLoyaltyCardId = Integer.parseInt(j.toString());
			}
			else if (obj !=null && obj instanceof Integer){
				customerLoyaltyCardId = (Integer)obj;
			}
			
		}
		if (newInstance.hasProperty("lpid")) {
			Object obj = newInstance.getProperty("lpid");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					try{
						// Unlike the other integer fields, a parse failure here is caught and
						// leaves loyaltyProgramId null, so text such as "abc" does not abort the
						// whole object.
						loyaltyProgramId = Integer.parseInt(j.toString()); 
					} catch (Exception ex) {
						loyaltyProgramId = null;
					}
			}
			else if (obj !=null && obj instanceof Integer){
				loyaltyProgramId = (Integer)obj;
			}
			
		}
		if (newInstance.hasProperty("retailer")) {
			// Reads the wire form first, then derives retailerCountry from it with the same four
			// fields that setRetailerCountry copies the other way. retailerCountry is created even
			// when envelope.get yields null, so the getter then returns an empty object, not null.
			retailerCountryForLoyalty = (RetailerCountryForLoyaltyResponse)envelope.get(newInstance.getProperty("retailer"),RetailerCountryForLoyaltyResponse.class);
			this.retailerCountry = new RetailerCountry();
			if(this.retailerCountryForLoyalty != null)
			{
				this.retailerCountry.setCountryAlpha2(this.retailerCountryForLoyalty.getCountryAlpha2());
				this.retailerCountry.setId(this.retailerCountryForLoyalty.getId());
				this.retailerCountry.setLogoImageId(this.retailerCountryForLoyalty.getRetailerImageId());
				this.retailerCountry.setRetailerName(this.retailerCountryForLoyalty.getRetailerName());
			}
		}
		if (newInstance.hasProperty("minSale")) {
			Object obj = newInstance.getProperty("minSale");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					minSale = new BigDecimal(j.toString());
			}
			else if (obj !=null && obj instanceof BigDecimal){
				minSale = (BigDecimal)obj;
			}
			
		}
		if (newInstance.hasProperty("exclusivity")) {
			Object obj = newInstance.getProperty("exclusivity");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					exclusivity = Exclusivity.fromString(j.toString());
			}
			else if (obj !=null && obj instanceof Exclusivity){
				exclusivity = (Exclusivity)obj;
			}
			
		}
		if (newInstance.hasProperty("imageId")) {
			Object obj = newInstance.getProperty("imageId");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					imageId = Integer.parseInt(j.toString());
			}
			else if (obj !=null && obj instanceof Integer){
				imageId = (Integer)obj;
			}
			
		}
		if (newInstance.hasProperty("retailerShopIds")) {
			Object obj = newInstance.getProperty("retailerShopIds");
			// Built whenever the element exists, passing its raw value unchecked, even null, to
			// the RetailerShopIds constructor.
			retailerShopIds = new RetailerShopIds(obj,envelope);
		}
		if (newInstance.hasProperty("userActivationEnabled")) {
			Object obj = newInstance.getProperty("userActivationEnabled");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					userActivationEnabled = Boolean.valueOf(j.toString());
			}
			else if (obj !=null && obj instanceof Boolean){
				userActivationEnabled = (Boolean)obj;
			}
			
		}
		if (newInstance.hasProperty("status")) {
			Object obj = newInstance.getProperty("status");
			if (obj!= null && obj instanceof SoapPrimitive) {
				SoapPrimitive j =(SoapPrimitive) obj;
				if (j.toString() != null)
					status = Status.fromString(j.toString());
			}
			else if (obj !=null && obj instanceof Status){
				status = (Status)obj;
			}
			
		}
	}
	
	/**
	 * Indices must match getPropertyInfo one to one and stay below getPropertyCount. For a null
	 * field, the indices that return SoapPrimitive.NullSkip ask ksoap2 to leave the element out.
	 * Helper.convertToHeader skips both plain null and NullSkip.
	 */
	@Override
	public Object getProperty(int index) {
		if (index == 0)
			return id;
		if (index == 1)
			return name;
		
		if (index == 2)
			return title;
		if (index == 3)
			return this.headline!=null ? this.headline: SoapPrimitive.NullSkip;
		// Sent as text to match the STRING_CLASS type at index 4; a value of 12.50 goes out as
		// "12.50".
		if (index == 4)
			return this.value!=null ? this.value.toString():SoapPrimitive.NullSkip;
		if (index == 5)
			return this.currency;
		// Returned as a Date although index 6 is typed as a string; Helper.convertToHeader formats
		// such Dates with Helper.getDateFormat.
		if (index == 6)
			return validFrom;
		if (index == 7)
			return validTill;
		if (index == 8)
			return longDescription;
		if (index == 9)
			return this.isNew;
		if (index == 10)
			return this.alwaysConsumable;
		if (index == 11)
			return this.customerLoyaltyCardId;
		if (index == 12)
			return this.loyaltyProgramId;
		// Returns the wire form that setRetailerCountry keeps in step, not retailerCountry itself.
		if (index == 13)
			return this.retailerCountryForLoyalty;
		if (index == 14)
			return this.minSale!=null ? this.minSale.toString():SoapPrimitive.NullSkip;
		if (index == 15)
			return this.exclusivity!=null ? this.exclusivity.toString():SoapPrimitive.NullSkip;
		if (index == 16)
			return this.imageId!=null ? this.imageId:SoapPrimitive.NullSkip;
		if (index == 17)
			return this.retailerShopIds!=null ? this.retailerShopIds:SoapPrimitive.NullSkip;
		if (index == 18)
			return this.userActivationEnabled;
		if (index == 19)
			return this.status;
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of indices that getProperty and getPropertyInfo handle; adding a
		// field means changing all three.
		return 20;
	}

	/**
	 * Indices outside 0 to 19 leave info untouched, and every property uses an empty namespace.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		if (index == 0) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "id";
			info.namespace = "";
		}
		if (index == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "n";
			info.namespace = "";
		}
		if (index == 2) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "title";
			info.namespace = "";
		}
		if (index == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "headline";
			info.namespace = "";
		}
		if (index == 4) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "v";
			info.namespace = "";
		}
		if (index == 5) {
			info.type = Currency.class;
			info.name = "c";
			info.namespace = "";
		}
		if (index == 6) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "vf";
			info.namespace = "";
		}
		if (index == 7) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "vt";
			info.namespace = "";
		}
		if (index == 8) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "longDescription";
			info.namespace = "";
		}
		if (index == 9) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "new";
			info.namespace = "";
		}
		if (index == 10) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "alwaysConsumable";
			info.namespace = "";
		}
		if (index == 11) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "clcid";
			info.namespace = "";
		}
		if (index == 12) {
			// The field is an Integer, but here it is declared with STRING_CLASS.
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "lpid";
			info.namespace = "";
		}
		if (index == 13) {
			info.type = RetailerCountryForLoyaltyResponse.class;
			info.name = "retailer";
			info.namespace = "";
		}
		
		if (index == 14) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "minSale";
			info.namespace = "";
		}
		if (index == 15) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "exclusivity";
			info.namespace = "";
		}
		if (index == 16) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "imageId";
			info.namespace = "";
		}
		if (index == 17) {
			// Declared as a vector, matching the retailerShopIds object that getProperty returns
			// as it is at index 17.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "retailerShopIds";
			info.namespace = "";
		}
		if (index == 18) {
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "userActivationEnabled";
			info.namespace = "";
		}
		if (index == 19) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "status";
			info.namespace = "";
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		
	}

}
