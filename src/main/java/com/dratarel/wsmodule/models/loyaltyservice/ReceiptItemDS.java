/*
 * List of item discounts that converts each child element of a SOAP object through the envelope
 * and writes each entry back under the name "d" with type ReceiptItemDiscount.
 */
package com.dratarel.wsmodule.models.loyaltyservice;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class ReceiptItemDS extends Vector<ReceiptItemDiscount> implements KvmSerializable {

	public ReceiptItemDS() {}	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ReceiptItemDS(Object obj, ExtendedSoapSerializationEnvelope envelope) {
        // Null or non-AttributeContainer children are skipped, so the list can be shorter than the
        // child count; a null obj gives an empty list.
        super();
        if (obj != null) {
        	SoapObject mObj = (SoapObject) obj;
        	int varsCount = mObj.getPropertyCount();
        	for (int i = 0; i < varsCount; i++)
        	{
        		Object objProp = mObj.getProperty(i);
        		if (objProp == null || !(objProp instanceof AttributeContainer)) continue;
        		
        		this.add((ReceiptItemDiscount) envelope.get((AttributeContainer)mObj.getProperty(i), ReceiptItemDiscount.class));
        	}
        }
	}

	@Override
	public Object getProperty(int arg0) {
		// Returns the entry itself; an index at or past size() throws, as Vector.get does.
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
        info.type = ReceiptItemDiscount.class;
        info.namespace = "";
	}

	@Override
	public void setProperty(int arg0, Object arg1) {	}
}
