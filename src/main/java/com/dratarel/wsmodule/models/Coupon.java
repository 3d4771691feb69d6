/*
 * Holds one coupon's data and converts it from and to the object form used with the c.b.a classes
 * and ExtendedSoapSerializationEnvelope. The package-private constructor reads short keys such as
 * "n", "v" and "vf" from an n object. It turns text values into numbers, dates, booleans and
 * enums, and hands nested objects to envelope.get. getProperty, getPropertyCount and
 * getPropertyInfo describe the same 21 slots by index, so an index in one must mean the same field
 * in the others. Retailer data is kept twice: as retailerCountry, exposed by its getter, and as
 * retailerCountryForLoyalty, returned by getProperty at slot 11, and both the constructor and
 * setRetailerCountry copy one into the other.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.loyaltyservice.CouponType;
import com.dratarel.wsmodule.models.loyaltyservice.DiscountDestination;
import com.dratarel.wsmodule.models.loyaltyservice.MetaDataElements;
import com.dratarel.wsmodule.models.loyaltyservice.Status;
import com.dratarel.wsmodule.models.loyaltyservice.ValueUnit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

/**
 * Coupon Info.
 */
public class Coupon extends a_2 implements f, Serializable {

    private Integer id;
    private String name;
    private String title;
    private String headline;
    /**
     * Stored as a BigDecimal but sent as text by getProperty and rebuilt with new BigDecimal by
     * the constructor, so a value of 5.50 keeps its scale of 2 through the round trip.
     */
    private BigDecimal value;
    private Currency currency;
    private Date validFrom;
    private Date validTill;
    @Deprecated
    private Integer siid;
    private Boolean isNew;
    private Boolean alwaysConsumable;
    /**
     * Retailer copy in the wire type; getProperty returns it at slot 11, and only
     * setRetailerCountry and the constructor write it, each keeping it in step with
     * retailerCountry.
     */
    private RetailerCountryForLoyaltyResponse retailerCountryForLoyalty;
    private RetailerCountry retailerCountry;
    private String longDescription;
    private CouponType couponType;
    private Integer couponImageId;
    private RetailerShopIds retailerShopIds;
    private DiscountDestination discountDestination;
    private Status status;
    private Boolean userActivationEnabled;
    private MetaDataElements metaDataElements;
    private ValueUnit valueUnit;

    public Coupon() { }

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
    @Deprecated
    public Integer getSiid() {
        return siid;
    }
    /**
     * Returns the Boolean field as is, so callers get null when the key "in" was absent; unboxing
     * it straight into a boolean would then throw NullPointerException.
     */
    public Boolean isNew() {
        return isNew;
    }
    public Boolean isAlwaysConsumable() {
        return alwaysConsumable;
    }
    public RetailerCountry getRetailerCountry() {
        return retailerCountry;
    }
    public String getLongDescription() {
        return longDescription;
    }
    public CouponType getCouponType() {
        return couponType;
    }
    public Integer getCouponImageId() {
        return couponImageId;
    }
    public RetailerShopIds getRetailerShopIds() {
        return retailerShopIds;
    }
    public void setId(Integer value) {
        id = value;
    }
    public void setName(String value) {
        name = value;
    }
    public void setTitle(String value) {
        title = value;
    }
    public void setHeadline(String value) {
        headline = value;
    }
    public void setValue(BigDecimal value) {
        this.value = value;
    }
    public void setCurrency(Currency value) {
        currency = value;
    }
    public void setValidFrom(Date value) {
        validFrom = value;
    }
    public void setValidTill(Date value) {
        validTill = value;
    }
    @Deprecated
    private void setSiid(Integer value) {
        siid = value;
    }
    public void setIsNew(Boolean value) {
        isNew = value;
    }
    public void setAlwaysConsumable(Boolean alwaysConsumable) {
        this.alwaysConsumable = alwaysConsumable;
    }
    public void setRetailerCountry(RetailerCountry value) {
        retailerCountry = value;
        // A fresh object is made on every call, even for null, so after setRetailerCountry(null)
        // slot 11 holds an empty RetailerCountryForLoyaltyResponse rather than null.
        retailerCountryForLoyalty = new RetailerCountryForLoyaltyResponse();
        if(value != null) {
            retailerCountryForLoyalty.setCountryAlpha2(value.getCountryAlpha2());
            retailerCountryForLoyalty.setId(value.getId());
            // logoImageId on RetailerCountry becomes retailerImageId on the wire copy; the
            // constructor maps it back the other way.
            retailerCountryForLoyalty.setRetailerImageId(value.getLogoImageId());
            retailerCountryForLoyalty.setRetailerName(value.getRetailerName());
        }
    }
    public void setLongDescription(String value) {
        longDescription = value;
    }
    public void setCouponType(CouponType value) {
        couponType = value;
    }
    public void setCouponImageId(Integer value) {
        couponImageId = value;
    }
    public void setRetailerShopIds(RetailerShopIds value) {
        retailerShopIds = value;
    }

    public DiscountDestination getDiscountDestination() {
        return discountDestination;
    }

    public void setDiscountDestination(DiscountDestination discountDestination) {
        this.discountDestination = discountDestination;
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

    public MetaDataElements getMetaDataElements() {
        return metaDataElements;
    }

    public void setMetaDataElements(MetaDataElements metaDataElements) {
        this.metaDataElements = metaDataElements;
    }

    public ValueUnit getValueUnit() {
        return valueUnit;
    }

    public void setValueUnit(ValueUnit valueUnit) {
        this.valueUnit = valueUnit;
    }

    /**
     * Builds a coupon from a received object; from must be an n, since the cast throws
     * ClassCastException otherwise, and a null from leaves every field null. Each plain field
     * follows one pattern: a value whose class is exactly o is parsed from its toString text, a
     * value already of the field's type is cast, and anything else is ignored, leaving the field
     * null.
     */
    Coupon(Object from, ExtendedSoapSerializationEnvelope envelope){
        if (from == null)
            return;
        n soapObject = (n)(a_2) from;
        // Each key is checked with soapObject.c before soapObject.a is read, so a coupon received
        // without "id" keeps id null and later sends null in slot 0.
        if (soapObject.c("id")) {
            Object obj = soapObject.a("id");
            // A subclass of o fails this exact class test and, since it cannot also be an Integer,
            // is dropped.
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                // Integer.parseInt throws NumberFormatException for text such as "" or "12.0",
                // which stops the whole constructor; the same holds for siid and couponImageId
                // below.
                if(j.toString() != null)
                    id = Integer.parseInt(j.toString());
            }else if (obj != null && obj instanceof Integer){
                id = (Integer)obj;
            }
        }
        // Keys are short strings that differ from field names, "n" for name here; getPropertyInfo
        // index 1 sets info.a to the same "n", so a rename must change both places.
        if (soapObject.c("n")) {
            Object obj = soapObject.a("n");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    name = j.toString();
            }else if (obj != null && obj instanceof String){
                // A value that is already a String is stored unchanged; any other type, such as a
                // number, is ignored and name stays null.
                name = (String)obj;
            }
        }
        if (soapObject.c("t")) {
            Object obj = soapObject.a("t");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    title = j.toString();
            }else if (obj != null && obj instanceof String){
                title = (String)obj;
            }
        }
        if (soapObject.c("headline")) {
            Object obj = soapObject.a("headline");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    headline = j.toString();
            }else if (obj != null && obj instanceof String){
                headline = (String)obj;
            }
        }
        if (soapObject.c("v")) {
            Object obj = soapObject.a("v");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                // new BigDecimal accepts text such as "5.50" or "1E+3" and throws
                // NumberFormatException for anything non-numeric.
                if(j.toString() != null)
                    value = new BigDecimal(j.toString());
            }else if (obj != null && obj instanceof BigDecimal){
                value = (BigDecimal)obj;
            }
        }
        if (soapObject.c("u")) {
            // Currency is not parsed here; the raw value goes to envelope.get with the target
            // class and the result is cast to Currency.
            currency = (Currency) envelope.get(soapObject.a("u"), Currency.class);
        }
        if (soapObject.c("vf")) {
            Object obj = soapObject.a("vf");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if (j.toString() != null) {
                    // Text dates go through Helper.ConvertFromWebService; a value that is already
                    // a Date is kept as is.
                    validFrom = Helper.ConvertFromWebService(j.toString());
                }
            }else if (obj != null && obj instanceof Date){
                validFrom = (Date)obj;
            }
        }
        if (soapObject.c("vt")) {
            Object obj = soapObject.a("vt");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if (j.toString() != null) {
                    validTill = Helper.ConvertFromWebService(j.toString());
                }
            }else if (obj != null && obj instanceof Date){
                validTill = (Date)obj;
            }
        }
        if (soapObject.c("siid")) {
            Object obj = soapObject.a("siid");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    siid = Integer.parseInt(j.toString());
            }else if (obj != null && obj instanceof Integer){
                siid = (Integer)obj;
            }
        }
        if (soapObject.c("in")) {
            Object obj = soapObject.a("in");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                // Boolean.valueOf yields true only for "true" in any letter case, so "1" or "yes"
                // becomes false, not null.
                if(j.toString() != null)
                    isNew = Boolean.valueOf(j.toString());
            }else if (obj != null && obj instanceof Boolean){
                isNew = (Boolean)obj;
            }
        }
        if (soapObject.c("alwaysConsumable")) {
            Object obj = soapObject.a("alwaysConsumable");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    alwaysConsumable = Boolean.valueOf(j.toString());
            }else if (obj != null && obj instanceof Boolean){
                alwaysConsumable = (Boolean)obj;
            }
        }
        if (soapObject.c("r")) {
            // The nested value goes into retailerCountryForLoyalty and a RetailerCountry copy is
            // built from it; if envelope.get returns null, retailerCountry is still a new, empty
            // object rather than null.
            retailerCountryForLoyalty = (RetailerCountryForLoyaltyResponse) envelope.get(soapObject.a("r"), RetailerCountryForLoyaltyResponse.class);
            retailerCountry = new RetailerCountry();
            if(retailerCountryForLoyalty != null){
                retailerCountry.setCountryAlpha2(retailerCountryForLoyalty.getCountryAlpha2());
                retailerCountry.setId(retailerCountryForLoyalty.getId());
                // The reverse of the mapping in setRetailerCountry.
                retailerCountry.setLogoImageId(retailerCountryForLoyalty.getRetailerImageId());
                retailerCountry.setRetailerName(retailerCountryForLoyalty.getRetailerName());
            }
        }
        if (soapObject.c("lt")) {
            Object obj = soapObject.a("lt");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    longDescription = j.toString();
            }else if (obj != null && obj instanceof String){
                longDescription = (String)obj;
            }
        }
        if (soapObject.c("ct")) {
            Object obj = soapObject.a("ct");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                // The raw text goes to CouponType.fromString; discountDestination, status and
                // valueUnit below follow the same route through their own fromString.
                if(j.toString() != null)
                    couponType = CouponType.fromString(j.toString());
            }else if (obj != null && obj instanceof CouponType){
                couponType = (CouponType)obj;
            }
        }
        if (soapObject.c("biid")) {
            Object obj = soapObject.a("biid");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    couponImageId = Integer.parseInt(j.toString());
            }else if (obj != null && obj instanceof Integer){
                couponImageId = (Integer)obj;
            }
        }
        if (soapObject.c("retailerShopIds")) {
            Object obj = soapObject.a("retailerShopIds");
            // Unlike the other keys, the value is not type-checked here; it and envelope go
            // straight to the RetailerShopIds constructor, even when obj is null.
            retailerShopIds = new RetailerShopIds(obj, envelope);
        }
        if (soapObject.c("discountDestination")) {
            Object obj = soapObject.a("discountDestination");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    discountDestination = DiscountDestination.fromString(j.toString());
            }else if (obj != null && obj instanceof DiscountDestination){
                discountDestination = (DiscountDestination)obj;
            }
        }
        if (soapObject.c("status")) {
            Object obj = soapObject.a("status");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    status = Status.fromString(j.toString());
            }else if (obj != null && obj instanceof Status){
                status = (Status)obj;
            }
        }
        if (soapObject.c("userActivationEnabled")) {
            Object obj = soapObject.a("userActivationEnabled");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    userActivationEnabled = Boolean.valueOf(j.toString());
            }else if (obj != null && obj instanceof Boolean){
                userActivationEnabled = (Boolean)obj;
            }
        }
        if (soapObject.c("metaDataElements")) {
            // Like currency, delegated to envelope.get and cast.
            metaDataElements = (MetaDataElements) envelope.get(soapObject.a("metaDataElements"), MetaDataElements.class);
        }
        if (soapObject.c("valueUnit")) {
            Object obj = soapObject.a("valueUnit");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    valueUnit = ValueUnit.fromString(j.toString());
            }else if (obj != null && obj instanceof ValueUnit){
                valueUnit = (ValueUnit) obj;
            }
        }
    }

    /**
     * Returns the value for a slot from 0 to 20, in the order getPropertyInfo describes; any other
     * index returns null. Slots 3, 4, 13 and 15 to 20 return o.NullSkip in place of a null field,
     * while the rest return the raw field, which may be null.
     */
    @Override
    public Object getProperty(int index) {
        if(index == 0)
            return id;
        if(index == 1)
            return name;
        if(index == 2)
            return title;
        if(index == 3)
            return headline != null ? headline : o.NullSkip;
        // value and couponType are handed over as text, matching the STRING_CLASS given for slots
        // 4 and 13 in getPropertyInfo.
        if(index == 4)
            return value  != null ? value.toString() : o.NullSkip;
        if(index == 5)
            return currency;
        if(index == 6)
            return validFrom;
        if(index == 7)
            return validTill;
        if(index == 8)
            return siid;
        if(index == 9)
            return isNew;
        if(index == 10)
            return alwaysConsumable;
        // The wire copy, not retailerCountry, fills slot 11; it reflects retailerCountry only when
        // that was set through setRetailerCountry or the constructor.
        if(index == 11)
            return retailerCountryForLoyalty;
        if(index == 12)
            return longDescription;
        if(index == 13)
            return  couponType != null ? couponType.toString() : o.NullSkip;
        if(index == 14)
            return couponImageId;
        if(index == 15)
            return retailerShopIds != null ? retailerShopIds: o.NullSkip;
        if(index == 16)
            return discountDestination != null ? discountDestination: o.NullSkip;
        if(index == 17)
            return status != null ? status: o.NullSkip;
        if(index == 18)
            return userActivationEnabled != null ? userActivationEnabled: o.NullSkip;
        if(index == 19)
            return metaDataElements != null ? metaDataElements: o.NullSkip;
        if(index == 20)
            return valueUnit != null ? valueUnit: o.NullSkip;
        return null;
    }
    @Override
    public int getPropertyCount() {
        // Must equal the number of slots handled by getProperty and getPropertyInfo; adding a
        // field means raising this and adding the same index to both.
        return 21;
    }
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        if(index == 0){
            info.e = m.INTEGER_CLASS;
            info.a = "id";
            info.b = "";
        }
        if(index == 1){
            info.e = m.STRING_CLASS;
            info.a = "n";
            info.b = "";
        }
        if(index == 2){
            info.e = m.STRING_CLASS;
            info.a = "t";
            info.b = "";
        }
        if(index == 3){
            info.e = m.STRING_CLASS;
            info.a = "headline";
            info.b = "";
        }
        if(index == 4){
            info.e = m.STRING_CLASS;
            info.a = "v";
            info.b = "";
        }
        if(index == 5){
            info.e = Currency.class;
            info.a = "u";
            info.b = "";
        }
        if(index == 6){
            info.e = m.STRING_CLASS;
            info.a = "vf";
            info.b = "";
        }
        if(index == 7){
            info.e = m.STRING_CLASS;
            info.a = "vt";
            info.b = "";
        }
        if(index == 8){
            info.e = m.INTEGER_CLASS;
            info.a = "siid";
            info.b = "";
        }
        if(index == 9){
            info.e = m.BOOLEAN_CLASS;
            info.a = "in";
            info.b = "";
        }
        if(index == 10){
            info.e = m.BOOLEAN_CLASS;
            info.a = "alwaysConsumable";
            info.b = "";
        }
        if(index == 11){
            info.e = RetailerCountryForLoyaltyResponse.class;
            info.a = "r";
            info.b = "";
        }
        if(index == 12){
            info.e = m.STRING_CLASS;
            info.a = "lt";
            info.b = "";
        }
        if(index == 13){
            info.e = m.STRING_CLASS;
            info.a = "ct";
            info.b = "";
        }
        if(index == 14){
            info.e = m.INTEGER_CLASS;
            info.a = "biid";
            info.b = "";
        }
        if(index == 15){
            info.e = m.VECTOR_CLASS;
            info.a = "retailerShopIds";
            info.b = "";
        }
        if(index == 16){
            info.e = m.STRING_CLASS;
            info.a = "discountDestination";
            info.b = "";
        }
        if(index == 17){
            info.e = m.STRING_CLASS;
            info.a = "status";
            info.b = "";
        }
        if(index == 18){
            info.e = m.BOOLEAN_CLASS;
            info.a = "userActivationEnabled";
            info.b = "";
        }
        if(index == 19){
            info.e = MetaDataElements.class;
            info.a = "metaDataElements";
            info.b = "";
        }
        if(index == 20){
            info.e = m.STRING_CLASS;
            info.a = "valueUnit";
            info.b = "";
        }
    }
    @Override
    public void setProperty(int index, Object value) {
    }
}
