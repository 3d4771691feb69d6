/*
 * Holds a shop entry together with a tip flag and a point-of-sale name, filled from an input
 * object and read back by index. The constructor hands the nested shop entry to envelope.get, and
 * converts the two simple fields from o text or takes them when they already have their Java type.
 * getProperty and getPropertyInfo expose shop, tipAccepted and posName as indexes 0, 1 and 2.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ShopInfo extends a_2 implements f, Serializable {

    public SymbolPaymentRetailerShop shop;
    public Boolean tipAccepted;
    public String posName;

    public ShopInfo() {
    }

    public ShopInfo(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n properties         = (n) (a_2) soapObject;
            Object value = null;
            if (properties.c("shop")) {
                value = properties.a("shop");
                // No null or type check is made here, unlike the simple fields. Whatever
                // envelope.get returns is cast to SymbolPaymentRetailerShop, and a result of
                // another type throws ClassCastException.
                this.shop = (SymbolPaymentRetailerShop) envelope.get(value, SymbolPaymentRetailerShop.class);
            }
            if (properties.c("tipAccepted")) {
                value = properties.a("tipAccepted");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        // Boolean.valueOf ignores case and treats any other text as false: "TRUE"
                        // gives true, while "1" or "yes" gives false.
                        this.tipAccepted = Boolean.valueOf(primitive.toString());
                    }
                } else {
                    if ((value != null) && (value instanceof Boolean)) {
                        this.tipAccepted = (Boolean) value;
                     }
                }
            }
            if (properties.c("posName")) {
                value = properties.a("posName");
                if ((value != null) && (value.getClass().equals(o.class))) {
                    o primitive = (o) value;
                    if (primitive.toString() != null) {
                        this.posName = primitive.toString();
                    }
                } else {
                    if ((value != null) && (value instanceof String)) {
                        this.posName = (String) value;
                     }
                }
            }
        }
    }


    @Override
    public Object getProperty(int index) {
        Object res = null;
        if (index == 0) {
            // All three fields are returned as they are, so an unset field comes back as null
            // rather than o.NullSkip.
            res = this.shop;
        }
        if (index == 1) {
            res = this.tipAccepted;
        }
        if (index == 2) {
            res = this.posName;
        }
        return res;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable ns, m info) {
        if (index == 0) {
            info.e = SymbolPaymentRetailerShop.class;
            info.a   = "shop";
            info.b   = "";
        }
        if (index == 1) {
            info.e = m.BOOLEAN_CLASS;
            info.a   = "tipAccepted";
            info.b   = "";
        }
        if (index == 2) {
            info.e = m.STRING_CLASS;
            info.a   = "posName";
            info.b   = "";
        }
    }

    /**
     * Ignores its arguments, so the fields change only through the constructor or by direct
     * assignment.
     */
    @Override
    public void setProperty(int index, Object value) {}
}
