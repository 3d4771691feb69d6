/*
 * Holds a currency symbol string and a boxed positionLeft flag. The package-private constructor
 * fills them from a parsed source. getProperty and getPropertyInfo expose them by index, 0 for
 * symbol and 1 for positionLeft, and the count of 2 in getPropertyCount must stay in step with
 * both.
 */
package com.dratarel.wsmodule.models.mobilereceiptservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ReceiptCurrency extends a_2 implements f, Serializable
{
    private String                  symbol;
    /**
     * Stays null when the source has no positionLeft entry or its value matches neither branch.
     */
    private Boolean                 positionLeft;

    public String getSymbol() {return this.symbol;  }
    /**
     * Returns the boxed value, null included, so unboxing it straight into a boolean can throw
     * NullPointerException.
     */
    public Boolean isPositionLeft() {return this.positionLeft;  }
    public void setSymbol(String symbol) {this.symbol = symbol; }
    /**
     * This setter writes positionLeft even though its name differs from the field's.
     */
    public void setLeftSymbol(Boolean left) {this.positionLeft = left; }

    public ReceiptCurrency()
    {

    }

    /**
     * A null source leaves both fields null; otherwise the source must cast to n.
     */
    ReceiptCurrency(Object o, ExtendedSoapSerializationEnvelope envelope)
    {
        if(o == null)
            return;
        n value = (n) (a_2) o;

        //<editor-fold desc="property : symbol">
        if(value.c("symbol"))
        {
            Object complexType = value.a("symbol");
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.symbol = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.symbol = (String) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : positionLeft">
        if(value.c("positionLeft"))
        {
            Object complexType = value.a("positionLeft");
            // Text goes through Boolean.valueOf, so only "true" in any letter case gives true and
            // every other text gives false.
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.positionLeft = Boolean.valueOf(j.toString());
            }
            else if(complexType != null && complexType instanceof Boolean)
            {
                this.positionLeft = (Boolean) complexType;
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
            // Both fields are returned as is, null included, without any o.NullSkip substitution.
            case 0: result = this.symbol; break;
            case 1: result = this.positionLeft; break;
            default: result = null;
        }
        return result;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the two cases handled in getProperty and getPropertyInfo.
        return 2;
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
            //<editor-fold desc="property : symbol">
            case 0:
                info.e = m.STRING_CLASS;
                info.a = "symbol";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : positionLeft">
            case 1:
                info.e = m.BOOLEAN_CLASS;
                info.a = "positionLeft";
                info.b = "";
                break;
            //</editor-fold>

        }

    }
}
