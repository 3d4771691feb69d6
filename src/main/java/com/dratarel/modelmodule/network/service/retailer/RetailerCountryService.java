package com.dratarel.modelmodule.network.service.retailer;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.retailerservice.Metatags;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

/**
 * Retailer countries and the shop searches within them. Each call queues a request with the given
 * Priority and reports through the callback.
 */
public interface RetailerCountryService extends ApiService {

    /**
     * Loads the subscribed retailer countries and makes the one for countryAlpha2 (or the first
     * one) the session's current country.
     */
    void getRetailerCountries(Priority priority, String countryAlpha2, ResponseCallback<OfferFinderRetailerCountries> callback);

    void getRetailerShops(Priority priority, RetailerShopIds retailerShopIds, ResponseCallback<RetailerShops> callback);

    /**
     * The shops nearest to the session's coordinate, count of them from offset on.
     */
    void getShops(Priority priority, Metatags metatags, int count, int offset, ResponseCallback<RetailerShops> callback);

    /**
     * The shops nearest to the given coordinate, one page of the session's page size.
     */
    void getShops(Priority priority, Coordinate coordinate, ResponseCallback<RetailerShops> callback);

    /**
     * The shops found by zip code or place name, count of them from offset on.
     */
    void searchShops(Priority priority, String zipOrPlace, Metatags metatags, int count, Integer offset, ResponseCallback<RetailerShops> callback);
}
