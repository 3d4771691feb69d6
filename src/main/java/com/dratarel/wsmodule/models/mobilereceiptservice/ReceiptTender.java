/*
 * Holds one tender of a receipt: an amount, a tender type and a display name. The package-private
 * constructor reads the three from a parsed source. getProperty returns each of them as text, or
 * o.NullSkip when it is null, and getPropertyInfo declares all three as strings under the same
 * names and indexes 0 to 2.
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

public class ReceiptTender extends a_2 implements f, Serializable
{
    /**
     * Kept as BigDecimal so the decoded scale survives, for example "25.00" keeps scale 2.
     */
    private BigDecimal              amount;
    /**
     * Read from text by TenderType.fromString and written back with name(), so a value only
     * survives a round trip when those two agree on the same strings.
     */
    private TenderType              tenderType;
    private String                  tenderName;

    public BigDecimal getAmount() {return this.amount;  }
    public void setAmount(BigDecimal amount) {this.amount = amount; }

    public TenderType getTenderType() {return this.tenderType;  }
    public void setTenderType(TenderType tenderType) {this.tenderType = tenderType; }

    public String getTenderName() {return this.tenderName;  }
    public void setTenderName(String tenderName) {this.tenderName = tenderName; }

    public ReceiptTender()
    {

    }

    ReceiptTender(Object o, ExtendedSoapSerializationEnvelope envelope)
    {
        if(o == null)
            return;
        n value = (n) (a_2) o;

        //<editor-fold desc="property : amount">
        if(value.c("amount"))
        {
            // Exact-class o text goes through new BigDecimal; an existing BigDecimal is taken as
            // is.
            Object complexType = value.a("amount");
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                // "25.00" becomes unscaled 2500 with scale 2, and "25,00" throws
                // NumberFormatException out of the constructor.
                if(j.toString() != null)
                    this.amount = new BigDecimal(j.toString());
            }
            else if(complexType != null && complexType instanceof BigDecimal)
            {
                this.amount = (BigDecimal) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : tenderType">
        if(value.c("tenderType"))
        {
            Object complexType = value.a("tenderType");
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                // What fromString returns for text it does not recognise is decided by TenderType
                // alone.
                if(j.toString() != null)
                    this.tenderType = TenderType.fromString(j.toString());
            }
            else if(complexType != null && complexType instanceof TenderType)
            {
                this.tenderType = (TenderType) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : tenderName">
        if(value.c("tenderName"))
        {
            Object complexType = value.a("tenderName");
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.tenderName = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.tenderName = (String) complexType;
            }
        }
        //</editor-fold>

    }

    @Override
    public Object getProperty(int index)
    {
        Object result;
        switch(index)
        {
            // The amount goes out via toString, so a decoded "25.00" is sent back as "25.00" with
            // its scale kept.
            case 0: result = this.amount != null ? this.amount.toString() : o.NullSkip; break;
            // The type is sent as its name() text, which is why getPropertyInfo declares it as a
            // string.
            case 1: result = this.tenderType != null ? this.tenderType.name() : o.NullSkip; break;
            case 2: result = this.tenderName != null ? this.tenderName : o.NullSkip; break;
            default: result = null;
        }
        return result;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the three cases in getProperty and getPropertyInfo.
        return 3;
    }

    @Override
    public void setProperty(int index, Object value)
    {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, m info)
    {
        switch(index)
        {
            //<editor-fold desc="property : amount">
            case 0:
                // All three are declared as strings because getProperty hands out text for each of
                // them.
                info.e = m.STRING_CLASS;
                info.a = "amount";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : tenderType">
            case 1:
                info.e = m.STRING_CLASS;
                info.a = "tenderType";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : tenderName">
            case 2:
                info.e = m.STRING_CLASS;
                info.a = "tenderName";
                info.b = "";
                break;
            //</editor-fold>

        }

    }
}
