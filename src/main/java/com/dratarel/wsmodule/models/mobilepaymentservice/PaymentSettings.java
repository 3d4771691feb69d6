/*
 * Holds a payment status, an authentication failure count and a PIN-set flag, read from a parsed
 * object and exposed as three fixed properties. For each value, the constructor accepts either an
 * o, whose text is parsed into the field's type, or an object already of that type. getProperty
 * and getPropertyInfo share the index order 0 to 2.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class PaymentSettings extends a_2 implements f, Serializable {

    /**
     * All three are nullable wrappers. A field stays null when its element is absent, or when it
     * holds neither an o nor a value of the field's type.
     */
    private UserPaymentStatus paymentStatus;
    private Integer paymentAuthenticationFailuresCount;
    private Boolean paymentPinSet;

    public UserPaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(UserPaymentStatus paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Integer getPaymentAuthenticationFailuresCount() {
        return paymentAuthenticationFailuresCount;
    }

    public void setPaymentAuthenticationFailuresCount(Integer paymentAuthenticationFailuresCount) {
        this.paymentAuthenticationFailuresCount = paymentAuthenticationFailuresCount;
    }

    public Boolean isPaymentPinSet() {
        return paymentPinSet;
    }

    public void setPaymentPINSet(Boolean paymentPinSet) {
        this.paymentPinSet = paymentPinSet;
    }

    public PaymentSettings() {
        // nothing to do here
    }

    /**
     * This class extends a_2 directly and reads every property itself. A non-null source must be
     * an n, or the cast throws ClassCastException.
     */
    PaymentSettings(Object source, ExtendedSoapSerializationEnvelope __envelope) {

        if (source != null) {
            n soapObject = (n) (a_2) source;

            if ( soapObject.c("paymentStatus") ) {
                Object temp = soapObject.a("paymentStatus");
                // The class test is exact, so an instance of a subclass of o skips this branch.
                if(temp != null && temp.getClass().equals(o.class)) {
                    o primitive = (o) temp;
                    if (primitive.toString() != null) {
                        this.paymentStatus = UserPaymentStatus.fromString(primitive.toString());
                    }
                }else if(temp != null && temp instanceof UserPaymentStatus) {
                    this.paymentStatus = (UserPaymentStatus) temp;
                }
            }
            if ( soapObject.c("paymentAuthenticationFailuresCount") ) {
                Object temp = soapObject.a("paymentAuthenticationFailuresCount");
                if(temp != null && temp.getClass().equals(o.class)) {
                    o primitive = (o) temp;
                    if (primitive.toString() != null) {
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // decimal integer, such as "3.0" or "abc", and that exception leaves the
                        // constructor.
                        this.paymentAuthenticationFailuresCount = Integer.parseInt(primitive.toString());
                    }
                }else if(temp != null && temp instanceof Integer) {
                    this.paymentAuthenticationFailuresCount = (Integer) temp;
                }
            }
            // This element name, paymentPINSet, must match the name getPropertyInfo gives for
            // index 2.
            if ( soapObject.c("paymentPINSet") ) {
                Object temp = soapObject.a("paymentPINSet");
                if(temp != null && temp.getClass().equals(o.class)) {
                    o primitive = (o) temp;
                    if (primitive.toString() != null) {
                        // Boolean.valueOf yields true only for "true" in any letter case. "1",
                        // "yes" or any other text gives false, never null.
                        this.paymentPinSet = Boolean.valueOf(primitive.toString());
                    }
                }else if(temp != null && temp instanceof Boolean) {
                    this.paymentPinSet = (Boolean) temp;
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Index order must match getPropertyInfo: 0 is the status, 1 the failure count and 2 the
        // PIN flag. Any other index returns null, and null fields are also returned as null.
        switch (index) {
            case 0:
                return this.paymentStatus;
            case 1:
                return this.paymentAuthenticationFailuresCount;
            case 2:
                return this.paymentPinSet;
        }
        return null;

    }

    @Override
    public int getPropertyCount() {
        // The count is fixed at three, so adding a field means updating this count, getProperty
        // and getPropertyInfo together.
        return 3;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        switch (index) {
            case 0:
                info.e = UserPaymentStatus.class;
                info.a = "paymentStatus";
                info.b = "";
                break;
            case 1:
                // The count and flag use m.INTEGER_CLASS and m.BOOLEAN_CLASS rather than
                // Integer.class and Boolean.class. An index outside 0 to 2 leaves info untouched.
                info.e = m.INTEGER_CLASS;
                info.a = "paymentAuthenticationFailuresCount";
                info.b = "";
                break;
            case 2:
                info.e = m.BOOLEAN_CLASS;
                info.a = "paymentPINSet";
                info.b = "";
                break;
        }
    }
}
