/*
 * Carries one payment PIN to be validated, together with its padding mode, as a single property at
 * index 0. The constructor reads the PIN and, for o values, its paddingMode attribute from an n
 * object. getProperty sends both back as one o value carrying that attribute, so the count stays 1
 * even though two fields are held.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;

public class PaymentPINValidationRequest extends a_2
    implements f, Serializable {

    private String paymentPIN;
    /**
     * Null means not set, and getProperty then sends PADDING_5.
     */
    private PaddingMode paddingMode = null;

    public PaymentPINValidationRequest() {
    }

    /**
     * A plain String supplies only the PIN and leaves paddingMode null. An unrecognised attribute
     * value also yields null through fromString.
     */
    PaymentPINValidationRequest(Object object,
                                ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n soapObject = (n)object;
            if (soapObject.c("paymentPIN")) {
                Object obj = soapObject.a("paymentPIN");
                if (obj != null && obj.getClass().equals(o.class)) {
                    o j_obj = (o)obj;
                    if (j_obj.toString() != null) {
                        this.paymentPIN = j_obj.toString();
                    }
                    if (j_obj.hasAttribute("paddingMode")) {
                        this.paddingMode = PaddingMode.fromString(j_obj.getAttributeAsString("paddingMode"));
                    }
                } else if (obj != null && obj instanceof java.lang.String) {
                    this.paymentPIN = (java.lang.String)obj;
                }
            }
        }
    }
    
    public String getPaymentPIN() {
        return this.paymentPIN;
    }
    
    public void setPaymentPIN(String paymentPIN) {
        this.paymentPIN = paymentPIN;
    }
    
    public void setPaddingMode(PaddingMode paddingMode) {
        this.paddingMode = paddingMode;
    }
    
    public PaddingMode getPaddingMode() {
        return paddingMode;
    }
    
    /* A method to get the property with the given index
     * @param propertyIndex the index
     */
    public java.lang.Object getProperty(int propertyIndex) {
        switch(propertyIndex){
            case 0:
                {
                    // Built anew on each call from the current fields, with two empty strings
                    // ahead of the PIN text. An unset mode is sent as the name PADDING_5.
                    o request = new o("", "", this.paymentPIN);
                    request.addAttribute("paddingMode", this.paddingMode == null ? PaddingMode.PADDING_5.name() : this.paddingMode);
                    return request;
                }
            default:{
                break;}
        }
        // Indices other than 0 return null.
        return null;
    }

    public int getPropertyCount() {
        return 1;
    }

    public void setProperty(int propertyIndex, java.lang.Object val) {
    }

    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1,
                                m propertyInfo) {
        // Index 0 is declared as type o to match getProperty. Other indices leave propertyInfo as
        // it was.
        switch(propertyIndex){
            case 0:
                {
                    propertyInfo.e = o.class;
                    propertyInfo.a = "paymentPIN";
                    propertyInfo.b = "";
                    break;}
            default:
                break;
        }
    }

}
