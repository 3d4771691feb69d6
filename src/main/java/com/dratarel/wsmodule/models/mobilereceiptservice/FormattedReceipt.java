/*
 * Holds one receipt's totals, currency, cancel state, header and footer text, shop address, line
 * items, tenders and custom fields, and maps them to and from an indexed property view. The
 * package-private constructor reads each property by name from a response. It converts text values
 * into Integer, BigDecimal, Boolean or String, and passes nested values to envelope.get, casting
 * the results to ReceiptCurrency, FormattedReceiptItems, ReceiptTenders and CustomFields.
 * getProperty, getPropertyCount and getPropertyInfo share a fixed index order from 0 (id) to 18
 * (customFields), so the three must change together. setProperty ignores its input, so fields
 * change only through the setters or the constructor.
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class FormattedReceipt extends a_2 implements f, Serializable
{
    /**
     * Null when unset or absent from the response; getProperty index 0 returns it as is, null
     * included, with no o.NullSkip fallback.
     */
    private Integer id; // int
    private BigDecimal sum; // decimal
    private BigDecimal savedAmount; // decimal
    private BigDecimal paidAmount; // decimal
    private ReceiptCurrency currency; // (see ReceiptCurrency)
    private Integer receiptCancelTransactionId; // int
    /**
     * Boxed so that a value missing from the response stays null; isCanceled and setCanceled
     * expose it as a plain boolean.
     */
    private Boolean canceled; // boolean
    private String header; // string
    private String footer; // string
    private String sessionId; // string
    private FormattedReceiptItems lineItems; // (see FormattedReceiptItem)

    private String shopStreet; // string
    private String shopCity; // string
    private String shopZipCode; // string
    private String shopName; // string
    private String retailerName; // string

    /**
     * Boxed like canceled; isPdfAvailable reads null as false.
     */
    private Boolean isPdfAvailable; // boolean

    private ReceiptTenders receiptTenders; // (see ReceiptTender)
    private CustomFields customFields; // (see ReceiptCustomField)

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public BigDecimal getSum()
    {
        return sum;
    }

    public void setSum(BigDecimal sum)
    {
        this.sum = sum;
    }

    public BigDecimal getSavedAmount()
    {
        return savedAmount;
    }

    public void setSavedAmount(BigDecimal savedAmount)
    {
        this.savedAmount = savedAmount;
    }

    public BigDecimal getPaidAmount()
    {
        return paidAmount;
    }

    public void setPaidAmount(BigDecimal paidAmount)
    {
        this.paidAmount = paidAmount;
    }

    public ReceiptCurrency getCurrency()
    {
        return currency;
    }

    public void setCurrency(ReceiptCurrency currency)
    {
        this.currency = currency;
    }

    public Integer getReceiptCancelTransactionId()
    {
        return receiptCancelTransactionId;
    }

    public void setReceiptCancelTransactionId(Integer receiptCancelTransactionId)
    {
        this.receiptCancelTransactionId = receiptCancelTransactionId;
    }

    /**
     * Null-safe unboxing: null gives false, so through this getter a receipt with no canceled
     * value looks the same as one sent as false.
     */
    public boolean isCanceled()
    {
        return canceled != null && canceled;
    }

    /**
     * The primitive argument is autoboxed, so after any call to this setter the field is no longer
     * null.
     */
    public void setCanceled(boolean canceled)
    {
        this.canceled = canceled;
    }

    public String getHeader()
    {
        return header;
    }

    public void setHeader(String header)
    {
        this.header = header;
    }

    public String getFooter()
    {
        return footer;
    }

    public void setFooter(String footer)
    {
        this.footer = footer;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public FormattedReceiptItems getLineItems()
    {
        return lineItems;
    }

    public void setLineItems(FormattedReceiptItems lineItems)
    {
        this.lineItems = lineItems;
    }

    public String getShopStreet()
    {
        return shopStreet;
    }

    public void setShopStreet(String shopStreet)
    {
        this.shopStreet = shopStreet;
    }

    public String getShopCity()
    {
        return shopCity;
    }

    public void setShopCity(String shopCity)
    {
        this.shopCity = shopCity;
    }

    public String getShopZipCode()
    {
        return shopZipCode;
    }

    public void setShopZipCode(String shopZipCode)
    {
        this.shopZipCode = shopZipCode;
    }

    public String getShopName()
    {
        return shopName;
    }

    public void setShopName(String shopName)
    {
        this.shopName = shopName;
    }

    public String getRetailerName()
    {
        return retailerName;
    }

    public void setRetailerName(String retailerName)
    {
        this.retailerName = retailerName;
    }

    public ReceiptTenders getReceiptTenders()
    {
        return receiptTenders;
    }

    public void setReceiptTenders(ReceiptTenders receiptTenders)
    {
        this.receiptTenders = receiptTenders;
    }

    public CustomFields getCustomFields()
    {
        return customFields;
    }

    public void setCustomFields(CustomFields customFields)
    {
        this.customFields = customFields;
    }

    public boolean isPdfAvailable()
    {
        return isPdfAvailable != null && isPdfAvailable;
    }

    public void setPdfAvailable(boolean isPdfAvailable)
    {
        this.isPdfAvailable = isPdfAvailable;
    }

    /**
     * Leaves every field null, for receipts built through the setters.
     */
    public FormattedReceipt()
    {

    }

    /**
     * Each property is read only when response.c returns true for its name, and names it rejects
     * leave the matching field null. Properties are looked up independently by name, so their
     * order in the response does not matter here.
     */
    FormattedReceipt(Object partialResponse, ExtendedSoapSerializationEnvelope envelope)
    {
        if (partialResponse != null)
        {
            // The double cast needs partialResponse to be both an a_2 and an n; anything else
            // throws ClassCastException before any field is set.
            n response = (n) (a_2) partialResponse;

            if (response.c("id"))
            {
                Object fromResponse = response.a("id");
                // getClass().equals matches o exactly, so a subclass of o falls through to the
                // instanceof check below; a null value leaves the field untouched.
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        // Text such as "42" becomes 42, while text that is not a whole number,
                        // such as "4.2" or "", makes Integer.parseInt throw NumberFormatException
                        // out of the constructor.
                        this.id = Integer.parseInt(rsString.toString());
                    }
                }
                else if (fromResponse != null && fromResponse instanceof Integer)
                {
                    // A value that is already an Integer is kept as is; values of any other type
                    // are ignored and the field stays null.
                    this.id = (Integer) fromResponse;
                }
            }
            // sum, savedAmount and paidAmount each accept either text, parsed as a BigDecimal, or
            // a BigDecimal value; any other type leaves the field null.
            if (response.c("sum"))
            {
                Object fromResponse = response.a("sum");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        // new BigDecimal keeps the scale of the text, so "12.50" becomes 12.50
                        // with scale 2, which is not equal to 12.5 under equals. Non-numeric text
                        // throws NumberFormatException.
                        this.sum = new BigDecimal(rsString
                                .toString());
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof BigDecimal)
                {
                    this.sum = (BigDecimal) fromResponse;
                }
            }
            if (response.c("savedAmount"))
            {
                Object fromResponse = response.a("savedAmount");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        // Same conversion as sum: "3.00" gives 3.00, and a BigDecimal value passes
                        // through unchanged.
                        this.savedAmount = new BigDecimal(rsString
                                .toString());
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof BigDecimal)
                {
                    this.savedAmount = (BigDecimal) fromResponse;
                }
            }

            if (response.c("paidAmount"))
            {
                Object fromResponse = response.a("paidAmount");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.paidAmount = new BigDecimal(rsString
                                .toString());
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof BigDecimal)
                {
                    this.paidAmount = (BigDecimal) fromResponse;
                }
            }
            if (response.c("currency"))
            {
                // There is no type check here: the raw value and the target class go to
                // envelope.get, and the result is cast, so a result of another type throws
                // ClassCastException.
                this.currency = (ReceiptCurrency) envelope.get(response.a("currency"), ReceiptCurrency.class);
            }

            if (response.c("receiptCancelTransactionId"))
            {
                Object fromResponse = response
                        .a("receiptCancelTransactionId");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        // Parsed the same way as id, so "1057" gives 1057 and non-numeric text
                        // throws NumberFormatException.
                        this.receiptCancelTransactionId = Integer
                                .parseInt(rsString.toString());
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof Integer)
                {
                    this.receiptCancelTransactionId = (Integer) fromResponse;
                }
            }

            if (response.c("canceled"))
            {
                Object fromResponse = response.a("canceled");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        // Boolean.valueOf gives true only for "true" in any letter case; "1",
                        // "yes" or any other text gives false, not null.
                        this.canceled = Boolean.valueOf(rsString
                                .toString());
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof Boolean)
                {
                    this.canceled = (Boolean) fromResponse;
                }
            }

            // header, footer, sessionId and the shop and retailer fields follow one pattern: an o
            // value is stored through its toString, a String value is stored directly, and
            // anything else is ignored.
            if (response.c("header"))
            {
                Object fromResponse = response.a("header");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.header = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.header = (String) fromResponse;
                }
            }

            if (response.c("footer"))
            {
                Object fromResponse = response.a("footer");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.footer = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.footer = (String) fromResponse;
                }
            }

            if (response.c("sessionId"))
            {
                Object fromResponse = response.a("sessionId");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.sessionId = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.sessionId = (String) fromResponse;
                }
            }
            if (response.c("lineItems"))
            {
                // The nested list is built by envelope.get with FormattedReceiptItems as the
                // target, and the cast result replaces the field.
                this.lineItems = (FormattedReceiptItems) envelope.get(response.a("lineItems"), FormattedReceiptItems.class);
            }
            if (response.c("shopStreet"))
            {
                Object fromResponse = response.a("shopStreet");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.shopStreet = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.shopStreet = (String) fromResponse;
                }
            }
            if (response.c("shopCity"))
            {
                Object fromResponse = response.a("shopCity");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.shopCity = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.shopCity = (String) fromResponse;
                }
            }
            if (response.c("shopZipCode"))
            {
                Object fromResponse = response.a("shopZipCode");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.shopZipCode = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.shopZipCode = (String) fromResponse;
                }
            }
            if (response.c("shopName"))
            {
                Object fromResponse = response.a("shopName");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.shopName = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.shopName = (String) fromResponse;
                }
            }
            if (response.c("retailerName"))
            {
                Object fromResponse = response.a("retailerName");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        this.retailerName = rsString.toString();
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof String)
                {
                    this.retailerName = (String) fromResponse;
                }
            }
            if (response.c("isPdfAvailable"))
            {
                Object fromResponse = response.a("isPdfAvailable");
                if (fromResponse != null
                        && fromResponse.getClass().equals(o.class))
                {
                    o rsString = (o) fromResponse;
                    if (rsString.toString() != null)
                    {
                        // Same rule as canceled: only "true", ignoring case, yields true.
                        this.isPdfAvailable = Boolean.valueOf(rsString
                                .toString());
                    }
                }
                else if (fromResponse != null
                        && fromResponse instanceof Boolean)
                {
                    this.isPdfAvailable = (Boolean) fromResponse;
                }
            }
            if (response.c("receiptTenders"))
            {
                // Like currency and lineItems, tenders and custom fields are built through
                // envelope.get rather than parsed field by field here.
                this.receiptTenders = (ReceiptTenders) envelope.get(response.a("receiptTenders"), ReceiptTenders.class);
            }
            if (response.c("customFields"))
            {
                this.customFields = (CustomFields) envelope.get(response.a("customFields"), CustomFields.class);
            }

        }
    }

    /**
     * Indexes follow getPropertyInfo, from 0 (id) to 18 (customFields); any other index returns
     * null.
     */
    @Override
    public Object getProperty(int propertyIndex)
    {
        Object propertyValue = null;
        switch (propertyIndex)
        {
            case 0:
                propertyValue = id;
                break;
            case 1:
                // Amounts go out as text through BigDecimal.toString, so 12.50 becomes "12.50",
                // which matches the STRING_CLASS declared for indexes 1 to 3. A null amount yields
                // o.NullSkip instead of null.
                propertyValue = sum != null ? sum.toString()
                        : o.NullSkip;
                break;
            case 2:
                propertyValue = savedAmount != null ? savedAmount.toString()
                        : o.NullSkip;
                break;
            case 3:
                propertyValue = paidAmount != null ? paidAmount.toString()
                        : o.NullSkip;
                break;
            case 4:
                // id, currency, canceled, header, footer, lineItems and isPdfAvailable are
                // returned as is, so null stays null, unlike the fields that fall back to
                // o.NullSkip.
                propertyValue = currency;
                break;
            case 5:
                // The Integer itself is returned, matching the INTEGER_CLASS declared for index 5.
                propertyValue = receiptCancelTransactionId != null ? receiptCancelTransactionId
                        : o.NullSkip;
                break;
            case 6:
                propertyValue = canceled;
                break;
            case 7:
                propertyValue = header;
                break;
            case 8:
                propertyValue = footer;
                break;
            case 9:
                // Null text at index 9 and at indexes 11 to 15 is replaced by o.NullSkip, while
                // header and footer at 7 and 8 stay null.
                propertyValue = sessionId != null ? sessionId
                        : o.NullSkip;
                break;
            case 10:
                propertyValue = lineItems;
                break;
            case 11:
                propertyValue = shopStreet != null ? shopStreet
                        : o.NullSkip;
                break;
            case 12:
                propertyValue = shopCity != null ? shopCity
                        : o.NullSkip;
                break;
            case 13:
                propertyValue = shopZipCode != null ? shopZipCode
                        : o.NullSkip;
                break;
            case 14:
                propertyValue = shopName != null ? shopName
                        : o.NullSkip;
                break;
            case 15:
                propertyValue = retailerName != null ? retailerName
                        : o.NullSkip;
                break;
            case 16:
                propertyValue = isPdfAvailable;
                break;
            case 17:
                // The nested lists at 17 and 18 also fall back to o.NullSkip, but lineItems at 10
                // is returned even when null.
                propertyValue = receiptTenders != null ? receiptTenders
                        : o.NullSkip;
                break;
            case 18:
                propertyValue = customFields != null ? customFields
                        : o.NullSkip;
                break;
        }
        return propertyValue;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the number of cases in getProperty and getPropertyInfo; raising it without
        // adding cases makes the extra indexes return null and leaves info unchanged for them.
        return 19;
    }

    /**
     * For each index, fills info with the property name used in the constructor, its class and an
     * empty string; the properties table is not used. Indexes outside 0 to 18 leave info as it
     * was.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info)
    {
        switch (index)
        {
            case 0:
                info.e = m.INTEGER_CLASS;
                info.a = "id";
                info.b = "";
                break;
            case 1:
                // sum, savedAmount and paidAmount are declared as STRING_CLASS, matching the text
                // that getProperty returns for them.
                info.e = m.STRING_CLASS;
                info.a = "sum";
                info.b = "";
                break;
            case 2:
                info.e = m.STRING_CLASS;
                info.a = "savedAmount";
                info.b = "";
                break;
            case 3:
                info.e = m.STRING_CLASS;
                info.a = "paidAmount";
                info.b = "";
                break;
            case 4:
                // Nested values are declared with the same classes the constructor passes to
                // envelope.get.
                info.e = ReceiptCurrency.class;
                info.a = "currency";
                info.b = "";
                break;
            case 5:
                info.e = m.INTEGER_CLASS;
                info.a = "receiptCancelTransactionId";
                info.b = "";
                break;
            case 6:
                info.e = m.BOOLEAN_CLASS;
                info.a = "canceled";
                info.b = "";
                break;
            case 7:
                info.e = m.STRING_CLASS;
                info.a = "header";
                info.b = "";
                break;
            case 8:
                info.e = m.STRING_CLASS;
                info.a = "footer";
                info.b = "";
                break;
            case 9:
                info.e = m.STRING_CLASS;
                info.a = "sessionId";
                info.b = "";
                break;
            case 10:
                info.e = FormattedReceiptItems.class;
                info.a = "lineItems";
                info.b = "";
                break;
            case 11:
                info.e = m.STRING_CLASS;
                info.a = "shopStreet";
                info.b = "";
                break;
            case 12:
                info.e = m.STRING_CLASS;
                info.a = "shopCity";
                info.b = "";
                break;
            case 13:
                info.e = m.STRING_CLASS;
                info.a = "shopZipCode";
                info.b = "";
                break;
            case 14:
                info.e = m.STRING_CLASS;
                info.a = "shopName";
                info.b = "";
                break;
            case 15:
                info.e = m.STRING_CLASS;
                info.a = "retailerName";
                info.b = "";
                break;
            case 16:
                info.e = m.BOOLEAN_CLASS;
                info.a = "isPdfAvailable";
                info.b = "";
                break;
            case 17:
                info.e = ReceiptTenders.class;
                info.a = "receiptTenders";
                info.b = "";
                break;
            case 18:
                info.e = CustomFields.class;
                info.a = "customFields";
                info.b = "";
                break;
        }
    }

    /**
     * Ignores both arguments, so values written by index are dropped.
     */
    @Override
    public void setProperty(int index, Object value)
    {

    }
}
