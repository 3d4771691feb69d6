/*
 * Holds one key and value pair of strings. The package-private constructor reads them from a
 * parsed source, and getProperty and getPropertyInfo send them back out under the names key and
 * value at indexes 0 and 1.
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

public class ReceiptCustomField extends a_2 implements f, Serializable
{
    private String                  key;
    private String                  value;

    public String getKey() {return this.key;  }
    public void setKey(String key) {this.key = key; }

    public String getValue() {return this.value;  }
    public void setValue(String value) {this.value = value; }

    public ReceiptCustomField()
    {

    }

    ReceiptCustomField(Object o, ExtendedSoapSerializationEnvelope envelope)
    {
        if(o == null)
            return;
        // This local named value hides the field value inside the constructor, so the field is
        // written through this.value below; without this. the assignment would target the local n
        // and would not compile.
        n value = (n) (a_2) o;

        //<editor-fold desc="property : key">
        if(value.c("key"))
        {
            // Accepts the text of an exact o instance or an existing String; anything else leaves
            // key null.
            Object complexType = value.a("key");
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.key = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.key = (String) complexType;
            }
        }
        //</editor-fold>

        //<editor-fold desc="property : value">
        if(value.c("value"))
        {
            Object complexType = value.a("value");
            if(complexType != null && complexType.getClass().equals(o.class))
            {
                o j = (o) complexType;
                if(j.toString() != null)
                    this.value = j.toString();
            }
            else if(complexType != null && complexType instanceof String)
            {
                this.value = (String) complexType;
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
            // Null fields go out as o.NullSkip, so an unset key or value is never returned as a
            // raw null.
            case 0: result = this.key != null ? this.key : o.NullSkip; break;
            case 1: result = this.value != null ? this.value : o.NullSkip; break;
            default: result = null;
        }
        return result;
    }

    @Override
    public int getPropertyCount()
    {
        // Must match the two cases in getProperty and getPropertyInfo.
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
            //<editor-fold desc="property : key">
            case 0:
                // Both entries are declared as strings, matching the String values that
                // getProperty returns.
                info.e = m.STRING_CLASS;
                info.a = "key";
                info.b = "";
                break;
            //</editor-fold>

            //<editor-fold desc="property : value">
            case 1:
                info.e = m.STRING_CLASS;
                info.a = "value";
                info.b = "";
                break;
            //</editor-fold>

        }

    }
}
