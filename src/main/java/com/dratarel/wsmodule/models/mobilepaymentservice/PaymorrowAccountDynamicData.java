/*
 * Abstract base that adds one property, paymorrowTokenStatusUpdates, after the properties of
 * AbstractPaymentProviderTenderDynamicData. The property is read from a parsed object and exposed
 * at the index equal to the superclass count.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public abstract class PaymorrowAccountDynamicData extends AbstractPaymentProviderTenderDynamicData implements f, Serializable {

    private PaymorrowTokenStatusUpdates paymorrowTokenStatusUpdates;

    public PaymorrowTokenStatusUpdates getPaymorrowTokenStatusUpdates() {
        return paymorrowTokenStatusUpdates;
    }

    public void setPaymorrowTokenStatusUpdates(PaymorrowTokenStatusUpdates paymorrowTokenStatusUpdates) {
        this.paymorrowTokenStatusUpdates = paymorrowTokenStatusUpdates;
    }

    public PaymorrowAccountDynamicData() {
        super();
    }

    /**
     * The superclass is built with its no-argument constructor here, so only
     * paymorrowTokenStatusUpdates is read from the source. It is set only when soapObject.c is
     * true for that name.
     */
    PaymorrowAccountDynamicData(Object o, ExtendedSoapSerializationEnvelope __envelope) {
        if (o != null) {
            n soapObject = (n) (a_2) o;
            if ( soapObject.c("paymorrowTokenStatusUpdates") )
                this.paymorrowTokenStatusUpdates = (PaymorrowTokenStatusUpdates) __envelope.get(soapObject.a("paymorrowTokenStatusUpdates"), PaymorrowTokenStatusUpdates.class);

        }
    }


    @Override
    public Object getProperty(int index) {
        int j = super.getPropertyCount();
        // A null field is returned as is, with no o.NullSkip substitute. Every other index goes to
        // the superclass.
        if(index == j + 0 ) return this.paymorrowTokenStatusUpdates;

        return super.getProperty(index);
    }

    @Override
    public int getPropertyCount() {
        return super.getPropertyCount() + 1;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Index j is filled in before super.getPropertyInfo, which runs for every index, this one
        // included.
        int j = super.getPropertyCount();

        if(index == j + 0 ) {
            info.e = PaymorrowTokenStatusUpdates.class;
            info.a = "paymorrowTokenStatusUpdates";
            info.b = "";
        }

        super.getPropertyInfo(index, properties, info);
    }
}
