/*
 * Carries a voucher activation request: a loyalty voucher id and an instance count. It can be
 * filled through setters or from a SoapObject via the element constructor, which takes each value
 * either as a SoapPrimitive whose text is parsed or as an Integer. getProperty and getPropertyInfo
 * expose both at indices 0 and 1 for serialization.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.AttributeContainer;
import c.b.a.KvmSerializable;
import c.b.a.PropertyInfo;
import c.b.a.SoapObject;
import c.b.a.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;

public class VoucherActivationRequest extends AttributeContainer implements KvmSerializable {

    public VoucherActivationRequest() {
        super();
    }

    public Integer getLoyaltyVoucherId() {
        return loyaltyVoucherId;
    }

    public void setLoyaltyVoucherId(Integer loyaltyVoucherId) {
        this.loyaltyVoucherId = loyaltyVoucherId;
    }

    public Integer getInstancesCount() {
        return instancesCount;
    }

    public void setInstancesCount(Integer instancesCount) {
        this.instancesCount = instancesCount;
    }

    private Integer loyaltyVoucherId;
    private Integer instancesCount;

    /**
     * A null element leaves both fields null; a non-null element must be a SoapObject, or the cast
     * throws ClassCastException.
     */
    public VoucherActivationRequest(Object element, ExtendedSoapSerializationEnvelope envelope) {
        if (element != null) {
            AttributeContainer soapL = (AttributeContainer) element;

            SoapObject soapEl = ((SoapObject) soapL);

            if (soapEl.c("loyaltyVoucherId")) {

                Object o = soapEl.a("loyaltyVoucherId");

                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    // Integer.parseInt turns "3" into 3 and throws NumberFormatException on
                    // non-numeric text, stopping construction.
                    if (prim.toString() != null)
                        loyaltyVoucherId = Integer.parseInt(prim.toString());
                }
                else if (o != null && o instanceof Integer) {
                    loyaltyVoucherId = (Integer)o;
                }
            }

            if (soapEl.c("instancesCount")) {

                Object o = soapEl.a("instancesCount");

                // instancesCount follows the same rules; if soapEl.c does not return true for the
                // name, the field stays null.
                if (o != null && o instanceof SoapPrimitive) {
                    SoapPrimitive prim = (SoapPrimitive)o;
                    if (prim.toString() != null)
                        instancesCount = Integer.parseInt(prim.toString());
                }
                else if (o != null && o instanceof Integer) {
                    instancesCount = (Integer)o;
                }
            }
        }
    }

    @Override
    public Object getProperty(int index) {
        // Both values may be null, and unlike several other models here they are returned as null
        // rather than SoapPrimitive.NullSkip.
        switch(index) {
            case 0:     return loyaltyVoucherId;
            case 1:      return instancesCount;
            default:    return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void setProperty(int index, Object value) {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Both indices are typed INTEGER_CLASS; any index other than 0 or 1 leaves info unchanged.
        if(index == 0){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "loyaltyVoucherId";
            info.namespace = "";
        }
        if(index == 1){
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "instancesCount";
            info.namespace = "";
        }
    }
}
