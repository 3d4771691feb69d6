/*
 * Public entry point for offers, banners, teasers and flyers; it forwards each call with its
 * arguments unchanged to the one OfferFinderService that each instance creates.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;
import com.dratarel.wsmodule.models.offerfinderservice.DisplaySize;
import com.dratarel.wsmodule.models.offerfinderservice.Flyers;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Functions to load the offers, banners, teasers and flyers of a shop.
 */
public class Offers {

    /**
     * Created once in the constructor and used by every method; the class holds no other state.
     */
    private OfferFinderService offerFinderService;

    public Offers(Context context) {
        offerFinderService = new OfferFinderService(context);
    }

    /**
     * A shop rejected by isValidShop leads to no request, and the check receives the callback.
     */
    public void getOffers(RetailerShop shop, Response<OffersList> callback) {
        offerFinderService.getOffers(shop, callback);
    }

    /**
     * Only offerId is checked downstream, so a null shop still produces a request.
     */
    public void getOffer(RetailerShop shop, Integer offerId, Response<Offer> callback) {
        offerFinderService.getOffer(shop, offerId, callback);
    }

    /**
     * A null country is forwarded and becomes a null retailerCountryId.
     */
    public void getBanners(RetailerCountry country, RetailerShopIds shopIds, Response<Banners> callback) {
        offerFinderService.getBanners(country, shopIds, callback);
    }

    /**
     * Teasers sized for the display (width the shorter side).
     */
    public void getTeasers(RetailerCountry country, DisplaySize displaySize, RetailerShopIds shopIds, Response<Teasers> callback) {
        // displaySize is forwarded without change.
        offerFinderService.getTeasers(country, displaySize, shopIds, callback);
    }

    /**
     * width and height reach the service unchecked.
     */
    public void getFlyers(RetailerShop shop, int width, int height, Response<Flyers> callback) {
        offerFinderService.getFlyers(shop, width, height, callback);
    }
}
