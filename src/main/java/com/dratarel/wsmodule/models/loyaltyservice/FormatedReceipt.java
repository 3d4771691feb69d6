/*
 * Holds one formatted receipt from the loyalty service and converts it in both directions for
 * SOAP. The package-private constructor walks the incoming object one key at a time. It turns text
 * values into Integer, BigDecimal, Boolean or String, and hands currency, line items and tenders
 * to env or to the nested list constructors. For sending, getPropertyCount, getProperty and
 * getPropertyInfo describe the same fifteen fields at indexes 0 to 14, so index i must name the
 * same field in each. Absent keys leave fields null, and the no-argument constructor with the
 * setters builds an instance by hand.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Currency;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

/**
 *  FormatedReceipt model for LoyaltyService.
 */
public class FormatedReceipt extends a_2 implements f, Serializable
{
    // Properties.
    private Integer id;
    /**
     * Kept as BigDecimal so that an amount such as 12.50 keeps its scale. It is parsed from text
     * and sent back as text at index 1.
     */
    private BigDecimal sum;
    /**
     * Parsed and sent the same way as sum, under the key savedAmount at index 2.
     */
    private BigDecimal savedAmount;
    /**
     * Built by env.get from the raw currency value instead of being parsed here.
     */
    private Currency currency;
    private Integer receiptCancelTransactionId;
    /**
     * Read from and written under the key canceled, not cancelled. Its accessors are isCancelled
     * and setCanceled.
     */
    private Boolean cancelled;
    private String header;
    private String footer;
    private String sessionId;
    /**
     * Filled by FormatedReceiptLineItems, which keeps only the source entries that are a_2
     * instances, in their source order.
     */
    private FormatedReceiptLineItems lineItems;
    private String shopStreet;
    private String shopCity;
    /**
     * Held as a number, so text such as 01234 is stored as 1234 and sent back without the leading
     * zero.
     */
    private Integer shopZipCode;
    private String shopName;
    /**
     * Built by the ReceiptTenders constructor from the raw receiptTenders value, which is passed
     * without any null or type check.
     */
    private ReceiptTenders receiptTenders;


    // Methods.
    public FormatedReceipt() {}

    public Integer getId() { return this.id; }

    public BigDecimal getSum() { return this.sum; }

    public BigDecimal getSavedAmount() { return this.savedAmount; }

    public Currency getCurrency() { return this.currency; }

    public Integer getReceiptCancelTransactionId() { return this.receiptCancelTransactionId; }

    public Boolean isCancelled() { return this.cancelled; }

    public String getHeader() { return this.header; }

    public String getFooter() { return this.footer; }

    public String getSessionId() { return this.sessionId; }

    public FormatedReceiptLineItems getLineItems() { return this.lineItems; }

    public void setId(Integer id) { this.id = id; }

    public void setSum(BigDecimal sum) { this.sum = sum; }

    public void setSavedAmount(BigDecimal savedAmount) { this.savedAmount = savedAmount; }

    public void setCurrency(Currency currency) { this.currency = currency; }

    public void setReceiptCancelTransactionId(Integer receiptCancelTransactionId) { this.receiptCancelTransactionId = receiptCancelTransactionId; }

    public void setCanceled(Boolean cancelled) { this.cancelled = cancelled; }

    public void setHeader(String header) { this.header = header; }

    public void setFooter(String footer) { this.footer = footer; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public void setLineItems(FormatedReceiptLineItems lineItems) { this.lineItems = lineItems; }

    public String getShopStreet() { return this.shopStreet; }

    public void setShopStreet(String shopStreet) { this.shopStreet = shopStreet; }

    public String getShopCity() { return this.shopCity; }

    public void setShopCity(String shopCity) { this.shopCity = shopCity; }

    public Integer getShopZipCode() { return this.shopZipCode; }

    public void setShopZipCode(Integer shopZipCode) { this.shopZipCode = shopZipCode; }

    public String getShopName() { return this.shopName; }

    public void setShopName(String shopName) { this.shopName = shopName; }

    public ReceiptTenders getReceiptTenders() { return this.receiptTenders; }

    public void setReceiptTenders(ReceiptTenders receiptTenders) { this.receiptTenders = receiptTenders; }


    /**
     * Create FormatedReceipt by parsing Object (SoapObject).
     * @param obj   soap object to parse.
     * @param env   extended envelope for cast attributes.
     */
    @SuppressWarnings("ConstantConditions")
    FormatedReceipt(Object obj, ExtendedSoapSerializationEnvelope env)
    {
        // A null source leaves every field null, which is the same state the no-argument
        // constructor gives.
        if (obj == null) { return; }

        // The double cast throws ClassCastException unless obj is both an a_2 and an n.
        n ks = (n)(a_2) obj;

        // Each field is read only when ks.c(key) is true. An absent key leaves the field null; it
        // is neither cleared nor given a default.
        if (ks.c("id"))
        {
            Object attrRaw = ks.a("id");
            // Only a value whose class is exactly o takes this branch, and it is read through its
            // text. Because getClass().equals is used, a subclass of o falls to the next branch.
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    // parseInt throws NumberFormatException on text such as 12.0 or an empty
                    // string, and the exception propagates out of the constructor, so no object is
                    // built.
                    this.id = Integer.parseInt(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof Integer) {
                this.id = (Integer) attrRaw;
            }
        }

        if (ks.c("sum"))
        {
            Object attrRaw = ks.a("sum");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    // new BigDecimal keeps the scale of the text, so 12.50 stays 12.50 and is not
                    // equal to 12.5 under equals. Non-numeric text throws NumberFormatException.
                    this.sum = new BigDecimal(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof BigDecimal) {
                this.sum = (BigDecimal) attrRaw;
            }
        }

        if (ks.c("savedAmount"))
        {
            Object attrRaw = ks.a("savedAmount");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.savedAmount = new BigDecimal(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof BigDecimal) {
                this.savedAmount = (BigDecimal) attrRaw;
            }
        }

        if (ks.c("currency"))
        {
            Object attrRaw = ks.a("currency");
            // Unlike the scalar fields, this step checks neither null nor type. Whatever ks.a
            // returns goes to env.get, and the result is cast to Currency.
            this.currency = (Currency)env.get(attrRaw, Currency.class);
        }

        if (ks.c("receiptCancelTransactionId"))
        {
            Object attrRaw = ks.a("receiptCancelTransactionId");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.receiptCancelTransactionId = Integer.parseInt(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof Integer) {
                this.receiptCancelTransactionId = (Integer) attrRaw;
            }
        }

        // The wire key is canceled with one l, and it must match the key at index 5 of
        // getPropertyInfo.
        if (ks.c("canceled"))
        {
            Object attrRaw = ks.a("canceled");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    // Boolean.valueOf gives true only for the text true, in any letter case. Any
                    // other text, such as 1 or yes, gives false instead of an error.
                    this.cancelled = Boolean.valueOf(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof Boolean) {
                this.cancelled = (Boolean) attrRaw;
            }
        }

        if (ks.c("header"))
        {
            Object attrRaw = ks.a("header");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.header = soap.toString();
                }
            } else if (attrRaw != null && attrRaw instanceof String) {
                this.header = (String) attrRaw;
            }
        }

        if (ks.c("footer"))
        {
            Object attrRaw = ks.a("footer");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.footer = soap.toString();
                }
            } else if (attrRaw != null && attrRaw instanceof String) {
                this.footer = (String) attrRaw;
            }
        }

        if (ks.c("sessionId"))
        {
            Object attrRaw = ks.a("sessionId");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.sessionId = soap.toString();
                }
            } else if (attrRaw != null && attrRaw instanceof String) {
                this.sessionId = (String) attrRaw;
            }
        }

        if (ks.c("lineItems"))
        {
            Object attrRaw = ks.a("lineItems");

            // The nested list is built even when attrRaw is null. In that case its constructor
            // returns at once, so lineItems becomes an empty list, not null.
            this.lineItems = new FormatedReceiptLineItems(attrRaw, env);
        }

        if (ks.c("shopStreet"))
        {
            Object attrRaw = ks.a("shopStreet");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.shopStreet = soap.toString();
                }
            } else if (attrRaw != null && attrRaw instanceof String) {
                this.shopStreet = (String) attrRaw;
            }
        }

        if (ks.c("shopCity"))
        {
            Object attrRaw = ks.a("shopCity");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.shopCity = soap.toString();
                }
            } else if (attrRaw != null && attrRaw instanceof String) {
                this.shopCity = (String) attrRaw;
            }
        }

        if (ks.c("shopZipCode"))
        {
            Object attrRaw = ks.a("shopZipCode");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    // Parsed like id, as a decimal number, so the text 01234 becomes 1234.
                    this.shopZipCode = Integer.parseInt(soap.toString());
                }
            } else if (attrRaw != null && attrRaw instanceof Integer) {
                this.shopZipCode = (Integer) attrRaw;
            }
        }

        if (ks.c("shopName"))
        {
            Object attrRaw = ks.a("shopName");
            if (attrRaw != null && attrRaw.getClass().equals(o.class)) {
                o soap = (o)attrRaw;
                if (soap.toString() != null) {
                    this.shopName = soap.toString();
                }
            } else if (attrRaw != null && attrRaw instanceof String) {
                this.shopName = (String) attrRaw;
            }
        }

        if (ks.c("receiptTenders"))
        {
            Object attrRaw = ks.a("receiptTenders");
            // Built in the same way as lineItems, with the raw value passed through, null
            // included.
            this.receiptTenders = new ReceiptTenders(attrRaw, env);
        }
    }

    /**
     * Returns the value to serialize for indexes 0 to 14, in the order getPropertyInfo declares,
     * and null for any other index. Indexes 1, 2, 4, 8 and 10 to 14 return o.NullSkip in place of
     * a null field. Indexes 0, 3, 5, 6, 7 and 9 return their field as is, even when it is null.
     */
    @Override
    public Object getProperty(int paramInt)
    {
        if (paramInt == 0)
        {
            return this.id;
        }
        if (paramInt == 1)
        {
            // Amounts are sent as text, so a sum of 12.50 goes out as the string 12.50, which
            // matches the string type declared at index 1 of getPropertyInfo.
            return (this.sum != null) ? this.sum.toString() : o.NullSkip;
        }
        if (paramInt == 2)
        {
            return (this.savedAmount != null) ? this.savedAmount.toString() : o.NullSkip;
        }
        if (paramInt == 3)
        {
            return this.currency;
        }
        if (paramInt == 4)
        {
            // The Integer goes out unchanged; only an unset value is swapped for o.NullSkip.
            return (this.receiptCancelTransactionId != null) ? this.receiptCancelTransactionId : o.NullSkip;
        }
        if (paramInt == 5)
        {
            return this.cancelled;
        }
        if (paramInt == 6)
        {
            return this.header;
        }
        if (paramInt == 7)
        {
            return this.footer;
        }
        if (paramInt == 8)
        {
            return (this.sessionId != null) ? this.sessionId : o.NullSkip;
        }
        if (paramInt == 9)
        {
            // The list object itself is returned, and it can be null if the field was never set.
            return this.lineItems;
        }
        if (paramInt == 10)
        {
            return (this.shopStreet != null) ? this.shopStreet : o.NullSkip;
        }
        if (paramInt == 11)
        {
            return (this.shopCity != null) ? this.shopCity : o.NullSkip;
        }
        if (paramInt == 12)
        {
            return (this.shopZipCode != null) ? this.shopZipCode : o.NullSkip;
        }
        if (paramInt == 13)
        {
            return (this.shopName != null) ? this.shopName : o.NullSkip;
        }
        if (paramInt == 14)
        {
            return (this.receiptTenders != null) ? this.receiptTenders : o.NullSkip;
        }
        else
        {
            return null;
        }
    }

    /**
     * Must equal the number of indexes handled by getProperty and getPropertyInfo. Adding a field
     * means raising this count and adding a branch with the same index to both methods.
     */
    @Override
    public int getPropertyCount()
    {
        return 15;
    }

    /**
     * Fills prop for one index. prop.a gets the same key the constructor reads, prop.e gets a type
     * constant or class, and prop.b gets an empty string. An index outside 0 to 14 leaves prop
     * untouched.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable paramHashtable, m prop)
    {
        if (index == 0)
        {
            prop.e = m.INTEGER_CLASS;
            prop.a = "id";
            prop.b = "";
        }

        if (index == 1)
        {
            // sum and savedAmount are declared as strings because getProperty returns their
            // toString text, not the BigDecimal.
            prop.e = m.STRING_CLASS;
            prop.a = "sum";
            prop.b = "";
        }

        if (index == 2)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "savedAmount";
            prop.b = "";
        }

        if (index == 3)
        {
            prop.e = Currency.class;
            prop.a = "currency";
            prop.b = "";
        }

        if (index == 4)
        {
            prop.e = m.INTEGER_CLASS;
            prop.a = "receiptCancelTransactionId";
            prop.b = "";
        }

        if (index == 5)
        {
            prop.e = m.BOOLEAN_CLASS;
            // Uses the spelling canceled, the same key the constructor reads at its cancelled
            // step.
            prop.a = "canceled";
            prop.b = "";
        }

        if (index == 6)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "header";
            prop.b = "";
        }

        if (index == 7)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "footer";
            prop.b = "";
        }

        if (index == 8)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "sessionId";
            prop.b = "";
        }

        if (index == 9)
        {
            // lineItems and receiptTenders are declared with m.VECTOR_CLASS; lineItems is a Vector
            // of FormatedReceiptItem entries.
            prop.e = m.VECTOR_CLASS;
            prop.a = "lineItems";
            prop.b = "";
        }

        if (index == 10)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "shopStreet";
            prop.b = "";
        }

        if (index == 11)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "shopCity";
            prop.b = "";
        }

        if (index == 12)
        {
            // Declared as an integer, which matches the Integer or o.NullSkip that getProperty
            // returns at index 12.
            prop.e = m.INTEGER_CLASS;
            prop.a = "shopZipCode";
            prop.b = "";
        }

        if (index == 13)
        {
            prop.e = m.STRING_CLASS;
            prop.a = "shopName";
            prop.b = "";
        }

        if (index == 14)
        {
            prop.e = m.VECTOR_CLASS;
            prop.a = "receiptTenders";
            prop.b = "";
        }
    }

    @Override
    public void setProperty(int paramInt, Object paramObject)
    {

    }
}
