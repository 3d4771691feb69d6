/*
 * Holds a single ValidationViolation read from an n object and exposes it as the one property at
 * index 0. An o value is converted by ValidationViolation.fromString on its text, while a
 * ValidationViolation instance is stored directly. Anything else leaves the field null.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;

public class PaymentPINValidationResponse extends a_2
    implements f, Serializable {

    private ValidationViolation violation;


    public ValidationViolation getViolation() {
        return violation;
    }

    public void setViolation(ValidationViolation violation) {
        this.violation = violation;
    }

    public PaymentPINValidationResponse() {
    }

    /**
     * Nothing is read when object is null or when c does not report violation, so violation stays
     * null. What fromString gives for unknown text depends on ValidationViolation.
     */
    PaymentPINValidationResponse(Object object,
                                 ExtendedSoapSerializationEnvelope envelope) {
        if (object != null) {
            n soapObject = (n)object;
            if (soapObject.c("violation")) {
                Object obj = soapObject.a("violation");
                if (obj != null && obj.getClass().equals(o.class))
                {
                    o j_obj = (o)obj;
                    if (j_obj.toString() != null) {
                        this.violation =
                                ValidationViolation.fromString(j_obj.toString());
                    }
                }
                else if (obj != null && obj instanceof ValidationViolation) {
                    this.violation = (ValidationViolation)obj;
                }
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
                    // Returns the enum value itself, not its name; getPropertyInfo declares the
                    // matching ValidationViolation type.
                    return this.violation;
                }
            default:{
                break;}
        }
        return null;
    }

    public int getPropertyCount() {
        return 1;
    }

    public void setProperty(int propertyIndex, java.lang.Object val) {
    }

    public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1,
                                m propertyInfo) {
        // Index 0 is named violation with the ValidationViolation type. Other indices leave
        // propertyInfo untouched.
        switch(propertyIndex){
            case 0:
                {
                    propertyInfo.e = ValidationViolation.class;
                    propertyInfo.a = "violation";
                    propertyInfo.b = "";
                    break;}
            default:
                break;
        }
    }
}
