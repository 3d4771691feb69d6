/*
 * Requests a shopping token for a retailer shop, optionally with a payment provider tender
 * registration requirement. The constructor reads the shop id as an integer and builds the nested
 * requirement through envelopeHelper.get; getProperty returns them in that order as indexes 0 and
 * 1.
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

public class ShoppingTokenRequest extends a_2 implements f, Serializable
{

    private Integer retailerShopId;

    public Integer getRetailerShopId(){
        return this.retailerShopId;
    }

    public void setRetailerShopId(Integer v){
        this.retailerShopId = v;
    }

    /**
     * Read from and described under the element name paymentProviderTenderRegistrationRequirement,
     * not the field name.
     */
    private MobilePaymentProviderTenderRegistrationRequirement mobilePaymentProviderTenderRegistrationRequirement;

    public MobilePaymentProviderTenderRegistrationRequirement getMobilePaymentProviderTenderRegistrationRequirement(){
        return this.mobilePaymentProviderTenderRegistrationRequirement;
    }

    public void setMobilePaymentProviderTenderRegistrationRequirement(MobilePaymentProviderTenderRegistrationRequirement v){
        this.mobilePaymentProviderTenderRegistrationRequirement = v;
    }

    public ShoppingTokenRequest ()
    {
        super();
    }

    public ShoppingTokenRequest (Object obj, ExtendedSoapSerializationEnvelope envelopeHelper)
    {
        super();

        if(obj != null)
        {
            a_2 soap = (a_2)obj;
            n rsoap = (n) soap;

            // Text from an o value must be numeric or Integer.parseInt throws
            // NumberFormatException; an Integer is used directly; other types leave the id null.
            if(rsoap.c("retailerShopId")) {
                Object j = rsoap.a("retailerShopId");
                if(j!=null && j.getClass().equals(o.class)) {

                    o j2 = (o) j;

                    if(j2.toString() != null)
                        this.retailerShopId = Integer.parseInt(j2.toString());

                }else if (j!= null && j instanceof Integer){
                    this.retailerShopId =(Integer)j;
                }
            }

            // Skipped when the element is absent, leaving the requirement null.
            if(rsoap.c("paymentProviderTenderRegistrationRequirement")) {
                this.mobilePaymentProviderTenderRegistrationRequirement = (MobilePaymentProviderTenderRegistrationRequirement)envelopeHelper.get(rsoap.a("paymentProviderTenderRegistrationRequirement"), MobilePaymentProviderTenderRegistrationRequirement.class);
            }
        }
    }

    public Object getProperty(int i0)
    {
        switch(i0){
            // The shop id is returned even when null, while an unset requirement is replaced by
            // o.NullSkip.
            case 0: return this.retailerShopId;
            case 1: return this.mobilePaymentProviderTenderRegistrationRequirement != null?this.mobilePaymentProviderTenderRegistrationRequirement: o.NullSkip;
        }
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
     * Index 0 describes the shop id as an integer and index 1 the requirement under the same
     * element name the constructor reads; other indexes leave info unchanged.
     */
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        switch(index){
            case 0:
                info.e = m.INTEGER_CLASS;
                info.a = "retailerShopId";
                info.b = "";
                break;
            case 1:
                info.e = MobilePaymentProviderTenderRegistrationRequirement.class;
                info.a = "paymentProviderTenderRegistrationRequirement";
                info.b = "";
                break;
        }
    }
}
