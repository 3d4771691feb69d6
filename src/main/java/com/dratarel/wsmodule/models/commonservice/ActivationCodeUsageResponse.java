/*
 * Holds the result of using an activation code: an object kind and a token string. Both are read
 * from a received object and exposed as two indexed properties. The constructor maps objectType
 * text through ActivationCodeObjectType.fromString, so unrecognised text ends as null. getProperty
 * and getPropertyInfo must keep the same index order.
 */
package com.dratarel.wsmodule.models.commonservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ActivationCodeUsageResponse extends a_2 implements f,
        Serializable {


    private ActivationCodeObjectType objectType;
    private String objectCreationToken;

    public ActivationCodeObjectType getObjectType() {
        return objectType;
    }

    public void setObjectType(ActivationCodeObjectType objectType) {
        this.objectType = objectType;
    }

    public String getObjectCreationToken() {
        return objectCreationToken;
    }

    public void setObjectCreationToken(String objectCreationToken) {
        this.objectCreationToken = objectCreationToken;
    }

    public ActivationCodeUsageResponse() {
        super();
    }

    /**
     * A null soapObject leaves both fields null, keys that obj.c does not report are skipped, and
     * null values leave the field unchanged.
     */
    ActivationCodeUsageResponse (Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        if (soapObject != null) {
            n obj = (n)soapObject;
            if (obj.c("objectType")) {
                Object value = obj.a("objectType");
                if (value==null) {
                }
                else if (value.getClass().equals(o.class)) {
                    // Text such as "LoyaltyVoucher" becomes LOYALTY_VOUCHER; any other text gives
                    // null through fromString.
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        objectType = ActivationCodeObjectType.fromString(primitive.toString());
                } else if (value != null && value instanceof ActivationCodeObjectType) {
                    objectType = (ActivationCodeObjectType) value;
                }
            }
            if (obj.c("objectCreationToken")) {
                Object value = obj.a("objectCreationToken");
                if (value==null) {
                }
                else if (value.getClass().equals(o.class)) {
                    o primitive = (o) value;
                    if (primitive != null && !(primitive.toString() == null))
                        objectCreationToken = primitive.toString();
                } else if (value != null && value instanceof String) {
                    objectCreationToken = (String) value;
                }
            }
        }
    }

    /**
     * Index 0 returns the enum itself, not its text; indices other than 0 and 1 give null.
     */
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return objectType;
            case 1:
                return objectCreationToken;
        }
        return null;
    }

    public int getPropertyCount() {
        return 2;
    }

    /**
     * Index 0 sets e to the enum class, unlike the string field; indices other than 0 and 1 leave
     * info unchanged.
     */
    public void getPropertyInfo(int index, Hashtable table, m info) {
        switch(index)
        {
            case 0:
                info.e = ActivationCodeObjectType.class;
                info.a = "objectType";
                info.b = "";
                break;
            case 1:
                info.e = m.STRING_CLASS;
                info.a = "objectCreationToken";
                info.b = "";
                break;
        }
    }

    /**
     * Ignores its arguments, so nothing is stored by index.
     */
    public void setProperty(int index, Object value) {
    }

}
