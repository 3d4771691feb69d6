/*
 * Holds a shopping token together with when it was created and until when it is valid, built from
 * a response or through setters and written back as three properties. The constructor reads the
 * elements by name one after another; getProperty and getPropertyInfo share the index order
 * created, validTill, token, so reordering one without the other mismatches values and names.
 */
package com.dratarel.wsmodule.models.mobileshoppingservice;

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

public class ShoppingToken extends a_2 implements f, Serializable
{

    /**
     * Null until set or read from the response.
     */
    private Date created;
    public Date getCreated(){
        return this.created;
    }
    public void setCreated(Date v){
        this.created = v;
    }

    private Date validTill;
    public Date getValidTill(){
        return this.validTill;
    }
    public void setValidTill(Date v){
        this.validTill = v;
    }

    private String token;
    public String getToken(){
        return this.token;
    }
    public void setToken(String v){
        this.token = v;
    }

    public ShoppingToken ()
    {
        super();
    }

    public ShoppingToken (Object obj, ExtendedSoapSerializationEnvelope envelopeHelper)
    {
        super();

        if(obj != null)
        {
            a_2 soap = (a_2)obj;
            n rsoap = (n) soap;

            // An o value is converted from its text by Helper.ConvertFromWebService; a Date is
            // used directly; anything else, or an absent element, leaves the field null.
            if(rsoap.c("created")) {
                Object j = rsoap.a("created");
                if(j!=null && j.getClass().equals(o.class)) {

                    o j2 = (o) j;

                    if(j2.toString() != null)
                        this.created = Helper.ConvertFromWebService(j2.toString());

                }else if (j!= null && j instanceof Date){
                    this.created =(Date)j;
                }
            }

            // Same rule as created: text is converted, a Date is taken as is.
            if(rsoap.c("validTill")) {
                Object j = rsoap.a("validTill");
                if(j!=null && j.getClass().equals(o.class)) {

                    o j2 = (o) j;

                    if(j2.toString() != null)
                        this.validTill = Helper.ConvertFromWebService(j2.toString());

                }else if (j!= null && j instanceof Date){
                    this.validTill =(Date)j;
                }
            }

            // The token is stored as plain text; an o value contributes its toString.
            if(rsoap.c("token")) {
                Object j = rsoap.a("token");
                if(j!=null && j.getClass().equals(o.class)) {

                    o j2 = (o) j;

                    if(j2.toString() != null)
                        this.token = j2.toString();

                }else if (j!= null && j instanceof String){
                    this.token =(String)j;
                }
            }
        }
    }

    /**
     * Index 2 returns the token; indexes past 2 or below 0 fall through to null.
     */
    public Object getProperty(int i0)
    {
        switch(i0){
            case 0: return this.created;
            case 1: return this.validTill;
            case 2: return this.token;
        }
        return null;
    }

    public int getPropertyCount()
    {
        return 3;
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

    /**
     * Unknown indexes leave info as passed in, so callers should stay within getPropertyCount.
     */
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        switch(index){
            case 0:
                info.e = m.STRING_CLASS;
                info.a = "created";
                info.b = "";
                break;
            case 1:
                info.e = m.STRING_CLASS;
                info.a = "validTill";
                info.b = "";
                break;
            case 2:
                info.e = m.STRING_CLASS;
                info.a = "token";
                info.b = "";
                break;
        }
    }
}
