/*
 * Wraps a single integer receipt id, read from a response in the constructor and written back as
 * its only property.
 */
package com.dratarel.wsmodule.models.mobileshoppingservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ReceiptIdentifier extends a_2 implements f, Serializable
{

    private Integer receiptId;

    public Integer getReceiptId(){
        return this.receiptId;
    }

    public void setReceiptId(Integer v){
        this.receiptId = v;
    }

    public ReceiptIdentifier ()
    {
        super();
    }

    public ReceiptIdentifier (Object obj, ExtendedSoapSerializationEnvelope envelopeHelper)
    {
        super();

        if(obj != null)
        {
            a_2 soap = (a_2)obj;
            n rsoap = (n) soap;

            // The id is parsed from the text of an o value or taken directly from an Integer; any
            // other type leaves it null, and non-numeric text makes Integer.parseInt throw
            // NumberFormatException.
            if(rsoap.c("receiptId")) {
                Object j = rsoap.a("receiptId");
                if(j!=null && j.getClass().equals(o.class)) {

                    o j2 = (o) j;

                    if(j2.toString() != null)
                        this.receiptId = Integer.parseInt(j2.toString());

                }else if (j!= null && j instanceof Integer){
                    this.receiptId =(Integer)j;
                }
            }
        }
    }

    /**
     * The index is ignored because there is just one property; the value may be null if none was
     * set.
     */
    public Object getProperty(int i0)
    {
        return this.receiptId;
    }

    public int getPropertyCount()
    {
        return 1;
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        info.e = m.INTEGER_CLASS;
        info.a = "receiptId";
        info.b = "";
    }
}
