/*
 * Holds a list of gift certificates that is read from a SOAP object and written back with every
 * element named "gc". The constructor keeps only children that are AttributeContainers and
 * converts each through the envelope.
 */
package com.dratarel.wsmodule.models;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class GiftCertificates extends Vector<GiftCertificate> implements KvmSerializable {

	public GiftCertificates() { }
	
	GiftCertificates(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
	{
		if (soapObject == null)
			return;
		SoapObject soap = (SoapObject)soapObject;
		int size = soap.getPropertyCount();
		for (int i = 0; i < size; i++)
		{
			Object ic = soap.getProperty(i);
			// Skips null children and any that are not AttributeContainers. The rest are cast to
			// GiftCertificate after envelope.get, so it must yield that type.
			if (ic == null || !(ic instanceof AttributeContainer))
				continue;
			this.add((GiftCertificate)envelope.get((AttributeContainer)soap.getProperty(i),GiftCertificate.class));
		}
	}
	
	@Override
	public Object getProperty(int index) {
		return this.get(index);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
		
	}

	/**
	 * Gives every index the same name, type and empty namespace.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "gc";
		info.type = GiftCertificate.class;
		info.namespace = "";

	}

	@Override
	public void setProperty(int index, Object value) {

	}

}
