package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Property i is list element i, so the property count and order follow the list.
 */
public class PaymentProviderTenderRegistrations extends Vector<PaymentProviderTenderRegistration> implements f {


    public PaymentProviderTenderRegistrations() {
        super();
    }

    /**
     * Children that are not a_2 instances are skipped, so the list can be shorter than the
     * source's property count. A null source gives an empty list.
     */
    PaymentProviderTenderRegistrations(Object o, ExtendedSoapSerializationEnvelope __envelope) {
        if (o != null) {
            n soapObject = (n)o;
            int p = soapObject.getPropertyCount();

            for (int i = 0; i < p; ++i) {
                Object temp = soapObject.getProperty(i);
                if(temp != null && temp instanceof a_2 ) {
                    this.add((PaymentProviderTenderRegistration) __envelope.get((a_2)soapObject.getProperty(i), PaymentProviderTenderRegistration.class));
                }
            }
        }
    }

    public Object getProperty(int i) {
        // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException from Vector.get.
        return this.get(i);
    }

    public int getPropertyCount() {
        return this.size();
    }

    public void setProperty(int index, Object value) {
    }

    /**
     * Every index gets the same name and type, because all elements share them.
     */
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        info.a = "paymentProviderTenderRegistration";
        info.e = PaymentProviderTenderRegistration.class;
        info.b = "";
    }
}
