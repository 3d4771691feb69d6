/*
 * Models one loyalty transaction: a timestamp, an assignment type, points, title, description and
 * receipt id. The package-private element constructor reads each field from a SoapObject,
 * converting a SoapPrimitive's text or taking an object already of the field's type. getProperty
 * and getPropertyInfo list the same six fields in a fixed order for writing back out, an order
 * that differs from the declaration order.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.AttributeContainer;
import c.b.a.KvmSerializable;
import c.b.a.PropertyInfo;
import c.b.a.SoapObject;
import c.b.a.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.Helper;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

public class Transaction extends AttributeContainer implements KvmSerializable, Serializable {


    /**
     * Set from the "dateTime" input and returned at property index 0.
     */
    private Date dateTime;
    private LoyaltyAssignmentType type;
    private Integer points;
    private String title;
    private String description;
    private Integer receiptId;

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public LoyaltyAssignmentType getType() {
        return type;
    }

    public void setType(LoyaltyAssignmentType type) {
        this.type = type;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Integer receiptId) {
        this.receiptId = receiptId;
    }

    /**
     * A null element leaves all fields null; otherwise element must be a SoapObject or the cast
     * throws ClassCastException. Each field is touched only when soapEl.c returns true for its
     * name, so fields missing from the input stay null.
     */
    Transaction(Object element, ExtendedSoapSerializationEnvelope envelope) {

        if (element != null) {

            AttributeContainer soapTransaction = (AttributeContainer) element;

            SoapObject soapEl = ((SoapObject) soapTransaction);

            if (soapEl.c("dateTime")) {

                Object o = soapEl.a("dateTime");

                // Text dates are converted by Helper.ConvertFromWebService; an object that is
                // already a Date is taken as it is.
                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    if (prim.toString() != null)
                        dateTime = Helper.ConvertFromWebService(prim.toString());
                }
                else if (o != null && o instanceof Date) {
                    dateTime = (Date)o;
                }
            }

            // The input name is "assignmentType", not the field name type; the same name is used
            // again for index 5 in getPropertyInfo.
            if (soapEl.c("assignmentType")) {

                Object o = soapEl.a("assignmentType");

                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    if (prim.toString() != null)
                        type = LoyaltyAssignmentType.fromString(prim.toString());
                }
                else if (o != null && o instanceof LoyaltyAssignmentType) {
                    type = (LoyaltyAssignmentType) o;
                }
            }

            if (soapEl.c("points")) {

                Object o = soapEl.a("points");

                // Integer.parseInt turns text such as "150" into 150; non-numeric text throws
                // NumberFormatException and aborts construction.
                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    if (prim.toString() != null)
                        points = Integer.parseInt(prim.toString());
                }
                else if (o != null && o instanceof Integer) {
                    points = (Integer)o;
                }

            }

            if (soapEl.c("title")) {

                Object o = soapEl.a("title");

                // Strings are taken from the primitive's text unchanged.
                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    if (prim.toString() != null)
                        title = prim.toString();
                }
                else if (o != null && o instanceof String) {
                    title = (String)o;
                }
            }

            if (soapEl.c("description")) {

                Object o = soapEl.a("description");

                // Like title, description keeps an input value that is already a String as it is.
                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    if (prim.toString() != null)
                        description = prim.toString();
                }
                else if (o != null && o instanceof String) {
                    description = (String)o;
                }
            }

            if (soapEl.c("receiptId")) {

                Object o = soapEl.a("receiptId");

                // receiptId is parsed the same way as points, so a value like "7" becomes 7.
                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    if (prim.toString() != null)
                        receiptId = Integer.parseInt(prim.toString());
                }
                else if (o != null && o instanceof Integer) {
                    receiptId = (Integer)o;
                }
            }

        }

    }

    /**
     * Leaves every field null, for code that fills the transaction through its setters.
     */
    public Transaction() {

    }


    /**
     * Index order: 0 dateTime, 1 points, 2 title, 3 description, 4 receiptId, 5 assignment type;
     * it must stay aligned with getPropertyInfo.
     */
    @Override
    public Object getProperty(int index) {
        switch(index) {
            case 0:     return dateTime;
            case 1:      return points;
            case 2:      return title;
            // Only description and receiptId swap null for SoapPrimitive.NullSkip; the other
            // fields are returned even when null.
            case 3:      return description != null ? description : SoapPrimitive.NullSkip;
            case 4:      return receiptId != null ? receiptId : SoapPrimitive.NullSkip;
            case 5:      return type;
            default:    return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo, which is six.
        return 6;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

        // Each case pairs an index with its wire name and type; an index outside 0 to 5 matches no
        // case and leaves info unchanged.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "dateTime";
                info.namespace = "";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "points";
                info.namespace = "";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "title";
                info.namespace = "";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "description";
                info.namespace = "";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "receiptId";
                info.namespace = "";
                break;
            case 5:
                // The assignment type is declared with its enum class as type, unlike the string
                // and integer fields.
                info.type = LoyaltyAssignmentType.class;
                info.name = "assignmentType";
                info.namespace = "";
                break;
        }
    }

}
