/*
 * List of receipt discounts that converts each child element of a SOAP object through the envelope
 * and writes each entry back under the element name "d".
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ReceiptDiscounts extends Vector<ReceiptDiscount> implements KvmSerializable {

	public ReceiptDiscounts() {}	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ReceiptDiscounts(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        super();
        if (obj != null) {
        	SoapObject mObj = (SoapObject) obj;
        	int varsCount = mObj.getPropertyCount();
        	for (int i = 0; i < varsCount; i++)
        	{
        		Object objProp = mObj.getProperty(i);
        		if (objProp == null || !(objProp instanceof AttributeContainer)) continue;
        		
        		this.add((ReceiptDiscount) envelope.get((AttributeContainer)mObj.getProperty(i), ReceiptDiscount.class));
        	}
        }
	}

	@Override
	public Object getProperty(int arg0) {
		// An index at or past size() throws ArrayIndexOutOfBoundsException, as Vector.get does.
		return this.get(arg0);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		info.name = "d";
        info.type = ReceiptDiscount.class;
        info.namespace = "";
	}

	@Override
	public void setProperty(int arg0, Object arg1) {	}
}
