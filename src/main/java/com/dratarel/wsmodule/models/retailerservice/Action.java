/*
 * Holds a business object type, an id and a message text for one action, filled through the
 * setters or from a decoded element passed with the envelope. The reading constructor fetches each
 * named value and converts it. getProperty, getPropertyCount and getPropertyInfo expose the same
 * three values at indices 0 to 2 for writing back out, so the index order in those three methods
 * must stay aligned.
 */
package com.dratarel.wsmodule.models.retailerservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;

/**
 * This class is used to connect Actions with BusinessObjects.
 *
 */

public class Action extends a_2 implements f {

    public Action() { }
    private BusinessObjectType businessObjectType;
    public BusinessObjectType getBusinessObjectType() {
        return businessObjectType;
    }
    public void setBusinessObjectType(BusinessObjectType businessObjectType) { this.businessObjectType = businessObjectType; }
    private Integer businessObjectId;
    public Integer getBusinessObjectId() {
        return businessObjectId;
    }
    public void setBusinessObjectId(Integer businessObjectId) { this.businessObjectId = businessObjectId; }
    private String messageText;
    public String getMessageText() {
        return messageText;
    }
    public void setMessageText(String messageText) { this.messageText = messageText; }

    /**
     * Null data leaves all fields null. Otherwise data must be an n or the cast throws
     * ClassCastException. Each name is read only when c reports it, and a value that is neither an
     * o nor already of the field's type leaves that field null.
     */
    public Action(Object data, ExtendedSoapSerializationEnvelope envelope) {
        if (data == null)
            return;
        n soapObject = (n)(a_2)data;

        if (soapObject.c("businessObjectType")){
            Object obj = soapObject.a("businessObjectType");
            // The class must be exactly o, not a subclass. Its text goes through fromString, so
            // "MESSAGE" gives MESSAGE, while "message" or an unknown name gives null.
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    businessObjectType = BusinessObjectType.fromString(primitive.toString()); }
            else if (obj != null && obj instanceof BusinessObjectType){
                businessObjectType = (BusinessObjectType) obj; }
        }

        if (soapObject.c("businessObjectId")){
            Object obj = soapObject.a("businessObjectId");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                // Text such as "42" parses to 42; empty or non-numeric text makes parseInt throw
                // NumberFormatException out of the constructor.
                if(primitive.toString() != null)
                    businessObjectId = Integer.parseInt(primitive.toString()); }
            else if (obj != null && obj instanceof Integer){
                businessObjectId = (Integer) obj; }
        }

        if (soapObject.c("messageText")){
            Object obj = soapObject.a("messageText");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    messageText = primitive.toString(); }
            else if (obj != null && obj instanceof String){
                messageText = (String) obj; }
        }

    }

    /**
     * Index 0 sends the enum's name as text, matching the string type declared for it in
     * getPropertyInfo. A null field yields o.NullSkip instead of null, and any index past 2
     * returns null.
     */
    public Object getProperty(int index) {
        return (index==0)?businessObjectType!=null?businessObjectType.toString():o.NullSkip:(index==1)?businessObjectId!=null?businessObjectId:o.NullSkip:(index==2)?messageText!=null?messageText:o.NullSkip:null;
    }

    public int getPropertyCount() {
        return 3;
    }

    public void setProperty(int index, Object value) {
    }

    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Each index sets info.a to the name the constructor reads; an index outside 0 to 2 leaves
        // info unchanged.
        if (index==0){info.e = m.STRING_CLASS; info.a = "businessObjectType";info.b = "";}
        if (index==1){info.e = m.INTEGER_CLASS; info.a = "businessObjectId";info.b = "";}
        if (index==2){info.e = m.STRING_CLASS; info.a = "messageText";info.b = "";}
    }

}
