/*
 * Maps each offer finder operation onto one call of the inherited execute. That call takes the
 * operation name, the result class, the element the result is read from and the callback, followed
 * by the request properties as alternating names and values. Requests that need a shop either
 * check it with isValidShop and send nothing on failure, or pass null for the shop fields when the
 * shop is missing. The notify calls pass null for both the result class and the element, matching
 * their Void callbacks.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;
import com.dratarel.wsmodule.models.offerfinderservice.DisplaySize;
import com.dratarel.wsmodule.models.offerfinderservice.Flyers;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.offerfinderservice.ReceivingService;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Client for the offer finder SOAP service (MobileOfferFinderManager): the retailer countries
 * with their offer groups, a shop's offers, banners, teasers and flyers, and the offer
 * statistics.
 */
class OfferFinderService extends SimpleServiceManager {

    OfferFinderService(Context context) {
        // The third argument is the namespace used for every operation of this service.
        super(context, ServicesConstant.OFFER_FINDER_SERVICE, "http://offerfinder.server.dratarel.com/");
    }

    void getSubscribedRetailerCountries(String stateId, Response<OfferFinderRetailerCountries> callback) {
        // stateId is passed through unchecked.
        execute("getSubscribedRetailerCountries", OfferFinderRetailerCountries.class, "getSubscribedRetailerCountriesResponse",
                callback, "stateId", stateId);
    }

    void getOffers(RetailerShop shop, Response<OffersList> callback) {
        // getOffers needs both the shop's country code and its id, so it runs only when
        // isValidShop accepts the shop.
        if (isValidShop(shop, callback)) {
            execute("getOffers", OffersList.class, "getOffersResponse", callback,
                    "countryAlpha2", shop.getCountryAlpha2(), "currentShopId", shop.getId());
        }
    }

    void getOffer(RetailerShop shop, Integer offerId, Response<Offer> callback) {
        // Only offerId is validated; a null shop is allowed and sends null for countryAlpha2 and
        // currentShopId.
        if (isValidId(offerId, callback)) {
            execute("getOffer", Offer.class, "offer", callback,
                    "countryAlpha2", shop == null ? null : shop.getCountryAlpha2(), "currentShopId", shop == null ? null : shop.getId(),
                    "offerId", offerId);
        }
    }

    void getBanners(RetailerCountry country, RetailerShopIds shopIds, Response<Banners> callback) {
        // A null country sends a null retailerCountryId, while shopIds is passed as the object
        // itself.
        execute("getBanners", Banners.class, "getBannersResponse", callback,
                "retailerCountryId", country == null ? null : country.getId(), "retailerShopIds", shopIds);
    }

    void getTeasers(RetailerCountry country, DisplaySize displaySize, RetailerShopIds shopIds, Response<Teasers> callback) {
        // displaySize travels as the object given, while the country is reduced to its id.
        execute("getTeasers", Teasers.class, "getTeasersResponse", callback,
                "retailerCountryId", country == null ? null : country.getId(), "displaySize", displaySize,
                "retailerShopIds", shopIds);
    }

    void getFlyers(RetailerShop shop, int width, int height, Response<Flyers> callback) {
        if (isValidShop(shop, callback)) {
            // width and height are primitive ints, so they are always sent, even when they are 0.
            execute("getFlyers", Flyers.class, "getFlyersResponse", callback,
                    "countryAlpha2", shop.getCountryAlpha2(), "currentShopId", shop.getId(), "width", width, "height", height);
        }
    }

    void notifyOfferGroupVisited(RetailerShop shop, Integer offerGroupId, Response<Void> callback) {
        // With a null result class and element, nothing is mapped from the answer for this Void
        // callback.
        execute("notifyOfferGroupVisited", null, null, callback,
                "currentShopId", shop == null ? null : shop.getId(), "offerGroupId", offerGroupId);
    }

    void notifyOfferVisited(RetailerShop shop, Integer offerId, Response<Void> callback) {
        execute("notifyOfferVisited", null, null, callback,
                "currentShopId", shop == null ? null : shop.getId(), "offerId", offerId);
    }

    void notifyOfferRecommended(RetailerShop shop, Integer offerId, ReceivingService receivingService, Response<Void> callback) {
        // receivingService is sent as the name string of its enum constant, or as null when
        // absent.
        execute("notifyOfferRecommended", null, null, callback,
                "currentShopId", shop == null ? null : shop.getId(), "offerId", offerId,
                "receivingService", receivingService == null ? null : receivingService.name());
    }

    void notifyFlyerVisited(RetailerShop shop, Integer flyerId, Response<Void> callback) {
        execute("notifyFlyerVisited", null, null, callback,
                "currentShopId", shop == null ? null : shop.getId(), "flyerId", flyerId);
    }

    void notifyFlyerPageVisited(RetailerShop shop, Integer flyerId, Integer flyerPage, Response<Void> callback) {
        // flyerId and flyerPage are both sent as given; neither is checked.
        execute("notifyFlyerPageVisited", null, null, callback,
                "currentShopId", shop == null ? null : shop.getId(), "flyerId", flyerId, "flyerPage", flyerPage);
    }
}
