/*
 * Carries an old and a new payment PIN, each with its own padding mode, as two properties appended
 * after those of AbstractPaymentUserAuthenticationRequest. Both reading from an n object and
 * writing through getProperty treat each PIN as an o value that holds the PIN text and a
 * paddingMode attribute. The offset by the parent's property count puts oldPaymentPIN at the first
 * index after the inherited ones and newPaymentPIN at the next. getProperty, getPropertyInfo and
 * getPropertyCount all rely on that order.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;

public class PaymentPINChangeRequest 
    extends AbstractPaymentUserAuthenticationRequest
    implements f, Serializable {
    
    private String oldPaymentPIN;
    /**
     * Null means not set, and getProperty then sends PADDING_5 for this PIN.
     */
    private PaddingMode oldPinPaddingMode;
    private String newPaymentPIN;
    private PaddingMode newPinPaddingMode;
    
    public void setOldPaymentPIN(String oldPaymentPIN) {
        this.oldPaymentPIN = oldPaymentPIN;
    }

    public String getOldPaymentPIN() {
        return oldPaymentPIN;
    }

    public void setOldPinPaddingMode(PaddingMode oldPinPaddingMode) {
        this.oldPinPaddingMode = oldPinPaddingMode;
    }

    public PaddingMode getOldPinPaddingMode() {
        return oldPinPaddingMode;
    }

    public void setNewPaymentPIN(String newPaymentPIN) {
        this.newPaymentPIN = newPaymentPIN;
    }

    public String getNewPaymentPIN() {
        return newPaymentPIN;
    }

    public void setNewPinPaddingMode(PaddingMode newPinPaddingMode) {
        this.newPinPaddingMode = newPinPaddingMode;
    }

    public PaddingMode getNewPinPaddingMode() {
        return newPinPaddingMode;
    }


    public PaymentPINChangeRequest() {
    }

    /**
     * The parent reads its fields first. For each PIN, an o value gives both the text and, when
     * present, the paddingMode attribute; fromString turns an unknown mode name into null. A plain
     * String gives only the PIN and leaves its mode null.
     */
    PaymentPINChangeRequest(Object object, ExtendedSoapSerializationEnvelope envelope) {
        super(object, envelope);
        if (object != null) {
            n soapObject = (n)object;
            if (soapObject.c("oldPaymentPIN")) {
                Object obj = soapObject.a("oldPaymentPIN");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j_obj = (o)obj;
                    if (j_obj.toString() != null) {
                        this.oldPaymentPIN = j_obj.toString();
                    }
                    
                    if (j_obj.hasAttribute("paddingMode")) {
                        this.oldPinPaddingMode = PaddingMode.fromString(j_obj.getAttributeAsString("paddingMode"));
                    }
                }
                else if (obj != null && obj instanceof java.lang.String) {
                    this.oldPaymentPIN = (java.lang.String)obj;
                }
            }
            if (soapObject.c("newPaymentPIN")) {
                Object obj = soapObject.a("newPaymentPIN");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j_obj = (o)obj;
                    if (j_obj.toString() != null) {
                        this.newPaymentPIN = j_obj.toString();
                    }
                    
                    if (j_obj.hasAttribute("paddingMode")) {
                        this.newPinPaddingMode = PaddingMode.fromString(j_obj.getAttributeAsString("paddingMode"));
                    }
                }
                else if (obj != null && obj instanceof java.lang.String) {
                    this.newPaymentPIN = (java.lang.String)obj;
                }
            }
        }
    }

    /* A method to get the property with the given index
     * @param propertyIndex the index
     */
    @Override
    public java.lang.Object getProperty(int propertyIndex) {
        switch(propertyIndex - super.getPropertyCount() ){
            case 0:
                {   
                    // Builds a fresh o on each call, with two empty strings ahead of the PIN text,
                    // then adds the paddingMode attribute. An unset mode is sent as the name
                    // PADDING_5.
                    o request = new o("", "", this.oldPaymentPIN);
                    request.addAttribute("paddingMode", this.oldPinPaddingMode == null ? PaddingMode.PADDING_5.name() : this.oldPinPaddingMode);
                    return request;
                }
            case 1:
                {   
                    // Same as case 0, but for the new PIN and its own mode. The two modes are
                    // independent, so setting one does not fill the other.
                    o request = new o("", "", newPaymentPIN);
                    request.addAttribute("paddingMode", this.newPinPaddingMode == null ? PaddingMode.PADDING_5.name() : this.newPinPaddingMode);
                    return request;
                }
            default:{
                break;}
        }
        // Negative offsets, which are indices belonging to the parent, and any index past the two
        // PINs end up here.
        return super.getProperty(propertyIndex);
    }

    @Override
    public int getPropertyCount() {
        // Two more than the parent, matching offsets 0 and 1 above.
        return super.getPropertyCount() + 2;
    }

    @Override
    public void setProperty(int propertyIndex, java.lang.Object val) {
    }

    @Override
    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1,
                                m propertyInfo) {
        // Both PIN entries are declared with type o rather than string, matching the o values that
        // getProperty returns.
        switch(propertyIndex - super.getPropertyCount() ){
            case 0:
                {   
                    propertyInfo.e = o.class;
                    propertyInfo.a = "oldPaymentPIN";
                    propertyInfo.b = "";
                    break;
                }
            case 1:
                {   
                    propertyInfo.e = o.class;
                    propertyInfo.a = "newPaymentPIN";
                    propertyInfo.b = "";
                    break;
                }
            default:
                break;
        }
        super.getPropertyInfo(propertyIndex, arg1, propertyInfo);
    }

}
