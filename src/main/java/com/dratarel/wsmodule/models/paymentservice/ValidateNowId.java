/*
 * Holds the result of a check as a boolean flag and a failure count, parsed from a response object
 * and exposed by index as 0 isValid and 1 failuresCount. The constructor reads each key only when
 * soapObject.c reports it and parses o values from their text. getPropertyCount returns 2 to match
 * the two indexes handled in getProperty and getPropertyInfo.
 */
package com.dratarel.wsmodule.models.paymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ValidateNowId extends a_2 implements f, Serializable {

    /**
     * Primitive, so a key that soapObject.c does not report leaves it false rather than null.
     */
    private boolean isValid;
    private Integer failuresCount;

    public ValidateNowId() {
    }

    public boolean isValid() {
        return isValid;
    }

    public Integer getFailuresCount() {
        return failuresCount;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public void setFailuresCount(Integer failuresCount) {
        this.failuresCount = failuresCount;
    }

    /**
     * Package-private; a null response leaves isValid false and failuresCount null.
     */
    ValidateNowId(Object response, ExtendedSoapSerializationEnvelope envelope) {
        if (response != null) {
            n soapObject = (n) response;
            if (soapObject.c("isValid")) {
                Object obj = soapObject.a("isValid");
                if (obj != null && obj.getClass().equals(o.class)) {
                    o primitive = (o) obj;
                    if (primitive.toString() != null) {
                        // Boolean.valueOf ignores case, so "true" and "TRUE" give true, while any
                        // other text, such as "1" or "yes", gives false without throwing.
                        isValid = Boolean.valueOf(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Boolean) {
                    isValid = (Boolean) obj;
                }
            }
            if (soapObject.c("failuresCount")) {
                Object obj = soapObject.a("failuresCount");
                if (obj != null && obj.getClass().equals(o.class)) {
                    o primitive = (o) obj;
                    if (primitive.toString() != null) {
                        // Text such as "3" becomes 3, and non-numeric text throws
                        // NumberFormatException out of the constructor.
                        failuresCount = Integer.parseInt(primitive.toString());
                    }
                } else if (obj != null && obj instanceof Integer) {
                    failuresCount = (Integer) obj;
                }
            }
        }

    }

    @Override
    public Object getProperty(int index) {
        if (index == 0) {
            // Autoboxed to Boolean, so index 0 never returns null, unlike failuresCount at index
            // 1.
            return isValid;
        }
        if (index == 1) {
            return failuresCount;
        }
        // Indexes other than 0 and 1 return null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        if (index == 0) {
            info.e = m.BOOLEAN_CLASS;
            info.a = "isValid";
            info.b = "";
        }
        if (index == 1) {
            info.e = m.INTEGER_CLASS;
            info.a = "failuresCount";
            info.b = "";
        }
    }
}
