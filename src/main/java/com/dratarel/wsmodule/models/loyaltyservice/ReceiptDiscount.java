/*
 * Adds a discount type, wire element "t", on top of the fields AbstractJAXBReceiptDiscount reads
 * and writes. The base constructor fills its fields first, then this one parses t; on output t
 * takes the slot right after the base slots, so with N base slots it sits at index N and the count
 * is N+1.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class ReceiptDiscount extends AbstractJAXBReceiptDiscount implements KvmSerializable, Serializable {
	/**
	 * Written as the enum name and read back through ReceiptDiscountType.fromString, so an unknown
	 * name leaves it null.
	 */
	public ReceiptDiscountType t;
	
	public ReceiptDiscount() {}
	
	public ReceiptDiscount(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		super(obj, envelope);
		if (obj != null) {
        	AttributeContainer mObj = (AttributeContainer) obj;
        	SoapObject innerObj = (SoapObject) mObj;
        	
        	if (innerObj.hasProperty("t")) {
        		Object objProp = innerObj.getProperty("t");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.t = ReceiptDiscountType.fromString(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof ReceiptDiscountType) {
                	this.t = (ReceiptDiscountType)objProp;
                }
        	}
		}
	}

	@Override
	public Object getProperty(int index) {
		if (index == super.getPropertyCount() + 0) {
			// A null type becomes NullSkip so no t element is written.
			return this.t != null ? this.t.toString() : SoapPrimitive.NullSkip;
		}
		return super.getProperty(index);
	}

	@Override
	public int getPropertyCount() {
		return super.getPropertyCount() + 1;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		// Fills t's info for its slot and then still calls the base with the same index.
		if (index == super.getPropertyCount() + 0) {
			info.type = PropertyInfo.STRING_CLASS;			info.name = "t";
			info.namespace = "";
		}
		super.getPropertyInfo(index, arg1, info);
	}

	@Override
	public void setProperty(int index, Object obj) {
	}
}
