/*
 * Holds the request parameters for a gift-certificate lookup: a country code, a paging offset and
 * limit, and any number of shop ids, serialized as one flat list of properties. Indexes 0 to 2
 * hold countryAlpha2, offset and limit, and each index from 3 on holds one shopId entry, so the
 * property count grows with the list. The constructor rebuilds these fields from a SoapObject and
 * collects every repeated shopId element into the list.
 */
package com.dratarel.wsmodule.models.campaignservice;

import c.b.a.PropertyInfo;
import c.b.a.PropertySerializable;
import c.b.a.SoapObject;
import c.b.a.SoapObjectBase;
import c.b.a.SoapPrimitive;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.util.ArrayList;
import java.util.Hashtable;

public class GetGiftCertificateInfos extends SoapObjectBase implements PropertySerializable {

	public ArrayList<Integer> shopId;
	public String countryAlpha2;
	public Integer offset;
	public Integer limit;

	/**
	 * shopId starts as an empty list so that getPropertyCount and getProperty can call size on it
	 * directly.
	 */
	public GetGiftCertificateInfos() {
		shopId = new ArrayList<Integer>();
	}

	@SuppressWarnings("unchecked")
	public GetGiftCertificateInfos(Object as, ExtendedSoapSerializationEnvelope envelope) {

		super();

		shopId = new ArrayList<Integer>();

		if (as != null) {

			SoapObject soapObject = (SoapObject)as;
			int i = 0;

			if(soapObject.hasProperty("countryAlpha2")) {
				Object property = soapObject.getProperty("countryAlpha2");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.countryAlpha2 = j.toString();
				} else if (property != null && property instanceof String) {
					this.countryAlpha2 = (String)property;
				}
			};


			// shopId may appear many times, so instead of reading one property by name, this walks
			// every child and keeps each one named shopId, in document order. For example,
			// children countryAlpha2, shopId 4 and shopId 9 give the list [4, 9]. Text that is not
			// an int throws NumberFormatException.
			if(soapObject.hasProperty("shopId")) {
				int propertyCount = soapObject.getPropertyCount();
				this.shopId = new ArrayList<Integer>();
				for(i = 0 ; i < propertyCount ; i++) {
					PropertyInfo pi = new PropertyInfo();
					soapObject.getPropertyInfo(i, pi);
					if(pi.getValue() != null) {
						if(pi.name.equals("shopId")) {
							int val = Integer.parseInt(pi.getValue().toString());
							this.shopId.add(val);
						}
					}
				}
			};


			if(soapObject.hasProperty("offset")) {
				Object property = soapObject.getProperty("offset");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.offset = Integer.parseInt((j.toString()));
				} else if (property != null && property instanceof Integer) {
					this.offset = (Integer)property;
				}
			};


			if(soapObject.hasProperty("limit")) {
				Object property = soapObject.getProperty("limit");
				if (property!=null && property instanceof SoapPrimitive) {
					SoapPrimitive j =(SoapPrimitive) property;
					if(j.toString() != null)
						this.limit = Integer.parseInt((j.toString()));
				} else if (property != null && property instanceof Integer) {
					this.limit = (Integer)property;
				}
			};

		}
	}	@Override
	public Object getProperty(int index) {

		if(index == 0) return countryAlpha2 != null ? countryAlpha2 : SoapPrimitive.NullSkip;
		if(index == 1) return offset != null ? offset : SoapPrimitive.NullSkip;
		if(index == 2) return limit != null ? limit : SoapPrimitive.NullSkip;

		// With shopId [4, 9], index 3 returns 4, index 4 returns 9, and index 5 falls through to
		// null.
		if (index >= 3 && index < shopId.size() + 3) {
			return this.shopId.get(index - 3);
		}

		return null;
	}

	@Override
	public int getPropertyCount() {
		// The count is three fixed properties plus one per shop id; for example, two ids give 5.
		return 3 + this.shopId.size();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

		if (index == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "countryAlpha2";
			info.namespace = "";
		}

		if (index == 1) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "offset";
			info.namespace = "";
		}

		if (index == 2) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "limit";
			info.namespace = "";
		}

		if (index >= 3 && index <= 3 + this.shopId.size()) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "shopId";
			info.namespace = "";
		}

	}

	@Override
	public void setProperty(int index, Object value) {

	}

}
