/*
 * Holds a symbol string and a leftSymbol flag, read from and exposed under the keys "s" and "l".
 * The package-private constructor reads those keys from an n object, parsing text values or
 * casting values already of the field's type, and getProperty and getPropertyInfo expose the same
 * two slots at indexes 0 and 1.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Currency Info.
 */
public class Currency  extends a_2 implements f, Serializable {

    private String symbol;
    private Boolean leftSymbol;

    public Currency() { }

    public String getSymbol() {
        return symbol;
    }
    public Boolean getLeftSymbol() {
        return leftSymbol;
    }
    public void setSymbol(String value) {
        symbol = value;
    }
    public void setLeftSymbol(Boolean value) {
        leftSymbol = value;
    }


    /**
     * A null from leaves both fields null, and a from that is not an n fails the cast with
     * ClassCastException. For "l", Boolean.valueOf turns "TRUE" into true but "1" into false; a
     * value of any other type is ignored.
     */
    Currency(Object from, ExtendedSoapSerializationEnvelope envelope){
        if (from == null)
            return;
        n soapObject = (n)(a_2) from;
        if (soapObject.c("s")) {
            Object obj = soapObject.a("s");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    symbol = j.toString();
            }else if (obj != null && obj instanceof String){
                symbol = (String)obj;
            }
        }
        if (soapObject.c("l")) {
            Object obj = soapObject.a("l");
            if (obj != null && obj.getClass().equals(o.class)){
                o j = (o) obj;
                if(j.toString() != null)
                    leftSymbol = Boolean.valueOf(j.toString());
            }else if (obj != null && obj instanceof Boolean){
                leftSymbol = (Boolean)obj;
            }
        }
    }
    @Override
    public Object getProperty(int index) {
        if(index == 0)
            return symbol;
        if(index == 1)
            return leftSymbol;
        // Any index other than 0 or 1 returns null; getPropertyCount must stay 2 to match these
        // slots.
        return null;
    }
    @Override
    public int getPropertyCount() {
        return 2;
    }
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        if(index == 0){
            info.e = m.STRING_CLASS;
            info.a = "s";
            info.b = "";
        }
        if(index == 1){
            info.e = m.BOOLEAN_CLASS;
            info.a = "l";
            info.b = "";
        }
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}
