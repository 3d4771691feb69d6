/*
 * Holds one gift certificate visit entry made of certificate id, shop id, view type and date. The
 * package-private constructor parses these values from the incoming object. It converts text to
 * Integer, to ViewType through ViewType.fromString, and to Date through
 * Helper.ConvertFromWebService. getProperty and getPropertyInfo list the same four fields at
 * indexes 0 to 3 for sending. This class does not extend a_2, yet its constructor still casts the
 * source through a_2.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

/**
 *  GiftCertificateVisit item model for LoyaltyService.
 */
public class GiftCertificateVisit implements f, Serializable
{
    // Properties.
    private Integer giftCertificateId;
    private Integer retailerShopId;
    /**
     * Read from and sent under the key view, not viewType.
     */
    private ViewType viewType;
    /**
     * Stays null unless the dateAndTime key is present with an o or Date value.
     */
    private Date dateAndTime = null;


    // Methods.
    /**
     * Constructor.
     */
    public GiftCertificateVisit() {}

    /**
     * Create GiftCertificateVisit by parsing Object (SoapObject).
     * @param obj   soap object to parse.
     * @param env   extended envelope for cast attributes.
     */
    @SuppressWarnings("ConstantConditions")
    GiftCertificateVisit(Object obj, ExtendedSoapSerializationEnvelope env)
    {
        // A null source leaves all four fields null.
        if (obj == null) { return; }

        // Throws ClassCastException unless obj is both an a_2 and an n.
        n ks = (n)(a_2) obj;

        if (ks.c("giftCertificateId"))
        {
            Object attrRaw = ks.a("giftCertificateId");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    // parseInt throws NumberFormatException on non-integer text such as 7.5, and
                    // the exception propagates out of the constructor.
                    this.giftCertificateId = Integer.parseInt(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof Integer) {
                this.giftCertificateId = (Integer) attrRaw;
            }
        }

        if (ks.c("retailerShopId"))
        {
            Object attrRaw = ks.a("retailerShopId");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.retailerShopId = Integer.parseInt(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof Integer) {
                this.retailerShopId = (Integer) attrRaw;
            }
        }

        // The wire key is view, which must match index 2 of getPropertyInfo.
        if (ks.c("view"))
        {
            Object attrRaw = ks.a("view");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    // The text is converted by ViewType.fromString; how unknown names are handled
                    // is defined in ViewType.
                    this.viewType = ViewType.fromString(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof ViewType) {
                this.viewType = (ViewType) attrRaw;
            }
        }

        if (ks.c("dateAndTime"))
        {
            Object attrRaw = ks.a("dateAndTime");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    // Text is converted by Helper.ConvertFromWebService. A value that is already a
                    // Date is taken directly in the next branch.
                    this.dateAndTime = Helper.ConvertFromWebService(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof Date) {
                this.dateAndTime = (Date) attrRaw;
            }
        }
    }

    /**
     * Get method for giftCertificateId.
     * @return  value of type Integer.
     */
    public Integer getGiftCertificateId() { return this.giftCertificateId; }

    /**
     * Get method for retailerShopId.
     * @return  value of type Integer.
     */
    public Integer getRetailerShopId() { return this.retailerShopId; }

    /**
     * Get method for viewType.
     * @return  value of type ViewType.
     */
    public ViewType getViewType() { return this.viewType; }

    /**
     * Get method for dateAndTime.
     * @return  value of type Date.
     */
    public Date getDateAndTime() { return this.dateAndTime; }

    /**
     * Set method for giftCertificateId.
     * @param giftCertificateId  value to set.
     */
    public void setGiftCertificateId(Integer giftCertificateId) { this.giftCertificateId = giftCertificateId; }

    /**
     * Set method for retailerShopId.
     * @param retailerShopId  value to set.
     */
    void setRetailerShopId(Integer retailerShopId) { this.retailerShopId = retailerShopId; }

    /**
     * Set method for viewType.
     * @param viewType  value to set.
     */
    public void setViewType(ViewType viewType) { this.viewType = viewType; }

    /**
     * Set method for dateAndTime.
     * @param dateAndTime  value to set.
     */
    void setDateAndTime(Date dateAndTime) { this.dateAndTime = dateAndTime; }

    /**
     * Returns fields for indexes 0 to 3 and null for any other index. The two ids may come back as
     * null, while viewType and dateAndTime return o.NullSkip when they are unset.
     */
    @Override
    public Object getProperty(int paramInt)
    {
        if (paramInt == 0)
        {
            return this.giftCertificateId;
        }
        if (paramInt == 1)
        {
            return this.retailerShopId;
        }
        if (paramInt == 2)
        {
            // viewType is sent as its constant name, which matches the string type declared at
            // index 2.
            return (this.viewType != null) ? this.viewType.toString() : o.NullSkip;
        }
        if (paramInt == 3)
        {
            return (this.dateAndTime != null) ? this.dateAndTime : o.NullSkip;
        }
        else
        {
            return null;
        }
    }

    @Override
    public int getPropertyCount()
    {
        // Must match the four indexes handled by getProperty and getPropertyInfo.
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable paramHashtable, m prop)
    {
        if (index == 0)
        {
            prop.e = m.INTEGER_CLASS;
            prop.a = "giftCertificateId";
            prop.b = "";
        }

        if (index == 1)
        {
            prop.e = m.INTEGER_CLASS;
            prop.a = "retailerShopId";
            prop.b = "";
        }

        if (index == 2)
        {
            prop.e = m.STRING_CLASS;
            // The key view must match the one the constructor reads.
            prop.a = "view";
            prop.b = "";
        }

        if (index == 3)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "dateAndTime";
            prop.b = "";
        }
    }

    @Override
    public void setProperty(int paramInt, Object paramObject)
    {

    }
}
