/*
 * Extends the base tender registration with a payment PIN and its padding mode. The constructor
 * lets the base read its own fields first, then reads paymentPIN and takes the padding mode from
 * an attribute on that same element. On output the PIN comes after all base properties, so its
 * index equals the base property count and getPropertyCount adds one.
 */
package com.dratarel.wsmodule.models.mobileshoppingservice;

import c.b.a.a_2;
import c.b.a.f;
import c.b.a.m;
import c.b.a.n;
import c.b.a.o;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.mobilepaymentservice.AbstractPaymentProviderTenderRegistrationBase;
import com.dratarel.wsmodule.models.mobilepaymentservice.PaddingMode;

import java.io.Serializable;
import java.util.Hashtable;

public class MobilePaymentProviderTenderRegistrationRequirement extends AbstractPaymentProviderTenderRegistrationBase  implements f, Serializable
{

    private String paymentPIN;

    public PaddingMode getPaddingMode() {
        return paddingMode;
    }

    public void setPaddingMode(PaddingMode paddingMode) {
        this.paddingMode = paddingMode;
    }

    /**
     * Null means no mode was received or set; getProperty then sends the default mode by name.
     */
    private PaddingMode paddingMode = null;

    public String getPaymentPin() {
        return paymentPIN;
    }

    public void setPaymentPin(String pin)
    {
        this.paymentPIN = pin;
    }

    public MobilePaymentProviderTenderRegistrationRequirement()
    {
        super();
    }

    MobilePaymentProviderTenderRegistrationRequirement(Object obj, ExtendedSoapSerializationEnvelope envelopeHelper) {
        super(obj, envelopeHelper);
        if(obj != null)
        {
            a_2 soap = (a_2)obj;
            n rsoap = (n) soap;

            if(rsoap.c("paymentPIN"))
            {
                Object j = rsoap.a("paymentPIN");
                // Only a value of exactly class o can carry the paddingMode attribute; a plain
                // String sets only the PIN and leaves the mode as it was.
                if(j!=null && j.getClass().equals(o.class)) {
                    o j2 = (o) j;
                    if(j2.toString() != null)
                        paymentPIN = j2.toString();
                    if(j2.hasAttribute("paddingMode")) {
                        paddingMode = PaddingMode.fromString(j2.getAttributeAsString("paddingMode"));
                    }
                }else if (j!= null && j instanceof String){
                    paymentPIN =(String)j;
                }
            }
        }
    }

    public Object getProperty(int i0) {

        Object res = null;

        // Indexes below the base count go to the base; for example, with a base count of 4, index
        // 4 yields the PIN element and 0 to 3 go to super.
        if(i0 == 0 + super.getPropertyCount()) {

            o request = new o("", "", paymentPIN);

            Object mode = paddingMode;

            // Without an explicit mode the default is sent by name
            if(mode == null) {
                mode =PaddingMode.PADDING_5.name();
            }

            request.addAttribute("paddingMode",mode);

            res = request;
        }
        else{
            res = super.getProperty(i0);
        }

        return res;
    }

    public int getPropertyCount()
    {
        return super.getPropertyCount() + 1;
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, m info)
    {
        // Uses the same index as getProperty for the PIN, then passes the call on to the base in
        // every case.
        if(index == 0 + super.getPropertyCount())
        {
            info.e = o.class;
            info.a = "paymentPIN";
            info.b = "";
        }

        super.getPropertyInfo(index, arg1, info);
    }

}
