/*
 * Holds one offer's pricing, validity, display and contact data in nullable fields. The fields are
 * filled either through the setters or by the package-private constructor, which looks up named
 * values in a soapObject, and are handed back by index through getProperty, getPropertyCount and
 * getPropertyInfo. The constructor and getPropertyInfo share the same wire names, and some differ
 * from the field names: offerGroupId travels as "agid", validFrom and validTill as "from" and
 * "till", description as "info" and offerLinkDisplayType as "linkDisplayType". Indices run from 0
 * to 23 and must stay aligned across the three index methods, while equality and hashing depend on
 * id alone.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Currency;
import com.dratarel.wsmodule.models.Helper;
import com.dratarel.wsmodule.models.OfferLinkDisplayType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

/**
 * Instances with the same id count as equal whatever their other fields hold, so collections of
 * offers keep one entry per id. setProperty ignores its arguments, so the index-based interface
 * only reads values out and never assigns them.
 */
public class OfferInfo extends a_2 implements f, Serializable {
	
	/**
	 * Sole input to equals and hashCode; changing it on an offer already held in a hash-based
	 * collection leaves that entry filed under the old hash.
	 */
	private Integer         id;
	private String          title;
	private Integer         offerGroupId;
	/**
	 * Sent as a decimal string and parsed back with new BigDecimal, so scale survives the round
	 * trip: 9.90 is written as "9.90" and read back with two decimal places.
	 */
	private BigDecimal      price;
	private BigDecimal      listPrice;
	private Currency        currency;
	private String          pricePrefix;
	private String          priceSuffix;
	private String          basicPriceText;
	private Integer         percentageReduction;
	private BigDecimal      discount;
	private String          unit;
	private Integer         imageId;
	/**
	 * Read from the wire name "from", while validTill uses "till".
	 */
	private Date            validFrom;
	private Date            validTill;
	/**
	 * showFrom and showTill have only private accessors; they are set by the reading constructor
	 * and returned by getProperty at indices 15 and 16.
	 */
	private Date            showFrom;
	private Date            showTill;
	/**
	 * Boxed, so it stays null when the input lacks "showTimeFrame" and no setter is called.
	 */
	private Boolean         showTimeFrame;
	/**
	 * Travels under the wire name "info".
	 */
	private String          description;
	private String          footer;
	private String          hotline;
	private String          hotlineText;
	private String			offerLink;
	/**
	 * Stored as LinkDisplayType, while incoming text is parsed as OfferLinkDisplayType and
	 * translated by parse; it goes back out as the stored constant's toString().
	 */
	private LinkDisplayType	offerLinkDisplayType;

	
	public Integer getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Integer getOfferGroupId() {
        return offerGroupId;
    }

	public BigDecimal getPrice() {
		return price;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public Currency getCurrency() {
		return currency;
	}

	public String getPricePrefix() {
		return pricePrefix;
	}

	public String getPriceSuffix() {
		return priceSuffix;
	}

	public String getBasicPriceText() {
		return basicPriceText;
	}

	public Integer getPercentageReduction() {
		return percentageReduction;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public String getUnit() {
		return unit;
	}

	public Integer getImageId() {
		return imageId;
	}

	public Date getValidFrom() {
		return validFrom;
	}

	public Date getValidTill() {
		return validTill;
	}

	private Date getShowFrom() {
		return showFrom;
	}

	private Date getShowTill() {
		return showTill;
	}

    /**
     * Returns the boxed value, so unboxing it into a boolean throws NullPointerException when the
     * flag was never set.
     */
    public Boolean isShowTimeFrame() {
        return showTimeFrame;
    }

	public String getDescription() {
		return description;
	}

	public String getFooter() {
		return footer;
	}

	public String getHotline() {
		return hotline;
	}

	public String getHotlineText() {
		return hotlineText;
	}

	public String getOfferLink() {
		return offerLink;
	}

	public LinkDisplayType getOfferLinkDisplayType() { return offerLinkDisplayType; }

    /**
     * Leaves every field null, so the setters have to supply any value that getProperty should
     * return.
     */
    public OfferInfo() {
        super();
    }

	//Setters
	public void setId(Integer id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOfferGroupId(Integer offerGroupId) {
        this.offerGroupId = offerGroupId;
    }

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setPricePrefix(String pricePrefix) {
		this.pricePrefix = pricePrefix;
	}

	public void setPriceSuffix(String priceSuffix) {
		this.priceSuffix = priceSuffix;
	}

	public void setBasicPriceText(String basicPriceText) {
		this.basicPriceText = basicPriceText;
	}

	public void setPercentageReduction(Integer percentageReduction) {
		this.percentageReduction = percentageReduction;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public void setValidTill(Date validTill) {
		this.validTill = validTill;
	}

	private void setShowFrom(Date showFrom) {
		this.showFrom = showFrom;
	}

	private void setShowTill(Date showTill) {
		this.showTill = showTill;
	}

	public void setShowTimeFrame(Boolean showTimeFrame) {
		this.showTimeFrame = showTimeFrame;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public void setHotline(String hotline) {
		this.hotline = hotline;
	}

	public void setHotlineText(String hotlineText) {
		this.hotlineText = hotlineText;
	}

	public void setOfferLink(String offerLink) {
		this.offerLink = offerLink;
	}

	public void setOfferLinkDisplayType(LinkDisplayType offerLinkDisplayType) {
		this.offerLinkDisplayType = offerLinkDisplayType;
	}

    /**
     * Fills fields from a soapObject by name. Each name is checked and read independently, so
     * missing names leave their field null and the order of entries in the input doesn't matter. A
     * null input gives an offer with all fields null, and a non-null input that isn't an n fails
     * the cast with ClassCastException. A conversion error on one field escapes the constructor,
     * so the fields after it are never read.
     */
    OfferInfo(Object input, ExtendedSoapSerializationEnvelope se)
    {
    	if (input != null) {
	        n soapObject = (n) input;

	        // obj is reused by every scalar block; inst only carries the converted currency.
	        Object obj, inst;

	        if(soapObject.c("id")){
                obj = soapObject.a("id");
	            // Each scalar value is accepted in two shapes. The first is an instance of exactly
	            // o (a subclass fails getClass().equals), whose toString() text is converted to
	            // the field type. The second is a value already of the field type, which is cast
	            // directly. Any other type leaves the field as it was.
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                // Non-numeric text such as "12a" throws NumberFormatException out of the
	                // constructor.
	                if (j.toString() != null)
	                    id = Integer.parseInt(j.toString());
	            }
	            else if (obj != null && obj instanceof Integer)
	                id = (Integer) obj;
	        }

	        if(soapObject.c("title")){
                obj = soapObject.a("title");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                    title = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
	                title = (String) obj;
	        }

	        // offerGroupId is read from "agid", the same name used at index 2 in getPropertyInfo.
	        if(soapObject.c("agid")){
                obj = soapObject.a("agid");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                    offerGroupId = Integer.parseInt(j.toString());
	            }
	            else if (obj != null && obj instanceof Integer)
	                offerGroupId = (Integer) obj;
	        }

	        // Text like "19.99" becomes a BigDecimal with scale 2, while a comma decimal such as
	        // "19,99" throws NumberFormatException.
	        if(soapObject.c("price")){
                obj = soapObject.a("price");
                if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                    price = new BigDecimal(j.toString());
	            }
	            else if (obj != null && obj instanceof BigDecimal)
                    price = (BigDecimal) obj;
	        }

	        if(soapObject.c("listPrice")){
                obj = soapObject.a("listPrice");
                if (obj != null && obj.getClass().equals(o.class)){
                    o j = (o) obj;
                    if (j.toString() != null)
                        listPrice = new BigDecimal(j.toString());
                }
                else if (obj != null && obj instanceof BigDecimal)
                    listPrice = (BigDecimal) obj;
            }

	        // Unlike the other fields, the raw value goes straight to se.get with Currency.class
	        // and the result is cast, with no o check here. A result that isn't a Currency throws
	        // ClassCastException, and a null result stays null.
	        if(soapObject.c("currency")){
                inst = se.get(soapObject.a("currency"), Currency.class);
                currency = (Currency)inst;
	        }

	        if(soapObject.c("pricePrefix")){
                obj = soapObject.a("pricePrefix");
                if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                    pricePrefix = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
                    pricePrefix = (String) obj;
	        }

	        if(soapObject.c("priceSuffix")){
                obj = soapObject.a("priceSuffix");
                if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                	priceSuffix = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
                    priceSuffix = (String) obj;
	        }

	        if(soapObject.c("basicPriceText")){
                obj = soapObject.a("basicPriceText");
                if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                	basicPriceText = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
                    basicPriceText = (String) obj;
	        }

	        // A whole number is required, so "15.5" throws NumberFormatException.
	        if(soapObject.c("percentageReduction")){
                obj = soapObject.a("percentageReduction");
                if (obj != null && obj.getClass().equals(o.class)){
                    o j = (o) obj;
                    if (j.toString() != null)
                        percentageReduction = Integer.parseInt(j.toString());
                }
                else if (obj != null && obj instanceof Integer)
                    percentageReduction = (Integer) obj;
            }

	        if(soapObject.c("discount")){
                obj = soapObject.a("discount");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                	discount = new BigDecimal(j.toString());
	            }
	            else if (obj != null && obj instanceof BigDecimal)
	            	discount = (BigDecimal) obj;
	        }

	        if(soapObject.c("unit")){
                obj = soapObject.a("unit");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                	unit = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
	                unit = (String) obj;
	        }

	        if(soapObject.c("imageId")){
                obj = soapObject.a("imageId");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                    imageId = Integer.parseInt(j.toString());
	            }
	            else if (obj != null && obj instanceof Integer)
	                imageId = (Integer) obj;
	        }

	        // The wire name "from" fills validFrom; text conversion is delegated to
	        // Helper.ConvertFromWebService, so the accepted date format is set there.
	        if(soapObject.c("from")){
                obj = soapObject.a("from");
	            if (obj != null && obj.getClass().equals(o.class)){
	            	o j = (o) obj;
	                if (j.toString() != null)
	            	validFrom = Helper.ConvertFromWebService(j.toString());
	            }
	            else if (obj != null && obj instanceof Date)
	            	validFrom = (Date) obj;
	        }

	        // The wire name "till" fills validTill through the same conversion.
	        if(soapObject.c("till")){
                obj = soapObject.a("till");
	            if (obj != null && obj.getClass().equals(o.class)){
	            	o j = (o) obj;
	                if (j.toString() != null)
	            	validTill = Helper.ConvertFromWebService(j.toString());
	            }
	            else if (obj != null && obj instanceof Date)
	            	validTill = (Date) obj;
	        }

	        // showFrom and showTill use their own names on the wire and the same date conversion.
	        if(soapObject.c("showFrom")){
                obj = soapObject.a("showFrom");
                if (obj != null && obj.getClass().equals(o.class)){
                    o j = (o) obj;
                    if (j.toString() != null)
                        showFrom = Helper.ConvertFromWebService(j.toString());
                }
                else if (obj != null && obj instanceof Date)
                    showFrom = (Date) obj;
            }

	        if(soapObject.c("showTill")){
                obj = soapObject.a("showTill");
                if (obj != null && obj.getClass().equals(o.class)){
                    o j = (o) obj;
                    if (j.toString() != null)
                        showTill = Helper.ConvertFromWebService(j.toString());
                }
                else if (obj != null && obj instanceof Date)
                    showTill = (Date) obj;
            }

	        // Boolean.valueOf yields true only for "true" in any letter case; "1", "yes" or "" all
	        // give false rather than an error.
	        if(soapObject.c("showTimeFrame")){
                obj = soapObject.a("showTimeFrame");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                    showTimeFrame = Boolean.valueOf(j.toString());
	            }
	            else if (obj != null && obj instanceof Boolean)
                    showTimeFrame = (Boolean) obj;
	        }

	        // The wire name "info" fills description.
	        if(soapObject.c("info")){
                obj = soapObject.a("info");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                	description = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
	            	description = (String) obj;
	        }

	        if(soapObject.c("footer")){
                obj = soapObject.a("footer");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                	footer = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
	                footer = (String) obj;
	        }

	        if(soapObject.c("hotline")){
                obj = soapObject.a("hotline");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                	hotline = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
	            	hotline = (String) obj;
	        }

	        if(soapObject.c("hotlineText")){
                obj = soapObject.a("hotlineText");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                	hotlineText = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
	            	hotlineText = (String) obj;
	        }

	        if(soapObject.c("offerLink")){
                obj = soapObject.a("offerLink");
	            if (obj != null && obj.getClass().equals(o.class)){
	                o j = (o) obj;
	                if (j.toString() != null)
	                	offerLink = j.toString();
	            }
	            else if (obj != null && obj instanceof String)
	            	offerLink = (String) obj;
	        }

	        // Converted in two steps: OfferLinkDisplayType.fromString reads the text, then parse
	        // maps the result onto LinkDisplayType. If either step yields null, the field is set
	        // to null even though the name was present.
	        if(soapObject.c("linkDisplayType")) {
                obj = soapObject.a("linkDisplayType");
                if (obj != null && obj.getClass().equals(o.class)) {
                    o j = (o) obj;
                    if (j.toString() != null) {
                        OfferLinkDisplayType offerLinkDisplayTypeParsed = OfferLinkDisplayType.fromString(j.toString());
                        offerLinkDisplayType = parse(offerLinkDisplayTypeParsed);
                    }
                } else if (obj != null && obj instanceof LinkDisplayType) {
                    offerLinkDisplayType = (LinkDisplayType) obj;
                }
            }
        }
    }

    /**
     * Translates between the two link display enums constant by constant. The null check is needed
     * because switching on a null enum throws NullPointerException. A null input, or any constant
     * other than INTERNAL_BROWSER and EXTERNAL_BROWSER, returns null.
     */
    private static LinkDisplayType parse(OfferLinkDisplayType offerLinkDisplayType){
		LinkDisplayType linkDisplayType = null;
		if(offerLinkDisplayType != null) {
			switch (offerLinkDisplayType) {
				case INTERNAL_BROWSER:
					linkDisplayType = LinkDisplayType.INTERNAL_BROWSER;
					break;
				case EXTERNAL_BROWSER:
					linkDisplayType = LinkDisplayType.EXTERNAL_BROWSER;
					break;
			}
		}

		return linkDisplayType;
	}
	
    /**
     * Returns the value for index i in the order declared by getPropertyInfo. Most optional values
     * become o.NullSkip when null, but id, title, currency, imageId, the four dates and
     * showTimeFrame are returned as they are, null included. BigDecimals and the link type are
     * returned as strings: a discount of 5.00 comes back as "5.00", and EXTERNAL_BROWSER as its
     * toString(). Any index outside 0..23 returns null.
     */
    public Object getProperty(int i)
    {
        return i == 0 ? id : 
        	i == 1 ? title :
            i == 2 ? (offerGroupId != null ? offerGroupId : o.NullSkip) :
        	i == 3 ? (price != null ? price.toString() : o.NullSkip) :
        	i == 4 ? (listPrice != null ? listPrice.toString() : o.NullSkip) :
            i == 5 ? currency :
            i == 6 ? (pricePrefix != null ? pricePrefix : o.NullSkip) :
            i == 7 ? (priceSuffix != null ? priceSuffix : o.NullSkip) :
            i == 8 ? (basicPriceText != null ? basicPriceText : o.NullSkip) :
            i == 9 ? (percentageReduction != null ? percentageReduction : o.NullSkip) :
            i == 10 ? (discount != null ? discount.toString() : o.NullSkip) :
            i == 11 ? (unit != null ? unit : o.NullSkip) :
            i == 12 ? imageId :
            i == 13 ? validFrom :
            i == 14 ? validTill :
            i == 15 ? showFrom :
            i == 16 ? showTill :
            i == 17 ? showTimeFrame :
            i == 18 ? (description != null ? description : o.NullSkip) :
            i == 19 ? (footer != null ? footer : o.NullSkip) :
            i == 20 ? (hotline != null ? hotline : o.NullSkip) :
            i == 21 ? (hotlineText != null ? hotlineText : o.NullSkip) :
            i == 22 ? (offerLink != null ? offerLink : o.NullSkip) :
            i == 23 ? (offerLinkDisplayType != null ? offerLinkDisplayType.toString() : o.NullSkip) : null;
    }

    /**
     * Sets the index range to 0..23. Adding a field means extending getProperty, getPropertyInfo
     * and this count together, or the indices fall out of step.
     */
    public int getPropertyCount()
    {
        return 24;
    }

    /**
     * Describes index i by assigning the declared type to propertyinfo's e, the same name the
     * constructor looks up to a, and an empty string to b. The blocks are independent ifs, so an
     * index outside 0..23 leaves propertyinfo untouched, and hashtable isn't read.
     */
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyinfo)
    {
       if (i == 0)
        {
            propertyinfo.e = m.INTEGER_CLASS;
            propertyinfo.a = "id";
            propertyinfo.b = "";
        }
       if (i == 1)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "title";
	            propertyinfo.b = "";
	        }
       if (i == 2)
       {
           propertyinfo.e = m.INTEGER_CLASS;
           propertyinfo.a = "agid";
           propertyinfo.b = "";
       }

       // price, listPrice and discount are declared as strings, matching the toString() values
       // that getProperty returns for them.
       if (i == 3)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "price";
	            propertyinfo.b = "";
	        }

	   if (i == 4)
        {
            propertyinfo.e = m.STRING_CLASS;
            propertyinfo.a = "listPrice";
            propertyinfo.b = "";
        }

       // currency is the one entry declared with a model class instead of an m constant.
       if (i == 5)
        {
            propertyinfo.e = Currency.class;
            propertyinfo.a = "currency";
            propertyinfo.b = "";
        }

       if (i == 6)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "pricePrefix";
	            propertyinfo.b = "";
	        }

       if (i == 7)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "priceSuffix";
	            propertyinfo.b = "";
	        }
       if (i == 8)
        {
            propertyinfo.e = m.STRING_CLASS;
            propertyinfo.a = "basicPriceText";
            propertyinfo.b = "";
        }

       if (i == 9)
	        {
	            propertyinfo.e = m.INTEGER_CLASS;
	            propertyinfo.a = "percentageReduction";
	            propertyinfo.b = "";
	        }

       if (i == 10)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "discount";
	            propertyinfo.b = "";
	        }

       if (i == 11)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "unit";
	            propertyinfo.b = "";
	        }

       if (i == 12)
        {
            propertyinfo.e = m.INTEGER_CLASS;
            propertyinfo.a = "imageId";
            propertyinfo.b = "";
        }
       	// The four date entries at 13 to 16 are declared with m.STRING_CLASS.
       	if (i == 13)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "from";
	            propertyinfo.b = "";
	        }

       if (i == 14)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "till";
	            propertyinfo.b = "";
	        }

        if (i == 15)
        {
            propertyinfo.e = m.STRING_CLASS;
            propertyinfo.a = "showFrom";
            propertyinfo.b = "";
        }

        if (i == 16)
        {
            propertyinfo.e = m.STRING_CLASS;
            propertyinfo.a = "showTill";
            propertyinfo.b = "";
        }

        if (i == 17)
        {
            propertyinfo.e = m.BOOLEAN_CLASS;
            propertyinfo.a = "showTimeFrame";
            propertyinfo.b = "";
        }

       if (i == 18)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "info";
	            propertyinfo.b = "";
	        }

       if (i == 19)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "footer";
	            propertyinfo.b = "";
	        }

       if (i == 20)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "hotline";
	            propertyinfo.b = "";
	        }

       if (i == 21)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "hotlineText";
	            propertyinfo.b = "";
	        }

		if (i == 22)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "offerLink";
	            propertyinfo.b = "";
	        }

		// The link type is declared as a string, matching the toString() value that getProperty
		// returns.
		if (i == 23)
	        {
	            propertyinfo.e = m.STRING_CLASS;
	            propertyinfo.a = "linkDisplayType";
	            propertyinfo.b = "";
	        }

    }

    /**
     * Ignores both arguments; fields change only through the setters or the reading constructor.
     */
    public void setProperty(int i, Object o)
    {

    }

    /**
     * Compares id alone and requires the exact same runtime class, so a subclass instance never
     * equals an OfferInfo. Two offers whose id is null are equal, for example two instances made
     * with the no-argument constructor.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        OfferInfo offerInfo = (OfferInfo)o;
        if(id != null ? !id.equals(offerInfo.id) : offerInfo.id != null)
            return false;
        return true;
    }

    /**
     * Matches equals by hashing id alone, with 0 for a null id, so equal offers share a hash code.
     */
    @Override
    public int hashCode()
    {
        return id != null ? id.hashCode() : 0;
    }
       
}
