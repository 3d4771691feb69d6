/*
 * Asks for a cancel token by pointing to a transaction through either or both of two identifiers.
 * The constructor builds each nested identifier through envelopeHelper.get with its target class,
 * and getProperty returns o.NullSkip in place of an identifier that is unset.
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

public class ShoppingCancelTokenRequest extends a_2 implements f, Serializable
{

    /**
     * Optional; null unless set or present in the response.
     */
    private ReceiptIdentifier receiptIdentifier;
    public ReceiptIdentifier getReceiptIdentifier(){
        return this.receiptIdentifier;
    }
    public void setReceiptIdentifier(ReceiptIdentifier v){
        this.receiptIdentifier = v;
    }

    private RetailerPOSTransactionIdentifier retailerPOSTransactionIdentifier;
    public RetailerPOSTransactionIdentifier getRetailerPOSTransactionIdentifier(){
        return this.retailerPOSTransactionIdentifier;
    }
    public void setRetailerPOSTransactionIdentifier(RetailerPOSTransactionIdentifier v){
        this.retailerPOSTransactionIdentifier = v;
    }

    public ShoppingCancelTokenRequest ()
    {
        super();
    }

    public ShoppingCancelTokenRequest (Object obj, ExtendedSoapSerializationEnvelope envelopeHelper)
    {
        super();

        if(obj != null)
        {
            a_2 soap = (a_2)obj;
            n rsoap = (n) soap;

            // Each identifier is read only when its element is present; otherwise the field stays
            // null.
            if(rsoap.c("receiptIdentifier")) {
                this.receiptIdentifier = (ReceiptIdentifier)envelopeHelper.get(rsoap.a("receiptIdentifier"), ReceiptIdentifier.class);
            }

            if(rsoap.c("retailerPOSTransactionIdentifier")) {
                this.retailerPOSTransactionIdentifier = (RetailerPOSTransactionIdentifier)envelopeHelper.get(rsoap.a("retailerPOSTransactionIdentifier"), RetailerPOSTransactionIdentifier.class);
            }
        }
    }

    public Object getProperty(int i0)
    {
        switch(i0){
            // With only a receipt identifier set, index 0 returns that ReceiptIdentifier and index
            // 1 returns o.NullSkip instead of null.
            case 0: return this.receiptIdentifier != null?this.receiptIdentifier: o.NullSkip;
            case 1: return this.retailerPOSTransactionIdentifier != null?this.retailerPOSTransactionIdentifier: o.NullSkip;
        }
        // Indexes other than 0 and 1 return null.
        return null;
    }

    public int getPropertyCount()
    {
        return 2;
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

    /**
     * The order here, receipt identifier then POS transaction identifier, must match getProperty;
     * other indexes leave info untouched.
     */
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        switch(index){
            case 0:
                info.e = ReceiptIdentifier.class;
                info.a = "ReceiptIdentifier";
                info.b = "";
                break;
            case 1:
                info.e = RetailerPOSTransactionIdentifier.class;
                info.a = "RetailerPOSTransactionIdentifier";
                info.b = "";
                break;
        }
    }
}
