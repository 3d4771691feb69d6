/*
 * Holds the result of the gift-certificate lookup as a list of CampaignGiftCertificate items built
 * from a SOAP container. Each complex child is converted through envelope.get, and any other child
 * is skipped. The serialization methods expose the items by position, all under the element name
 * giftCertificate, and setProperty ignores writes.
 */
package com.dratarel.wsmodule.models.campaignservice;

import c.b.a.PropertyInfo;
import c.b.a.PropertySerializable;
import c.b.a.SoapObject;
import c.b.a.SoapObjectBase;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class GetGiftCertificateInfosResponse extends Vector<CampaignGiftCertificate> implements PropertySerializable {

	public GetGiftCertificateInfosResponse() { }

	@SuppressWarnings("unchecked")
	public GetGiftCertificateInfosResponse(Object item, ExtendedSoapSerializationEnvelope envelope) {
		super();

		// A null item leaves the response empty, while a non-null item that is not a SoapObject
		// fails the cast with ClassCastException.
		if (item != null) {

			SoapObject soapOItem = (SoapObject) item;

			int propertyCount = soapOItem.getPropertyCount();

			for (int i = 0; i < propertyCount; i++) {
				if (soapOItem.getProperty(i) != null && soapOItem.getProperty(i) instanceof SoapObjectBase) {
					this.add((CampaignGiftCertificate) envelope.get((SoapObjectBase) soapOItem.getProperty(i), CampaignGiftCertificate.class));
				}
			}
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

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "giftCertificate";
		info.type = CampaignGiftCertificate.class;
		info.namespace = "";
	}

	@Override
	public void setProperty(int index, Object value) {  }

}
