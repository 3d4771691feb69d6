/*
 * Wraps a single integer retailer POS transaction id, filled from a response by the constructor
 * and exposed as the one property to write out.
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

public class RetailerPOSTransactionIdentifier extends a_2 implements f, Serializable
{

    private Integer retailerPOSTransactionId;

    public Integer getRetailerPOSTransactionId(){
        return this.retailerPOSTransactionId;
    }

    public void setRetailerPOSTransactionId(Integer v){
        this.retailerPOSTransactionId = v;
    }

    public RetailerPOSTransactionIdentifier ()
    {
        super();
    }

    public RetailerPOSTransactionIdentifier (Object obj, ExtendedSoapSerializationEnvelope envelopeHelper)
    {
        super();

        if(obj != null)
        {
            a_2 soap = (a_2)obj;
            n rsoap = (n) soap;

            // Text from an o value is parsed as an integer, throwing NumberFormatException if it
            // is not numeric; an Integer is used as is, and any other type or a missing element
            // leaves the id null.
            if(rsoap.c("retailerPOSTransactionId")) {
                Object j = rsoap.a("retailerPOSTransactionId");
                if(j!=null && j.getClass().equals(o.class)) {

                    o j2 = (o) j;

                    if(j2.toString() != null)
                        this.retailerPOSTransactionId = Integer.parseInt(j2.toString());

                }else if (j!= null && j instanceof Integer){
                    this.retailerPOSTransactionId =(Integer)j;
                }
            }
        }
    }

    /**
     * Returns the id for any index, since getPropertyCount reports one property.
     */
    public Object getProperty(int i0)
    {
        return this.retailerPOSTransactionId;
    }

    public int getPropertyCount()
    {
        return 1;
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

    /**
     * Describes the single property regardless of index.
     */
    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        info.e = m.INTEGER_CLASS;
        info.a = "retailerPOSTransactionId";
        info.b = "";
    }
}
