/*
 * Holds one status change record of six fields and converts it to and from the serialization
 * envelope's property form. The package-private constructor reads each field by name from the
 * incoming object. getProperty and getPropertyInfo expose the same six fields at fixed indexes 0
 * to 5, so both switch statements and getPropertyCount must stay aligned when a field is added.
 * Dates travel as text: they are parsed with Helper.ConvertFromWebService on the way in and
 * formatted with Helper.getDateFormat on the way out.
 */
package com.dratarel.wsmodule.models.mobilepaymentservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class PaymorrowTokenStatusUpdate extends a_2 implements f, Serializable {

    private String statusChangeId;
    /**
     * Held as a Date but described to the envelope as a string type at index 1, because it is
     * written out as formatted text.
     */
    private Date updatedDateTime;
    private Boolean latestStatusInd;
    private String paymentMethodType;
    private String status;
    private String statusReason;

    public String getStatusChangeId() {
        return statusChangeId;
    }

    public void setStatusChangeId(String statusChangeId) {
        this.statusChangeId = statusChangeId;
    }

    public Date getUpdatedDateTime() {
        return updatedDateTime;
    }

    public void setUpdatedDateTime(Date updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    public Boolean getLatestStatusInd() {
        return latestStatusInd;
    }

    public void setLatestStatusInd(Boolean latestStatusInd) {
        this.latestStatusInd = latestStatusInd;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public PaymorrowTokenStatusUpdate() {

    }

    /**
     * Every field follows one pattern, and it is read only when c returns true for its name. An o
     * value is converted from its toString text, a value already of the field's type is used
     * directly, and anything else leaves the field null. No setter is called here, so fields
     * absent from the input simply stay null.
     */
    PaymorrowTokenStatusUpdate(Object object, ExtendedSoapSerializationEnvelope serializationEnvelope) {
        if (object != null) {
            n rootObj = (n) object;
            if (rootObj.c("statusChangeId")) {
                Object j = rootObj.a("statusChangeId");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2 != null && j2.toString() != null)
                        statusChangeId = j2.toString();
                } else if (j != null && j instanceof String) {
                    statusChangeId = (String) j;
                }
            }
            if (rootObj.c("updatedDateTime")) {
                Object j = rootObj.a("updatedDateTime");
                // Text goes through Helper.ConvertFromWebService, while an incoming Date instance
                // is stored without conversion.
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2 != null && j2.toString() != null)
                        updatedDateTime = Helper.ConvertFromWebService(j2.toString());
                } else if (j != null && j instanceof Date) {
                    updatedDateTime = (Date) j;
                }
            }
            if (rootObj.c("latestStatusInd")) {
                Object j = rootObj.a("latestStatusInd");
                // Boolean.parseBoolean gives true only for the text "true" in any letter case. Any
                // other text, such as "1" or "yes", becomes false, never null; null is kept only
                // when the element is absent or of another type.
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2 != null && j2.toString() != null)
                        latestStatusInd = Boolean.parseBoolean(j2.toString());
                } else if (j != null && j instanceof Boolean) {
                    latestStatusInd = (Boolean) j;
                }
            }
            if (rootObj.c("paymentMethodType")) {
                Object j = rootObj.a("paymentMethodType");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2 != null && j2.toString() != null)
                        paymentMethodType = j2.toString();
                } else if (j != null && j instanceof String) {
                    paymentMethodType = (String) j;
                }
            }
            if (rootObj.c("status")) {
                Object j = rootObj.a("status");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2 != null && j2.toString() != null)
                        status = j2.toString();
                } else if (j != null && j instanceof String) {
                    status = (String) j;
                }
            }
            if (rootObj.c("statusReason")) {
                Object j = rootObj.a("statusReason");
                if (j != null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if (j2 != null && j2.toString() != null)
                        statusReason = j2.toString();
                } else if (j != null && j instanceof String) {
                    statusReason = (String) j;
                }
            }
        }
    }

    /**
     * A null field returns o.NullSkip instead of null, and an index outside 0 to 5 returns null.
     * For example, with updatedDateTime set, index 1 returns the text produced by
     * Helper.getDateFormat rather than the Date object.
     */
    @Override
    public Object getProperty(int i) {
        Object retVal;
        switch (i) {
            case 0:
                retVal = (statusChangeId != null ? statusChangeId : o.NullSkip);
                break;
            case 1:
                retVal = (updatedDateTime != null ? Helper.getDateFormat().format(updatedDateTime) : o.NullSkip);
                break;
            case 2:
                retVal = (latestStatusInd != null ? latestStatusInd : o.NullSkip);
                break;
            case 3:
                retVal = (paymentMethodType != null ? paymentMethodType : o.NullSkip);
                break;
            case 4:
                retVal = (status != null ? status : o.NullSkip);
                break;
            case 5:
                retVal = (statusReason != null ? statusReason : o.NullSkip);
                break;
            default:
                retVal = null;
        }
        return retVal;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of indexes handled in getProperty and getPropertyInfo.
        return 6;
    }

    @Override
    public void setProperty(int i, Object o) {

    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, m propertyInfo) {
        // Index 1 is declared as a string type to match the formatted date text from getProperty,
        // and index 2 is the only boolean. Indexes outside 0 to 5 leave propertyInfo unchanged.
        switch (i) {
            case 0:
                propertyInfo.e = m.STRING_CLASS;
                propertyInfo.a = "statusChangeId";
                propertyInfo.b = "";
                break;
            case 1:
                propertyInfo.e = m.STRING_CLASS;
                propertyInfo.a = "updatedDateTime";
                propertyInfo.b = "";
                break;
            case 2:
                propertyInfo.e = m.BOOLEAN_CLASS;
                propertyInfo.a = "latestStatusInd";
                propertyInfo.b = "";
                break;
            case 3:
                propertyInfo.e = m.STRING_CLASS;
                propertyInfo.a = "paymentMethodType";
                propertyInfo.b = "";
                break;
            case 4:
                propertyInfo.e = m.STRING_CLASS;
                propertyInfo.a = "status";
                propertyInfo.b = "";
                break;
            case 5:
                propertyInfo.e = m.STRING_CLASS;
                propertyInfo.a = "statusReason";
                propertyInfo.b = "";
                break;
        }
    }
}
