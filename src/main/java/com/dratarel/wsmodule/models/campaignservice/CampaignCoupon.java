/*
 * Holds one campaign web service coupon as nullable fields. The fields are filled either through
 * the setters or by the package-private constructor, which reads keyed values out of a parsed
 * response object. getProperty, getPropertyInfo and getPropertyCount expose the same nineteen
 * fields again by index 0 to 18 for serialization, so an index must mean the same field in both
 * switches and the count must match the number of cases. setProperty stores nothing, so values
 * arrive only through the constructor or the setters. Equality and hash code depend on id alone,
 * so hash-based collections keep one entry per id.
 */
package com.dratarel.wsmodule.models.campaignservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Currency;
import com.dratarel.wsmodule.models.Helper;
import com.dratarel.wsmodule.models.ShopIds;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

/**
 * Kuponobjekt eines Kampagnenwebservices
 * 
 */
public class CampaignCoupon extends a_2 implements f,
        Serializable {

    /**
     * Sole basis of equals and hashCode; changing it while the coupon sits in a HashSet, or is a
     * HashMap key, leaves it stored under its old hash where lookups no longer find it.
     */
    private Integer id;
    private String name;
    /**
     * Kept as BigDecimal, so the response text keeps its exact digits and scale: "19.90" stays
     * 19.90 with scale 2 instead of becoming a binary double. getProperty sends it back as that
     * text.
     */
    private BigDecimal value;
    /**
     * Filled from the entry keyed "unit" in the constructor, and index 3 of getPropertyInfo uses
     * the same string, not "currency".
     */
    private Currency currency;
    private Integer counter;
    private Integer smallImageId;
    private ShopIds shopIds;
    private String headline;
    private String title;
    private String description;
    private Date validFrom;
    private Date validTill;
    private Integer bigImageId;
    private String serialNumber;
    private String webcode;
    private Boolean hideQr;
    private Date creationDateAndTime;
    private Integer timeframeInMinutes;
    /**
     * Read from text through CampaignObjectType.fromString and returned as its toString form at
     * index 18.
     */
    private CampaignObjectType type;

    /**
     * Getter & Setter
     */

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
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

    public Boolean getHideQr() {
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
     * Konstruktor
     */

    public CampaignCoupon() {
    }

    /**
     * tries to create the object out of the soapobject
     * 
     * @param obj
     * @param envelope
     */
    CampaignCoupon(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        // A null obj leaves every field null, the same state as the no-argument constructor.
        if (obj != null) {
            // The cast throws ClassCastException if obj is not an n. Every key below except unit
            // and shopIds follows one pattern: it is read only when soapobject.c(key) is true. The
            // value from soapobject.a(key) is taken either as an instance of exactly class o,
            // converted from its toString text, or as a value already of the field's type. Any
            // other type, or null, leaves the field as it was.
            n soapobject = (n) obj;
            if (soapobject.c("id")) {
                Object obj2 = soapobject.a("id");
                // getClass().equals matches class o only, so an instance of a subclass of o skips
                // this branch and, being no Integer, leaves id unset.
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        // Integer.parseInt turns "42" into 42 but throws NumberFormatException for
                        // text such as "12a" or "4.0", which ends construction with that
                        // exception; the other Integer fields parse the same way.
                        this.id = Integer.parseInt(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof Integer) {
                    this.id = (Integer) obj2;
                }
            }
            if (soapobject.c("name")) {
                Object obj2 = soapobject.a("name");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.name = j.toString();
                    }
                } else if (obj2 != null && obj2 instanceof String) {
                    this.name = (String) obj2;
                }
            }
            if (soapobject.c("value")) {
                Object obj2 = soapobject.a("value");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        // new BigDecimal throws NumberFormatException on text that is not a
                        // decimal number.
                        this.value = new BigDecimal(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof BigDecimal) {
                    this.value = (BigDecimal) obj2;
                }
            }
            if (soapobject.c("unit")) {
                // No type check here: whatever sits under "unit" is handed to envelope.get with
                // Currency.class and the result is cast, so a non-null result of another type
                // throws ClassCastException. The obj parameter is reused as a temporary, while
                // soapobject still holds the original reference.
                obj = envelope.get(
                        soapobject.a("unit"), Currency.class);
                this.currency = (Currency) obj;
            }
            if (soapobject.c("counter")) {
                Object obj2 = soapobject.a("counter");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.counter = Integer.parseInt(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof Integer) {
                    this.counter = (Integer) obj2;
                }
            }
            if (soapobject.c("smallImageId")) {
                Object obj2 = soapobject.a("smallImageId");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.smallImageId = Integer.parseInt(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof Integer) {
                    this.smallImageId = (Integer) obj2;
                }
            }
            if (soapobject.c("shopIds")) {
                Object obj2 = soapobject.a("shopIds");
                // Unlike the other keys, the raw value, null included, goes straight to the
                // ShopIds constructor together with the envelope, so shopIds gets a new object
                // whenever the key is reported present.
                this.shopIds = new ShopIds(obj2, envelope);
            }
            if (soapobject.c("headline")) {
                Object obj2 = soapobject.a("headline");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.headline = j.toString();
                    }
                } else if (obj2 != null && obj2 instanceof String) {
                    this.headline = (String) obj2;
                }
            }
            if (soapobject.c("title")) {
                Object obj2 = soapobject.a("title");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.title = j.toString();
                    }
                } else if (obj2 != null && obj2 instanceof String) {
                    this.title = (String) obj2;
                }
            }
            if (soapobject.c("description")) {
                Object obj2 = soapobject.a("description");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.description = j.toString();
                    }
                } else if (obj2 != null && obj2 instanceof String) {
                    this.description = (String) obj2;
                }
            }
            if (soapobject.c("validFrom")) {
                Object obj2 = soapobject.a("validFrom");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        // The text is passed to Helper.ConvertFromWebService and its result
                        // becomes validFrom; validTill and creationDateAndTime use the same
                        // conversion.
                        this.validFrom = Helper.ConvertFromWebService(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof Date) {
                    this.validFrom = (Date) obj2;
                }
            }
            if (soapobject.c("validTill")) {
                Object obj2 = soapobject.a("validTill");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.validTill = Helper.ConvertFromWebService(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof Date) {
                    this.validTill = (Date) obj2;
                }
            }
            if (soapobject.c("bigImageId")) {
                Object obj2 = soapobject.a("bigImageId");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.bigImageId = Integer.parseInt(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof Integer) {
                    this.bigImageId = (Integer) obj2;
                }
            }
            if (soapobject.c("serialNumber")) {
                Object obj2 = soapobject.a("serialNumber");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.serialNumber = j.toString();
                    }
                } else if (obj2 != null && obj2 instanceof String) {
                    this.serialNumber = (String) obj2;
                }
            }
            if (soapobject.c("webcode")) {
                Object obj2 = soapobject.a("webcode");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.webcode = j.toString();
                    }
                } else if (obj2 != null && obj2 instanceof String) {
                    this.webcode = (String) obj2;
                }
            }
            if (soapobject.c("hideQr")) {
                Object obj2 = soapobject.a("hideQr");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        // Boolean.valueOf yields true only for "true" in any letter case; "1" or
                        // "yes" give false rather than an error.
                        this.hideQr = Boolean.valueOf(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof Boolean) {
                    this.hideQr = (Boolean) obj2;
                }
            }
            if (soapobject.c("creationDateAndTime")) {
                Object obj2 = soapobject.a("creationDateAndTime");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.creationDateAndTime = Helper.ConvertFromWebService(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof Date) {
                    this.creationDateAndTime = (Date) obj2;
                }
            }
            if (soapobject.c("timeframeInMinutes")) {
                Object obj2 = soapobject.a("timeframeInMinutes");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        this.timeframeInMinutes = Integer.parseInt(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof Integer) {
                    this.timeframeInMinutes = (Integer) obj2;
                }
            }
            if (soapobject.c("type")) {
                Object obj2 = soapobject.a("type");
                if (obj2 != null && obj2.getClass().equals(o.class)) {
                    o j = (o) obj2;
                    if (j.toString() != null) {
                        // The text goes to CampaignObjectType.fromString, and its result is stored
                        // as is.
                        this.type = CampaignObjectType.fromString(j.toString());
                    }
                } else if (obj2 != null && obj2 instanceof CampaignObjectType) {
                    this.type = (CampaignObjectType) obj2;
                }
            }

        }
    }

    /**
     * Serialisierung
     */

    @Override
    public Object getProperty(int index) {
        // Indexes here must line up with getPropertyInfo. For value, shopIds, serialNumber,
        // webcode, timeframeInMinutes and type, a null field returns o.NullSkip, while the other
        // fields return null directly.
        switch (index) {
            case 0:
                return this.id;
            case 1:
                return this.name;
            case 2:
                // value leaves as text, so 19.90 becomes "19.90"; type at index 18 is likewise
                // turned into text through toString.
                return this.value != null ? this.value.toString() : o.NullSkip;
            case 3:
                return this.currency;
            case 4:
                return this.counter;
            case 5:
                return this.smallImageId;
            case 6:
                return this.shopIds != null ? this.shopIds : o.NullSkip;
            case 7:
                return this.headline;
            case 8:
                return this.title;
            case 9:
                return this.description;
            case 10:
                return this.validFrom;
            case 11:
                return this.validTill;
            case 12:
                return this.bigImageId;
            case 13:
                return this.serialNumber != null ? this.serialNumber : o.NullSkip;
            case 14:
                return this.webcode != null ? this.webcode : o.NullSkip;
            case 15:
                return this.hideQr;
            case 16:
                return this.creationDateAndTime;
            case 17:
                return this.timeframeInMinutes != null ? this.timeframeInMinutes : o.NullSkip;
            case 18:
                return this.type != null ? this.type.toString() : o.NullSkip;
            default:
                break;
        }

        // Any index outside 0 to 18 falls through to null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo, so a new field needs
        // this raised and a case added in both at the same new index.
        return 19;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // For each index, info.a gets the same string the constructor reads for that field,
        // including "unit" for currency at index 3. info.b is always an empty string, and info.e
        // gets an m class constant or Currency.class. An unknown index leaves info untouched.
        switch (index) {
            case 0:
                info.e = m.INTEGER_CLASS;
                info.a = "id";
                info.b = "";
                break;
            case 1:
                info.e = m.STRING_CLASS;
                info.a = "name";
                info.b = "";
                break;
            case 2:
                info.e = m.STRING_CLASS;
                info.a = "value";
                info.b = "";
                break;
            case 3:
                info.e = Currency.class;
                info.a = "unit";
                info.b = "";
                break;
            case 4:
                info.e = m.STRING_CLASS;
                info.a = "counter";
                info.b = "";
                break;
            case 5:
                info.e = m.INTEGER_CLASS;
                info.a = "smallImageId";
                info.b = "";
                break;
            case 6:
                info.e = m.VECTOR_CLASS;
                info.a = "shopIds";
                info.b = "";
                break;
            case 7:
                info.e = m.STRING_CLASS;
                info.a = "headline";
                info.b = "";
                break;
            case 8:
                info.e = m.STRING_CLASS;
                info.a = "title";
                info.b = "";
                break;
            case 9:
                info.e = m.STRING_CLASS;
                info.a = "description";
                info.b = "";
                break;
            case 10:
                info.e = m.STRING_CLASS;
                info.a = "validFrom";
                info.b = "";
                break;
            case 11:
                info.e = m.STRING_CLASS;
                info.a = "validTill";
                info.b = "";
                break;
            case 12:
                info.e = m.INTEGER_CLASS;
                info.a = "bigImageId";
                info.b = "";
                break;
            case 13:
                info.e = m.STRING_CLASS;
                info.a = "serialNumber";
                info.b = "";
                break;
            case 14:
                info.e = m.STRING_CLASS;
                info.a = "webcode";
                info.b = "";
                break;
            case 15:
                info.e = m.BOOLEAN_CLASS;
                info.a = "hideQr";
                info.b = "";
                break;
            case 16:
                info.e = m.STRING_CLASS;
                info.a = "creationDateAndTime";
                info.b = "";
                break;
            case 17:
                info.e = m.INTEGER_CLASS;
                info.a = "timeframeInMinutes";
                info.b = "";
                break;
            case 18:
                info.e = m.STRING_CLASS;
                info.a = "type";
                info.b = "";
                break;
            default:
                break;
        }
    }

    /**
     * Empty body: values passed in by index are discarded, so only the (Object, envelope)
     * constructor or the setters fill the fields.
     */
    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a CampaignCoupon.
        if (obj == null || getClass() != obj.getClass())
            return false;

        CampaignCoupon coupon = (CampaignCoupon) obj;

        // Only id is compared: two coupons with id 7 are equal whatever their other fields hold,
        // and two coupons whose ids are both null are equal as well.
        if (this.id != null)
            return this.id.equals(coupon.id);
        else if (coupon.id != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals treating all coupons without an id as
        // equal.
        return this.id != null ? this.id.hashCode() : 0;
    }
}
