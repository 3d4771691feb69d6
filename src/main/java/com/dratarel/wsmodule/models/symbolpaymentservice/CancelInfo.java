/*
 * Holds three BigDecimal values (amount, tip and sum), an Integer indexNumber, a SymbolImages and
 * a CancelInfoVouchers, each read by name from an n object. getProperty, getPropertyCount and
 * getPropertyInfo expose six properties in a fixed order: 0 amount, 1 tip, 2 sum, 3 indexNumber, 4
 * symbols, 5 vouchers. The three BigDecimal values are written out as text and declared as
 * m.STRING_CLASS.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class CancelInfo extends a_2 implements f, Serializable {
    public BigDecimal amount;
    public BigDecimal tip;
    public BigDecimal sum;
    public Integer indexNumber;
    public SymbolImages symbols;
    public CancelInfoVouchers vouchers;

    public CancelInfo() {
    }

    /**
     * A null soapObject leaves all six fields null.
     */
    public CancelInfo(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;

        n soap = (n) soapObject;

        if (soap.c("amount")) {
            Object obj = soap.a("amount");
            // new BigDecimal keeps the scale of the text, so "12.50" becomes 12.50 with scale 2.
            // Text that is not a number throws NumberFormatException.
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    amount = new BigDecimal(primitive.toString());
                }
            } else if (obj != null && obj instanceof BigDecimal) {
                amount = (BigDecimal) obj;
            }
        }
        if (soap.c("tip")) {
            Object obj = soap.a("tip");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    tip = new BigDecimal(primitive.toString());
                }
            } else if (obj != null && obj instanceof BigDecimal) {
                tip = (BigDecimal) obj;
            }
        }
        if (soap.c("sum")) {
            Object obj = soap.a("sum");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    sum = new BigDecimal(primitive.toString());
                }
            } else if (obj != null && obj instanceof BigDecimal) {
                sum = (BigDecimal) obj;
            }
        }

        // Parsed like the ids elsewhere: from the text of an exact o, or taken as an Integer;
        // other types leave it null.
        if (soap.c("indexNumber")) {
            Object obj = soap.a("indexNumber");
            if (obj != null && obj.getClass().equals(o.class)) {
                o primitive = (o) obj;
                if (primitive.toString() != null) {
                    indexNumber = Integer.parseInt(primitive.toString());
                }
            } else if (obj != null && obj instanceof Integer) {
                indexNumber = (Integer) obj;
            }
        }

        // symbols and vouchers are built whenever soap.c returns true, even when the value is
        // null. For a null value, CancelInfoVouchers returns early and gives an empty list.
        if (soap.c("symbols")) {
            Object obj = soap.a("symbols");
            symbols = new SymbolImages(obj, envelope);
        }

        if (soap.c("vouchers")) {
            Object obj = soap.a("vouchers");
            vouchers = new CancelInfoVouchers(obj, envelope);
        }

    }

    @Override
    public Object getProperty(int i) {
        if (i == 0) {
            // Each BigDecimal is sent as its toString text, or as o.NullSkip when null.
            // BigDecimal.toString can use exponent form, so new BigDecimal("1E+3") is written as
            // 1E+3.
            return amount != null ? amount.toString() : o.NullSkip;
        }
        if (i == 1) {
            return tip != null ? tip.toString() : o.NullSkip;
        }
        if (i == 2) {
            return sum != null ? sum.toString() : o.NullSkip;
        }
        // indexNumber, symbols and vouchers are returned as is, including null, with no NullSkip
        // substitute.
        if (i == 3) {
            return indexNumber;
        }
        if (i == 4) {
            return symbols;
        }
        if (i == 5) {
            return vouchers;
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        return 6;
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    @Override
    public void getPropertyInfo(int i, Hashtable map, m info) {
        // Types here line up with what getProperty returns: STRING_CLASS for the BigDecimal text,
        // INTEGER_CLASS for indexNumber, and VECTOR_CLASS for the two list fields.
        if (i == 0) {
            info.e = m.STRING_CLASS;
            info.a = "amount";
            info.b = "";
        }
        if (i == 1) {
            info.e = m.STRING_CLASS;
            info.a = "tip";
            info.b = "";
        }
        if (i == 2) {
            info.e = m.STRING_CLASS;
            info.a = "sum";
            info.b = "";
        }
        if (i == 3) {
            info.e = m.INTEGER_CLASS;
            info.a = "indexNumber";
            info.b = "";
        }
        if (i == 4) {
            info.e = m.VECTOR_CLASS;
            info.a = "symbols";
            info.b = "";
        }
        if (i == 5) {
            info.e = m.VECTOR_CLASS;
            info.a = "vouchers";
            info.b = "";
        }
    }
}
