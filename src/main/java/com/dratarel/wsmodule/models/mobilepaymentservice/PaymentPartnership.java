/*
 * Describes one payment partnership as three indexed properties: a retailer country id, a
 * PaymentProvider and a nested SupportedPaymentTenders. The constructor reads each of them by name
 * from an n object. The two scalars are taken from o text or from an already typed value, and the
 * nested one is passed to the envelope's get together with its target class. getProperty sends the
 * provider as its constant name, while the tenders go out as the object itself.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.PaymentProvider;

import java.io.Serializable;

public class PaymentPartnership extends a_2
    implements f, Serializable {

    /**
     * Boxed so that a missing value stays null rather than becoming 0.
     */
    private Integer retailerCountryId;
    private PaymentProvider paymentProvider;
    private SupportedPaymentTenders supportedPaymentTenders;

    public Integer getRetailerCountryId() {
        return retailerCountryId;
    }

    public void setRetailerCountryId(Integer retailerCountryId) {
        this.retailerCountryId = retailerCountryId;
    }

    public PaymentProvider getPaymentProvider() {
        return paymentProvider;
    }

    public void setPaymentProvider(PaymentProvider paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public SupportedPaymentTenders getSupportedPaymentTenders() {
        return supportedPaymentTenders;
    }

    public void setSupportedPaymentTenders(SupportedPaymentTenders supportedPaymentTenders) {
        this.supportedPaymentTenders = supportedPaymentTenders;
    }


    public PaymentPartnership() {
    }

    /**
     * Each field is filled only when c reports its name. A null object leaves all three null.
     */
    PaymentPartnership(Object object,
                       ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n soapObject = (n)object;
            if (soapObject.c("retailerCountryId")) {
                Object obj = soapObject.a("retailerCountryId");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j_obj = (o)obj;
                    if (j_obj.toString() != null) {
                        // new Integer parses decimal text, so "42" gives 42. Non-numeric or blank
                        // text throws NumberFormatException out of this constructor.
                        this.retailerCountryId =
                                new Integer(j_obj.toString()).intValue();
                    }
                }
                else if (obj != null && obj instanceof java.lang.Integer) {
                    this.retailerCountryId = (java.lang.Integer)obj;
                }
            }
            if (soapObject.c("paymentProvider")) {
                Object obj = soapObject.a("paymentProvider");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j_obj = (o)obj;
                    if (j_obj.toString() != null) {
                        // Unknown text is handled by PaymentProvider.fromString, and its result is
                        // stored as is.
                        this.paymentProvider =
                                PaymentProvider.fromString(j_obj.toString());
                    }
                }
                else if (obj != null && obj instanceof PaymentProvider) {
                    this.paymentProvider = (PaymentProvider)obj;
                }
            }
            if (soapObject.c("supportedPaymentTenders")) {
                // The raw value is passed straight to envelope.get with the target class and the
                // result is cast, so the conversion of the nested object is decided by the
                // envelope.
                this.supportedPaymentTenders =
                        (SupportedPaymentTenders)envelope.get(soapObject.a("supportedPaymentTenders"),
                                SupportedPaymentTenders.class);
            }
        }
    }

    /* A method to get the property with the given index
     * @param propertyIndex the index
     */
    public java.lang.Object getProperty(int propertyIndex) {
        switch(propertyIndex){
            case 0:
                {
                    return this.retailerCountryId;
                }
            case 1:
                {
                    // Sent as the constant name, which matches the string type given for index 1.
                    // An unset paymentProvider is sent as null, like the other properties.
                    return this.paymentProvider != null ? this.paymentProvider.name() : null;
                }
            case 2:
                {
                    return this.supportedPaymentTenders;
                }
            default:{
                break;}
        }
        // Indices outside 0 to 2 return null.
        return null;
    }

    public int getPropertyCount() {
        return 3;
    }

    public void setProperty(int propertyIndex, java.lang.Object val) {
    }

    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1,
                                m propertyInfo) {
        // Index 0 is an integer, 1 a string and 2 a SupportedPaymentTenders. This order must stay
        // in step with getProperty.
        switch(propertyIndex){
            case 0:
                {
                    propertyInfo.e = m.INTEGER_CLASS;
                    propertyInfo.a = "retailerCountryId";
                    propertyInfo.b = "";
                    break;}
            case 1:
                {
                    propertyInfo.e = m.STRING_CLASS;
                    propertyInfo.a = "paymentProvider";
                    propertyInfo.b = "";
                    break;}
            case 2:
                {
                    propertyInfo.e = SupportedPaymentTenders.class;
                    propertyInfo.a = "supportedPaymentTenders";
                    propertyInfo.b = "";
                    break;}
            default:
                break;
        }
    }
}
