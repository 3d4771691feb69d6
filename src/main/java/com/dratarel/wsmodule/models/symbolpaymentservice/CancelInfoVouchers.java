/*
 * Holds BigDecimal values parsed from the children of an n object and exposes them by position,
 * through the Vector it extends, to the f property methods.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

public class CancelInfoVouchers extends Vector<BigDecimal> implements f {
    public CancelInfoVouchers() {
    }

    /**
     * Only a_2 children are kept, each converted with new BigDecimal from its toString text. A
     * child whose text is not a number throws NumberFormatException and stops the loop. Null input
     * gives an empty list.
     */
    public CancelInfoVouchers(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject == null)
            return;

        n soap = (n) soapObject;
        int cnt = soap.getPropertyCount();
        for (int ii = 0; ii < cnt; ii++) {
            Object obj = soap.getProperty(ii);
            if (obj != null && obj instanceof a_2) {
                a_2 voucherAmount = (a_2) soap.getProperty(ii);
                add(new BigDecimal(voucherAmount.toString()));
            }
        }

    }

    @Override
    public Object getProperty(int i) {
        // Delegates to Vector.get, which throws ArrayIndexOutOfBoundsException outside 0 to
        // size()-1.
        return this.get(i);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @Override
    public void setProperty(int i, Object value) {
    }

    @Override
    public void getPropertyInfo(int i, Hashtable map, m info) {
        // Every entry shares the name voucherAmount and is declared as BigDecimal.class.
        info.a = "voucherAmount";
        info.e = BigDecimal.class;
        info.b = "";
    }
}
