/*
 * Adds one Boolean property, paymentEnabled, after the properties of
 * AbstractPaymentUserAuthenticationRequest. The constructor lets the parent read its own fields
 * first and then reads paymentEnabled. The indexed methods subtract the parent's property count,
 * so this class's property sits right after the inherited ones and every lower index is handed to
 * the parent.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;

public class PaymentEnablingSetRequest 
    extends AbstractPaymentUserAuthenticationRequest
    implements f, Serializable {
    
    private Boolean paymentEnabled;

    public Boolean getPaymentEnabled() {
        return paymentEnabled;
    }

    public void setPaymentEnabled(Boolean paymentEnabled) {
        this.paymentEnabled = paymentEnabled;
    }

    public PaymentEnablingSetRequest() {
    }

    /**
     * A value of type o is parsed with Boolean's string constructor, so "true" in any letter case
     * gives true and any other text, such as "1" or "yes", gives false. A Boolean is taken as is,
     * and a missing field stays null.
     */
    PaymentEnablingSetRequest(Object object,
                              ExtendedSoapSerializationEnvelope envelope) {
        super(object, envelope);
        
        if (object != null) {
            n soapObject = (n)object;
            if (soapObject.c("paymentEnabled")) {
                Object obj = soapObject.a("paymentEnabled");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j_obj = (o)obj;
                    if (j_obj.toString() != null) {
                        this.paymentEnabled =
                                new Boolean(j_obj.toString()).booleanValue();
                    }
                }
                else if (obj != null && obj instanceof java.lang.Boolean) {
                    this.paymentEnabled = (java.lang.Boolean)obj;
                }
            }
        }
    }

    /* A method to get the property with the given index
     * @param propertyIndex the index
     */
    @Override
    public java.lang.Object getProperty(int propertyIndex) {
        // For example, with a parent count of 3, index 3 gives offset 0 and returns
        // paymentEnabled, while indices 0 to 2 give negative offsets and go to super.
        switch(propertyIndex - super.getPropertyCount() ){
            case 0:
                {   
                    return this.paymentEnabled;
                }
            default:{
                break;}
        }
        return super.getProperty(propertyIndex);
    }

    @Override
    public int getPropertyCount() {
        // One more than the parent, so the extra offset-0 index is reachable.
        return super.getPropertyCount() + 1;
    }

    @Override
    public void setProperty(int propertyIndex, java.lang.Object val) {
    }

    @Override
    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1,
                                m propertyInfo) {
        // The index offset works as in getProperty. The parent's method is then called for every
        // index, including this class's own.
        switch(propertyIndex - super.getPropertyCount() ){
            case 0:
                {   
                    propertyInfo.e = m.BOOLEAN_CLASS;
                    propertyInfo.a = "paymentEnabled";
                    propertyInfo.b = "";
                    break;
                }
            default:
                break;
        }
        super.getPropertyInfo(propertyIndex, arg1, propertyInfo);
    }

}
