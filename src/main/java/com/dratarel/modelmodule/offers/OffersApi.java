package com.dratarel.modelmodule.offers;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;
import com.dratarel.wsmodule.models.offerfinderservice.Flyers;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Offer, banner, flyer and teaser lookups. Every result reaches the caller only through its
 * callback.
 */
public interface OffersApi extends ApiService {

    /* OffersService */

    void getOffer(Priority priority, final RetailerShop retailerShop, final Integer offerId, final ResponseCallback<Offer> callback);

    void getOffers(Priority priority, final RetailerShop retailerShop, final ResponseCallback<OffersList> callback);

    /**
     * Same as getBanners but without a country. OffersService takes the country from
     * RetailerCountrySession when this is called.
     */
    void getBannersForShops(Priority priority, final RetailerShopIds retailerShopIds, final ResponseCallback<Banners> callback);

    /**
     * The country is taken as given. OffersService passes it to the remote call unchanged, null
     * included.
     */
    void getBanners(Priority priority, final RetailerCountry country, final RetailerShopIds retailerShopIds, final ResponseCallback<Banners> callback);


    /**
     * Returns flyer list.
     *
     * @param priority request priority
     * @param retailerShop retailer shop
     * @param callback response callback
     */
    void getFlyers(Priority priority, RetailerShop retailerShop, ResponseCallback<Flyers> callback);

    /**
     * Returns list of teasers.
     *
     * @param priority request priority
     * @param retailerShopIds shop ids
     * @param callback response callback
     */
    void getTeasersForShops(Priority priority, RetailerShopIds retailerShopIds, ResponseCallback<Teasers> callback);

    /**
     * Returns list of teaser for specific country.
     *
     * @param priority request priority
     * @param country country
     * @param retailerShopIds shop ids
     * @param callback response callback
     */
    void getTeasers(Priority priority, RetailerCountry country, RetailerShopIds retailerShopIds, ResponseCallback<Teasers> callback);

}
