/*
 * Carries an id and a text, read from a decoded element by the package-private constructor and
 * exposed at indices 0 and 1 for writing back out; it is also Serializable.
 */
package com.dratarel.wsmodule.models.retailerservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class Advertisement extends a_2 implements f, Serializable {

    public Advertisement() {}

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id){
        this.id = id;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Null data leaves both fields null. An id given as o text is parsed with parseInt, so "7"
     * becomes 7 and non-numeric text throws NumberFormatException, while a value of any other type
     * is ignored.
     */
    Advertisement(Object data, ExtendedSoapSerializationEnvelope envelope) {
        if (data == null)
            return;
        n soapObject = (n)(a_2)data;

        if (soapObject.c("id")){
            Object obj = soapObject.a("id");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    id = Integer.parseInt(primitive.toString()); }
            else if (obj != null && obj instanceof Integer){
                id = (Integer) obj; }
        }

        if (soapObject.c("text")){
            Object obj = soapObject.a("text");
            if (obj!=null && obj.getClass().equals(o.class)){
                o primitive = (o) obj;
                if(primitive.toString() != null)
                    text = primitive.toString(); }
            else if (obj != null && obj instanceof String){
                text = (String) obj; }
        }

    }

    /**
     * Unlike Action, null fields are returned as null rather than o.NullSkip; indices other than 0
     * and 1 return null.
     */
    public Object getProperty(int index) {
        return (index==0)?id:(index==1)?text:null;
    }

    public int getPropertyCount() {
        return 2;
    }

    public void setProperty(int index, Object value) {
    }

    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int index, Hashtable properties, m info) {
        // Names match those the constructor reads, and the index order matches getProperty.
        if (index==0){info.e = m.INTEGER_CLASS; info.a = "id";info.b = "";}
        if (index==1){info.e = m.STRING_CLASS; info.a = "text";info.b = "";}
    }

}
