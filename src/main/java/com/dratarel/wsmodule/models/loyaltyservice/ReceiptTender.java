/*
 * Models one tender line of a receipt: an amount, a TenderType and a tender name. The
 * package-private constructor fills the fields from a SoapObject, taking each value either as a
 * SoapPrimitive holding text or as an object already of the field's type. The getProperty and
 * getPropertyInfo pair then expose the same three fields at indices 0 to 2 for serialization.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import c.b.a.AttributeContainer;
import c.b.a.KvmSerializable;
import c.b.a.PropertyInfo;
import c.b.a.SoapObject;
import c.b.a.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Hashtable;

public class ReceiptTender implements KvmSerializable, Serializable {

    private BigDecimal amount;
    private TenderType tenderType;
    private String tenderName;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public TenderType getTenderType() {
        return tenderType;
    }

    public void setTenderType(TenderType tenderType) {
        this.tenderType = tenderType;
    }

    public String getTenderName() {
        return tenderName;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName;
    }

    /**
     * A null element leaves every field null; a non-null element must be a SoapObject or the casts
     * throw ClassCastException. Each field is set only when soapEl.c returns true for its name, so
     * fields absent from the input stay null.
     */
    ReceiptTender(Object element, ExtendedSoapSerializationEnvelope envelope) {

        if (element == null)
            return;

        AttributeContainer soapTender = (AttributeContainer) element;

        SoapObject soapEl = ((SoapObject) soapTender);

        if (soapEl.c("amount")) {

            Object o = soapEl.a("amount");

            if (o != null && o instanceof SoapPrimitive) {
                SoapPrimitive prim = (SoapPrimitive)o;
                // The text goes through new BigDecimal, so "12.50" gives 12.50 with scale 2, and
                // non-numeric text throws NumberFormatException.
                if (prim.toString() != null)
                    amount = new BigDecimal(prim.toString());
            }
            else if (o != null && o instanceof BigDecimal) {
                amount = (BigDecimal)o;
            }
        }

        if (soapEl.c("tenderType")) {

            Object o = soapEl.a("tenderType");

            if (o != null && o instanceof SoapPrimitive) {
                SoapPrimitive prim = (SoapPrimitive)o;
                // An unrecognised name makes TenderType.fromString return null, which leaves
                // tenderType null.
                if (prim.toString() != null)
                    tenderType = TenderType.fromString(prim.toString());
            }
            else if (o != null && o instanceof TenderType) {
                tenderType = (TenderType)o;
            }
        }

        if (soapEl.c("tenderName")) {

            Object o = soapEl.a("tenderName");

            if (o != null && o instanceof SoapPrimitive) {
                SoapPrimitive prim = (SoapPrimitive)o;
                if (prim.toString() != null)
                    tenderName = prim.toString();
            }
            else if (o != null && o instanceof String) {
                tenderName = (String)o;
            }
        }


    }

    /**
     * Indices must match getPropertyInfo: 0 amount, 1 tenderType, 2 tenderName; any other index
     * yields null.
     */
    @Override
    public Object getProperty(int index) {
        switch(index) {
            case 0:     return amount;
            case 1:      return tenderType;
            case 2:      return tenderName;
            default:    return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Each index sets the name and type that go with the value getProperty returns for that
        // index; indices above 2 leave info untouched.
        if(index == 0){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "amount";
            info.namespace = "";
        }
        if(index == 1){
            info.name = "tenderType";
            info.type = TenderType.class;
            info.namespace = "";
        }
        if(index == 2){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "tenderName";
            info.namespace = "";
        }
    }

}
