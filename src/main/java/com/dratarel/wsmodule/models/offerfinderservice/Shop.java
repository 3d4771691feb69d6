package com.dratarel.wsmodule.models.offerfinderservice;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * The offer finder's name for a retailer shop (the home shop of its settings).
 */
public class Shop extends RetailerShop {

    public Shop() {
    }

    Shop(Object soapObject, ExtendedSoapSerializationEnvelope envelope) {
        super(soapObject, envelope);
    }
}
