/*
 * Extends Receipt with two collection properties, a ReceiptItems list "is" and a ReceiptDiscounts
 * list "ds". The element constructor lets Receipt read its own fields first and then builds both
 * lists from the same SoapObject. The property methods append the two lists after the superclass's
 * properties.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.AttributeContainer;
import c.b.a.KvmSerializable;
import c.b.a.PropertyInfo;
import c.b.a.SoapObject;
import c.b.a.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class SingleReceipt extends Receipt implements KvmSerializable, Serializable {

    public ReceiptItems _is;

    public ReceiptDiscounts ds;

    public SingleReceipt(Object element, ExtendedSoapSerializationEnvelope envelope) {
        super(element, envelope);
        if (element != null) {

            AttributeContainer receipt = (AttributeContainer) element;
            SoapObject soapEl = ((SoapObject) receipt);
            if (soapEl.c("is")) {
                Object o = (soapEl.a("is"));
                _is = new ReceiptItems(o, envelope);
            }
            if (soapEl.c("ds")) {
                Object o = (soapEl.a("ds"));
                ds = new ReceiptDiscounts(o, envelope);
            }
        }
    }

    public SingleReceipt() {

    }



    @Override
    public Object getProperty(int index) {
        // The new properties sit right after the superclass's: if super.getPropertyCount() is 10,
        // index 10 returns _is, index 11 returns ds, and indices 0 to 9 fall through to Receipt.
        int param = super.getPropertyCount();
        if(index == param + 0){
            return _is;
        }
        param++;
        if(index == param){
            // A missing discount list becomes SoapPrimitive.NullSkip, while _is is returned as it
            // is even when null.
            return ds != null ? ds : SoapPrimitive.NullSkip;
        }
        return super.getProperty(index);
    }

    @Override
    public int getPropertyCount() {
        return super.getPropertyCount() + 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable params, PropertyInfo info) {

        int param = super.getPropertyCount();
        if(index == param + 0){
            // Both lists are declared VECTOR_CLASS, matching the Vector subclasses that
            // getProperty returns.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "is";
            info.namespace = "";
        }
        param++;
        if(index == param){
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "ds";
            info.namespace = "";
        }

        super.getPropertyInfo(index, params, info);
    }

    @Override
    public void setProperty(int index, Object value) {

    }

}
