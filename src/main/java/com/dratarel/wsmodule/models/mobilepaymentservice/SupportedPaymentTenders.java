/*
 * Models a list of SupportedPaymentTender items as a Vector that the serialization envelope reads
 * one element per index. The constructor keeps only incoming properties that are a_2 instances and
 * has the envelope build a SupportedPaymentTender from each, preserving input order. getProperty
 * and getPropertyCount read the vector directly, so getProperty throws for an index outside 0 to
 * size minus 1.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class SupportedPaymentTenders extends Vector<SupportedPaymentTender> implements f {

    public SupportedPaymentTenders() {
        
    }

    SupportedPaymentTenders(Object object, ExtendedSoapSerializationEnvelope serializationEnvelope) {
        if(object != null) {
            n rootObj = (n) object;
            for(int i = 0; i < rootObj.getPropertyCount(); i++) {
                Object j = rootObj.getProperty(i);
                if(j != null && j instanceof a_2) {
                    this.add((SupportedPaymentTender) serializationEnvelope.get((a_2) rootObj.getProperty(i), SupportedPaymentTender.class));
                }
            }
        }
    }

    @Override
    public Object getProperty(int i) {
        return get(i);
    }

    @Override
    public int getPropertyCount() {
        return size();
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        propertyInfo.a = "supportedPaymentTender";
        propertyInfo.e = SupportedPaymentTender.class;
        propertyInfo.b = "";
    }
}
