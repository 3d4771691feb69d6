/*
 * Describes a retailer entry that pairs a retailer id with a PaymentMethod. The element
 * constructor reads both values from a SoapObject, each either as a SoapPrimitive whose text is
 * parsed or as an object already of the field's type. getProperty and getPropertyInfo expose them
 * at indices 0 and 1 for writing back out.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.AttributeContainer;
import c.b.a.KvmSerializable;
import c.b.a.PropertyInfo;
import c.b.a.SoapObject;
import c.b.a.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.PaymentMethod;

import java.io.Serializable;
import java.util.Hashtable;

public class RetailerSubsidiaryCountry extends AttributeContainer implements KvmSerializable, Serializable {


    public Integer retailerId;
    public PaymentMethod paymentMethod;

    @Override
    public Object getProperty(int index) {
        switch(index) {
            case 0:     return retailerId;
            // The payment method is sent as its toString text, and a null method yields
            // SoapPrimitive.NullSkip in place of null.
            case 1:      return paymentMethod != null ? paymentMethod.toString() : SoapPrimitive.NullSkip;
            default:    return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

        // Indices 0 and 1 match getProperty; any other index leaves info as given.
        if(index == 0){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "retailerId";
            info.namespace = "";
        }
        if(index == 1){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "paymentMethod";
            info.namespace = "";
        }
    }

    public RetailerSubsidiaryCountry() {
        super();
    }

    public RetailerSubsidiaryCountry(Object element, ExtendedSoapSerializationEnvelope envelope) {
        super();
        if (element != null) {
            // A non-null element must be both an AttributeContainer and a SoapObject, or these
            // casts throw ClassCastException.
            AttributeContainer soapTransaction = (AttributeContainer) element;

            SoapObject soapEl = ((SoapObject) soapTransaction);

            if (soapEl.c("retailerId")) {

                Object o = soapEl.a("retailerId");

                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    // Integer.parseInt turns text like "42" into 42 and throws
                    // NumberFormatException on non-numeric text.
                    if (prim.toString() != null)
                        retailerId = Integer.parseInt(prim.toString());
                }
                else if (o != null && o instanceof Integer) {
                    retailerId = (Integer)o;
                }

            }

            // A field is read only when soapEl.c returns true for its name; otherwise it stays
            // null.
            if (soapEl.c("paymentMethod")) {

                Object o = soapEl.a("paymentMethod");

                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    if (prim.toString() != null)
                        paymentMethod = PaymentMethod.fromString(prim.toString());
                }
                else if (o != null && o instanceof PaymentMethod) {
                    paymentMethod = (PaymentMethod) o;
                }

            }

        }
    }

}
