/*
 * Holds a list of gift certificates that is read from a SOAP container and written back as a
 * sequence of elements named giftCertificate. The constructor converts each complex child through
 * envelope.get, and getProperty, getPropertyCount and getPropertyInfo expose the list by position.
 */
package com.dratarel.wsmodule.models.campaignservice;

import c.b.a.PropertyInfo;
import c.b.a.PropertySerializable;
import c.b.a.SoapObject;
import c.b.a.SoapObjectBase;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.Hashtable;
import java.util.Vector;

public class CampaignGiftCertificates extends Vector<CampaignGiftCertificate> implements PropertySerializable {

	public CampaignGiftCertificates() {

	}

	@SuppressWarnings("unchecked")
	public CampaignGiftCertificates(Object item, ExtendedSoapSerializationEnvelope envelope) {
		super();

		if (item != null) {

			SoapObject soapOItem = (SoapObject) item;

			int propertyCount = soapOItem.getPropertyCount();

			for (int i = 0; i < propertyCount; i++) {
				// Children that are null or not SoapObjectBase, such as primitive text nodes, are
				// skipped, so the list can end up shorter than propertyCount.
				if (soapOItem.getProperty(i) != null && soapOItem.getProperty(i) instanceof SoapObjectBase) {
					this.add((CampaignGiftCertificate)envelope.get((SoapObjectBase) soapOItem.getProperty(i), CampaignGiftCertificate.class));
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
	public void setProperty(int index, Object value) {

	}

}
