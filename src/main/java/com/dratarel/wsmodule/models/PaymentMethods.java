/*
 * Collects PaymentMethod values from an incoming n object by passing each a_2 property's toString
 * text through PaymentMethod.fromString. The values are exposed by position, and every position is
 * described under the single name paymentMethod.
 */
package com.dratarel.wsmodule.models;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class PaymentMethods extends Vector<PaymentMethod> implements f {
    public PaymentMethods() {
    }

    public PaymentMethods(Object obj, ExtendedSoapSerializationEnvelope soapEnvelope) {
        if (obj != null) {
            n soapObj = (n) obj;
            int cnt = soapObj.getPropertyCount();
            for (int i = 0; i < cnt; i++) {
                if (soapObj.getProperty(i) != null
                        && soapObj.getProperty(i) instanceof a_2) {
                    // fromString returns null for unmatched text, and that null is still added, so
                    // the list may hold null elements.
                    this.add(PaymentMethod.fromString(((a_2) soapObj.getProperty(i)).toString()));
                }
            }
        }
    }

    @Override
    public Object getProperty(int i) {
        // Relies on Vector.get, so i must be at least 0 and below size().
        return this.get(i);
    }

    @Override
    public int getPropertyCount() {
        return this.size();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void getPropertyInfo(int i, Hashtable properties, m pi) {
        pi.a = "paymentMethod";
        pi.e = PaymentMethod.class;
        pi.b = "";
    }


    @Override
    public void setProperty(int i, Object value) {
    }

}
