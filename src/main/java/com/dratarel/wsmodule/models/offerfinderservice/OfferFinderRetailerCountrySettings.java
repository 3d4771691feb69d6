/*
 * Adds two properties, homeShop and retailerOfferGroupIds, after those of
 * AbstractJAXBRetailerCountrySettings. An index minus the superclass count of 0 or 1 selects this
 * class's fields, and any other index is handled by the superclass. The SOAP constructor fills
 * only the elements that are present.
 */
package com.dratarel.wsmodule.models.offerfinderservice;

import c.b.a.PropertyHolder;
import c.b.a.PropertyInfo;
import c.b.a.SoapObjectView;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

import java.io.Serializable;
import java.util.Hashtable;

public class OfferFinderRetailerCountrySettings extends AbstractJAXBRetailerCountrySettings implements PropertyHolder, Serializable {
    public Shop homeShop;
    public RetailerOfferGroupIds retailerOfferGroupIds;


    public OfferFinderRetailerCountrySettings(){
        super();
        retailerOfferGroupIds = new RetailerOfferGroupIds();
    }

    public OfferFinderRetailerCountrySettings(Object soapObject, ExtendedSoapSerializationEnvelope envelope)
    {
        super(soapObject, envelope);
        // Assigned before the null check, so this field is never null, even when soapObject is
        // null or lacks the element. homeShop, by contrast, can stay null.
        retailerOfferGroupIds = new RetailerOfferGroupIds();
        if(soapObject == null) return;
        SoapObjectView input = (SoapObjectView)soapObject;
        if(input.hasProperty("homeShop"))
        {
            homeShop = (Shop)envelope.get(input.getProperty("homeShop"), Shop.class);
        }
        if(input.hasProperty("retailerOfferGroupIds"))
        {
            Object groupIdsObject = input.getProperty("retailerOfferGroupIds");
            retailerOfferGroupIds = new RetailerOfferGroupIds(groupIdsObject, envelope);
        }
    }

    public Object getProperty(int arg0) {
        // With, say, 3 inherited properties, index 3 returns homeShop, 4 returns
        // retailerOfferGroupIds, and 0 to 2 fall through to the superclass.
        switch(arg0 - super.getPropertyCount()) {
            case 0: return homeShop;
            case 1: return retailerOfferGroupIds;
        }
        return super.getProperty(arg0);
    }

    public void setProperty(int arg0, Object arg1) {
    }

    public int getPropertyCount() {
        return 2 + super.getPropertyCount();
    }

    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch(index - super.getPropertyCount()) {
            case 0:
                info.type = Shop.class;
                info.name = "homeShop";
                info.namespace= "";
                break;
            case 1:
                // Declared as a vector type, although the field holds a RetailerOfferGroupIds
                // object.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "retailerOfferGroupIds";
                info.namespace= "";
                break;
        }
        // Runs for every index, this class's own included, after the switch has filled info.
        super.getPropertyInfo(index, arg1, info);
    }
}
