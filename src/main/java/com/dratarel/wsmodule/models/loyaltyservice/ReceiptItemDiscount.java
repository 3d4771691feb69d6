/*
 * Adds an item discount type, element "t", after the slots of AbstractJAXBReceiptDiscount. The
 * base constructor reads its fields first, then t is parsed here; on output t sits at index N when
 * the base has N slots, making N+1 in all.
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

public class ReceiptItemDiscount extends AbstractJAXBReceiptDiscount implements KvmSerializable, Serializable {
	/**
	 * Written as the enum name and parsed back by ReceiptItemDiscountType.fromString, which
	 * returns null for a name it does not know, e.g. "GIFT_CERTIFICATE".
	 */
	public ReceiptItemDiscountType t;
	
	public ReceiptItemDiscount() {}
	
	public ReceiptItemDiscount(Object obj, ExtendedSoapSerializationEnvelope envelope) {
		super(obj, envelope);
		if (obj != null) {
        	AttributeContainer mObj = (AttributeContainer) obj;
        	SoapObject innerObj = (SoapObject) mObj;
        	
        	if (innerObj.hasProperty("t")) {
        		Object objProp = innerObj.getProperty("t");
                if (objProp != null && objProp instanceof SoapPrimitive) {
                	SoapPrimitive mjoProp = (SoapPrimitive) objProp;
                	if (mjoProp.toString() != null) {
                		this.t = ReceiptItemDiscountType.fromString(mjoProp.toString());
        			}
                } else if (objProp != null && objProp instanceof ReceiptItemDiscountType) {
                	this.t = (ReceiptItemDiscountType)objProp;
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
		// After filling t's info the base is still called with the same index.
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
