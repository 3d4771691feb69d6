/*
 * Holds one receipt and converts it both ways between a parsed source object and typed Java
 * fields. The package-private constructor reads each named entry from the source. Plain values
 * come either from the text of an o instance or directly when they already have the field's Java
 * type. The currency, receiptTenders and customFields entries go to envelope.get with their target
 * class. For output, getProperty, getPropertyCount and getPropertyInfo expose the same seventeen
 * fields by index 0 to 16, so the three methods must keep the same order and count.
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Currency;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

public class Receipt extends a_2 implements f, Serializable
{
    private Integer                 id;
    private Integer                 retailerCountryId;
    private String                  phoneName;
    /**
     * Filled from text through Helper.ConvertFromWebService, or taken as is when the source
     * already holds a Date.
     */
    private java.util.Date          dateAndTime;
    /**
     * The three amounts are BigDecimal so that decimal text keeps its exact digits and scale;
     * getProperty sends each of them back out as a string.
     */
    private BigDecimal              sum;
    private BigDecimal              savedAmount;
    private BigDecimal              paidAmount;
    /**
     * Built from the nested currency entry by envelope.get with ReceiptCurrency.class.
     */
    private ReceiptCurrency         currency;
    private String                  shopName;
    private Integer                 shopLogoImageId;
    private String                  shopStreet;
    private String                  shopCity;
    private String                  shopZipCode;
    private String                  retailerName;
    /**
     * A Vector of ReceiptTender built from the nested receiptTenders entry; its own
     * getPropertyInfo names each element.
     */
    private ReceiptTenders          receiptTenders;
    private CustomFields            customFields;
    /**
     * Boxed so an absent flag stays distinct from false; getProperty sends o.NullSkip while it is
     * null.
     */
    private Boolean                 isPdfAvailable;

    public Integer getId() {return this.id;  }
    public void setId(Integer id) {this.id = id; }

    public Integer getRetailerCountryId() {return this.retailerCountryId;  }
    public void setRetailerCountryId(Integer retailerCountryId) {this.retailerCountryId = retailerCountryId; }

    public String getPhoneName() {return this.phoneName;  }
    public void setPhoneName(String phoneName) {this.phoneName = phoneName; }

    public java.util.Date getDateAndTime() {return this.dateAndTime;  }
    public void setDateAndTime(java.util.Date dateAndTime) {this.dateAndTime = dateAndTime; }

    public BigDecimal getSum() {return this.sum;  }
    public void setSum(BigDecimal sum) {this.sum = sum; }

    public BigDecimal getSavedAmount() {return this.savedAmount;  }
    public void setSavedAmount(BigDecimal savedAmount) {this.savedAmount = savedAmount; }

    public BigDecimal getPaidAmount() {return this.paidAmount;  }
    public void setPaidAmount(BigDecimal paidAmount) {this.paidAmount = paidAmount; }

    public ReceiptCurrency getCurrency() {return this.currency;  }
    public void setCurrency(ReceiptCurrency currency) {this.currency = currency; }

    public String getShopName() {return this.shopName;  }
    public void setShopName(String shopName) {this.shopName = shopName; }

    public Integer getShopLogoImageId() {return this.shopLogoImageId;  }
    public void setShopLogoImageId(Integer shopLogoImageId) {this.shopLogoImageId = shopLogoImageId; }

    public String getShopStreet() {return this.shopStreet;  }
    public void setShopStreet(String shopStreet) {this.shopStreet = shopStreet; }

    public String getShopCity() {return this.shopCity;  }
    public void setShopCity(String shopCity) {this.shopCity = shopCity; }

    public String getShopZipCode() {return this.shopZipCode;  }
    public void setShopZipCode(String shopZipCode) {this.shopZipCode = shopZipCode; }

    public String getRetailerName() {return this.retailerName;  }
    public void setRetailerName(String retailerName) {this.retailerName = retailerName; }

    public ReceiptTenders getReceiptTenders() {return this.receiptTenders;  }
    public void setReceiptTenders(ReceiptTenders receiptTenders) {this.receiptTenders = receiptTenders; }

    public CustomFields getCustomFields() {return this.customFields;  }
    public void setCustomFields(CustomFields customFields) {this.customFields = customFields; }

    // The field stays null when the response has no isPdfAvailable element
    public boolean isPdfAvailable() {return this.isPdfAvailable != null && this.isPdfAvailable;  }
    /**
     * Always stores a non-null Boolean, so after this call index 16 of getProperty returns the
     * flag instead of o.NullSkip.
     */
    public void setPdfAvailable(boolean pdfAvailable) {this.isPdfAvailable = pdfAvailable; }

    /**
     * Leaves every field null, so until setters run getProperty returns raw nulls for some indexes
     * and o.NullSkip for the others.
     */
    public Receipt()
    {

    }

    /**
     * Each property block runs only when value.c(name) is true. A field stays null when that guard
     * is false, when the fetched value is null, or when the value matches neither branch, so
     * missing entries never overwrite anything with a default.
     */
    Receipt(Object o, ExtendedSoapSerializationEnvelope envelope)
    {
        // A null source gives a receipt with all fields null instead of throwing.
        if(o == null)
            return;
        // Both casts must succeed; an object that is not an n throws ClassCastException before any
        // field is read.
        n value = (n) (a_2) o;

        //<editor-fold desc="property : id">
        if(value.c("id"))
        {
            Object complexType = value.a("id");
            // getClass().equals matches exactly o and not a subclass. Any other object is used
            // only if it already is an Integer; otherwise id stays null.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                // Integer.parseInt needs plain digits: "42" gives 42, while "4.2" or " 42" throws
                // NumberFormatException, which propagates out of the constructor and no receipt is
                // built.
                if(j.toString() != null)
                    this.id = Integer.parseInt(j.toString());
            }
            else if(complexType != null && complexType instanceof Integer)
            {
                this.id = (Integer)complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : retailerCountryId">
        if(value.c("retailerCountryId"))
        {
            Object complexType = value.a("retailerCountryId");
            // Same text-or-Integer decoding as id, with the same NumberFormatException on
            // non-digit text.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.retailerCountryId = Integer.parseInt(j.toString());
            }
            else if(complexType != null && complexType instanceof Integer)
            {
                this.retailerCountryId = (Integer)complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : phoneName">
        if(value.c("phoneName"))
        {
            Object complexType = value.a("phoneName");
            // String fields copy the text unchanged, with no trimming and no parsing, so they
            // can't fail the way the numeric fields can.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.phoneName = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.phoneName = (String) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : dateAndTime">
        if(value.c("dateAndTime"))
        {
            Object complexType = value.a("dateAndTime");
            // Converting the text is left entirely to Helper.ConvertFromWebService; its format and
            // its failure behaviour decide what dateAndTime receives.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.dateAndTime = Helper.ConvertFromWebService(j.toString());
            }
            else if(complexType != null && complexType instanceof Date)
            {
                this.dateAndTime = (Date) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : sum">
        if(value.c("sum"))
        {
            Object complexType = value.a("sum");
            // new BigDecimal keeps the text's scale: "10.50" becomes unscaled 1050 with scale 2.
            // Text such as "10,50" throws NumberFormatException out of the constructor.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.sum = new BigDecimal(j.toString());
            }
            else if(complexType != null && complexType instanceof BigDecimal)
            {
                this.sum = (BigDecimal) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : savedAmount">
        if(value.c("savedAmount"))
        {
            Object complexType = value.a("savedAmount");
            // Decoded exactly like sum, with the same scale-keeping and the same failure on
            // malformed text.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.savedAmount = new BigDecimal(j.toString());
            }
            else if(complexType != null && complexType instanceof BigDecimal)
            {
                this.savedAmount = (BigDecimal) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : paidAmount">
        if(value.c("paidAmount"))
        {
            Object complexType = value.a("paidAmount");
            // Decoded exactly like sum; all three amounts are read independently, so any one of
            // them may be null.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.paidAmount = new BigDecimal(j.toString());
            }
            else if(complexType != null && complexType instanceof BigDecimal)
            {
                this.paidAmount = (BigDecimal) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : currency">
        if(value.c("currency"))
            this.currency = (ReceiptCurrency) envelope.get(value.a("currency"), ReceiptCurrency.class);
        //</editor-fold>

        //<editor-fold desc="property : shopName">
        if(value.c("shopName"))
        {
            Object complexType = value.a("shopName");
            // Same text-or-String copy as phoneName.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.shopName = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.shopName = (String) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : shopLogoImageId">
        if(value.c("shopLogoImageId"))
        {
            Object complexType = value.a("shopLogoImageId");
            // Decoded like id; text that is not a plain integer throws NumberFormatException.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.shopLogoImageId = Integer.parseInt(j.toString());
            }
            else if(complexType != null && complexType instanceof Integer)
            {
                this.shopLogoImageId = (Integer)complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : shopStreet">
        if(value.c("shopStreet"))
        {
            Object complexType = value.a("shopStreet");
            // The shop address fields are read one by one and each may stay null on its own.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.shopStreet = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.shopStreet = (String) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : shopCity">
        if(value.c("shopCity"))
        {
            Object complexType = value.a("shopCity");
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.shopCity = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.shopCity = (String) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : shopZipCode">
        if(value.c("shopZipCode"))
        {
            Object complexType = value.a("shopZipCode");
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.shopZipCode = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.shopZipCode = (String) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : retailerName">
        if(value.c("retailerName"))
        {
            Object complexType = value.a("retailerName");
            // Same text-or-String copy as the other string fields.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.retailerName = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.retailerName = (String) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : receiptTenders">
        if(value.c("receiptTenders"))
            this.receiptTenders = (ReceiptTenders) envelope.get(value.a("receiptTenders"), ReceiptTenders.class);
        //</editor-fold>

        //<editor-fold desc="property : customFields">
        if(value.c("customFields"))
            this.customFields = (CustomFields) envelope.get(value.a("customFields"), CustomFields.class);
        //</editor-fold>

        //<editor-fold desc="property : isPdfAvailable">
        if(value.c("isPdfAvailable"))
        {
            Object complexType = value.a("isPdfAvailable");
            // The text path and the Boolean path both leave isPdfAvailable non-null, so only an
            // absent or unmatched entry keeps it null.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.isPdfAvailable = Boolean.valueOf(j.toString());
            }
            else if(complexType != null && complexType instanceof Boolean)
            {
                this.isPdfAvailable = (Boolean) complexType;
            }
        }
        //</editor-fold>

    }

    /**
     * Returns the field at each index in the order getPropertyInfo names them. Indexes 0 to 3 and
     * 7 to 9 return the field even when it is null, while 4 to 6 and 10 to 16 return o.NullSkip in
     * place of null. Any index outside 0 to 16 returns null.
     */
    @Override
    public Object getProperty(int index)
    {
        Object result;
        switch(index)
        {
            case 0: result = this.id; break;
            case 1: result = this.retailerCountryId; break;
            case 2: result = this.phoneName; break;
            // Returned as the Date object itself, not as text.
            case 3: result = this.dateAndTime; break;
            // BigDecimal.toString can use exponent form: unscaled value 1 with scale -3 prints
            // "1E+3".
            case 4: result = this.sum != null ? this.sum.toString() : o.NullSkip; break;
            case 5: result = this.savedAmount != null ? this.savedAmount.toString() : o.NullSkip; break;
            case 6: result = this.paidAmount != null ? this.paidAmount.toString() : o.NullSkip; break;
            case 7: result = this.currency; break;
            case 8: result = this.shopName; break;
            case 9: result = this.shopLogoImageId; break;
            case 10: result = this.shopStreet != null ? this.shopStreet : o.NullSkip; break;
            case 11: result = this.shopCity != null ? this.shopCity : o.NullSkip; break;
            case 12: result = this.shopZipCode != null ? this.shopZipCode : o.NullSkip; break;
            case 13: result = this.retailerName != null ? this.retailerName : o.NullSkip; break;
            case 14: result = this.receiptTenders != null ? this.receiptTenders : o.NullSkip; break;
            case 15: result = this.customFields != null ? this.customFields : o.NullSkip; break;
            // Returns the boxed Boolean itself when set.
            case 16: result = this.isPdfAvailable != null ? this.isPdfAvailable : o.NullSkip; break;
            default: result = null;
        }
        return result;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the number of cases in getProperty and getPropertyInfo. A higher count makes
        // the extra indexes return null from getProperty and leave info untouched.
        return 17;
    }

    @Override
    public void setProperty(int index, Object value)
    {
    }

    /**
     * For each index this assigns a type class to info.e, the same name string the constructor
     * reads to info.a, and an empty string to info.b. An index outside 0 to 16 leaves info as it
     * was, and the hashtable argument is never read.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, m info)
    {
        switch(index)
        {
            //<editor-fold desc="property : id">
            case 0:
                info.e = m.INTEGER_CLASS;
                info.a = "id";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : retailerCountryId">
            case 1:
                info.e = m.INTEGER_CLASS;
                info.a = "retailerCountryId";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : phoneName">
            case 2:
                info.e = m.STRING_CLASS;
                info.a = "phoneName";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : dateAndTime">
            case 3:
                info.e = m.STRING_CLASS;
                info.a = "dateAndTime";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : sum">
            case 4:
                // Declared as m.STRING_CLASS to match getProperty, which returns sum.toString();
                // savedAmount and paidAmount follow the same pattern.
                info.e = m.STRING_CLASS;
                info.a = "sum";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : savedAmount">
            case 5:
                info.e = m.STRING_CLASS;
                info.a = "savedAmount";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : paidAmount">
            case 6:
                info.e = m.STRING_CLASS;
                info.a = "paidAmount";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : currency">
            case 7:
                info.e = Currency.class;
                info.a = "currency";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : shopName">
            case 8:
                info.e = m.STRING_CLASS;
                info.a = "shopName";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : shopLogoImageId">
            case 9:
                // Declared as an integer type, matching the Integer that getProperty returns for
                // index 9.
                info.e = m.INTEGER_CLASS;
                info.a = "shopLogoImageId";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : shopStreet">
            case 10:
                info.e = m.STRING_CLASS;
                info.a = "shopStreet";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : shopCity">
            case 11:
                info.e = m.STRING_CLASS;
                info.a = "shopCity";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : shopZipCode">
            case 12:
                info.e = m.STRING_CLASS;
                info.a = "shopZipCode";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : retailerName">
            case 13:
                info.e = m.STRING_CLASS;
                info.a = "retailerName";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : receiptTenders">
            case 14:
                // The list class is declared here, and each of its elements is then described by
                // ReceiptTenders.getPropertyInfo.
                info.e = ReceiptTenders.class;
                info.a = "receiptTenders";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : customFields">
            case 15:
                info.e = CustomFields.class;
                info.a = "customFields";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : isPdfAvailable">
            case 16:
                // Declared as a boolean type, matching the boxed Boolean from getProperty index
                // 16.
                info.e = m.BOOLEAN_CLASS;
                info.a = "isPdfAvailable";
                info.b = "";
                break;
            //</editor-fold>

        }

    }
}
