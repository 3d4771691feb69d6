/*
 * A Vector of PaymentPartnership that also exposes its elements as indexed properties, one per
 * element, all under the name paymentPartnership. The constructor walks every property of an
 * incoming n object, skips entries that are null or not an a_2, and adds whatever envelope.get
 * returns for each of the others.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Vector;

public class PaymentPartnerships extends Vector<PaymentPartnership>
                                 implements f {

    public PaymentPartnerships() {
    }

    PaymentPartnerships(Object object,
                        ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n soapArray = (n)object;
            int propCount = soapArray.getPropertyCount();
            for (int i = 0; i < propCount; i++) {
                Object prop = soapArray.getProperty(i);
                if(prop == null  || ! (prop instanceof a_2))
                    continue;
                // Fetches property i a second time and casts the envelope's result to
                // PaymentPartnership before adding it.
                add((PaymentPartnership)envelope.get((a_2)soapArray.getProperty(i),
                                                    PaymentPartnership.class));
            }
        }
    }

    public java.lang.Object getProperty(int propertyIndex) {
        // An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException from Vector.get.
        return get(propertyIndex);
    }

    public int getPropertyCount() {
        return size();
    }

    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1,
                                m propertyInfo) {
        // Every index gets the same name and type, because all elements share one type.
        propertyInfo.a = "paymentPartnership";
        propertyInfo.e = PaymentPartnership.class;
        propertyInfo.b = "";
    }

    public void setProperty(int arg0, java.lang.Object arg1) {

    }
}
