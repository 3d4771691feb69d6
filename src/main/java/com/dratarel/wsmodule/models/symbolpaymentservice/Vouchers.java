/*
 * A list of GiftCertificate entries that is also a SOAP property container, so one object is
 * filled from a reply record and written back as one element per entry.
 */
package com.dratarel.wsmodule.models.symbolpaymentservice;

import c.b.a.PropertyContainer;
import c.b.a.PropertyDescriptor;
import c.b.a.SoapRecord;
import c.b.a.SoapStruct;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.GiftCertificate;

import java.util.Hashtable;
import java.util.Vector;

public class Vouchers extends Vector<GiftCertificate> implements PropertyContainer {

	public Vouchers() {
		super();
	}

	/**
	 * Converts each SoapStruct property through the envelope into a GiftCertificate and skips null
	 * and non-struct properties. A record of five properties with one text entry therefore gives
	 * four vouchers, and a null input gives an empty list.
	 */
	public Vouchers(Object input, ExtendedSoapSerializationEnvelope envelope) {
		super();
		if(input!=null)
		{
			SoapRecord record = (SoapRecord)input;
			int size = record.getPropertyCount();
			for (int i=0;i<size;i++) {
				Object property = record.getProperty(i);
				if (property!=null && property instanceof SoapStruct) {
					add((GiftCertificate)envelope.get((SoapStruct)record.getProperty(i), GiftCertificate.class));
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		return get(index);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyDescriptor info) {
		// Every element gets the name voucher and the GiftCertificate type, whatever its index.
		info.name = "voucher";
		info.type = GiftCertificate.class;
		info.namespace= "";
	}

	@Override
	public void setProperty(int index, Object value) {

	}

}
