package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.RetailerCountries;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.retailerservice.Metatags;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;
import com.dratarel.wsmodule.models.retailerservice.ShopGroups;

import java.net.HttpURLConnection;

/**
 * Functions to load Shops of different Retailers.
 *
 */
public class Shops {
    /**
     * Each Shops instance owns its own service objects. They are created in the constructor and
     * never replaced.
     */
    private OfferFinderService offerFinderService;
    private RetailerService retailerService;

    /**
     * Creates a new Shops object without any information about the Retailers, Shops.
     *
     * @param context the Android Context
     */
    public Shops(Context context) {
        offerFinderService = new OfferFinderService(context);
        retailerService = new RetailerService(context);
    }

    /**
     * This webservice returns the list of all retailer countries that are subscribed for offerfinder services.
     *
     * @param stateId  shop state id
     * @param callback the callback
     */
    public void getSubscribedRetailerCountries(final String stateId,
                                               final Response<OfferFinderRetailerCountries> callback) {
        offerFinderService.getSubscribedRetailerCountries(stateId, callback);
    }

    /**
     * This webservice returns the list of all retailer shops by surrounding location.
     *
     * @param countries           the subscribed for retailer countries
     * @param geoCoordinate       the current position
     * @param retailerMetaTags    list of the meta tags, which has to be included in the search
     * @param shopGroups          list of the shop groups, which has to be included in the search
     * @param maxCount            the amount of maximum returned shops
     * @param radiusSearchFactor  the factor, which is multiplied with the radius by the next search that the amount of returned shops increases
     * @param callback            the callback
     */
    public void findRetailerShopsByCoordinate(
            final RetailerCountries countries,
            final Coordinate geoCoordinate,
            final Metatags retailerMetaTags,
            final ShopGroups shopGroups,
            final Integer maxCount,
            final Integer radiusSearchFactor,
            final Response<RetailerShops> callback) {
        // Arguments are passed through unchanged. No defaults are filled in here for a null
        // maxCount or radiusSearchFactor.
        retailerService.findRetailerShopsByCoordinate(
                countries,
                geoCoordinate,
                retailerMetaTags,
                shopGroups,
                maxCount,
                radiusSearchFactor,
                callback);
    }

    /**
     * This webservice returns the list of all retailer shops by surrounding location,
     * searched in all subscribed retailer countries.
     *
     * @param geoCoordinate       the current position
     * @param retailerMetaTags    list of the meta tags, which has to be included in the search
     * @param shopGroups          list of the shop groups, which has to be included in the search
     * @param maxCount            the amount of maximum returned shops
     * @param radiusSearchFactor  the factor, which is multiplied with the radius by the next search that the amount of returned shops increases
     * @param callback            the callback: null if the subscribed retailer countries could not be loaded
     */
    public void findRetailerShopsByCoordinate(
            final Coordinate geoCoordinate,
            final Metatags retailerMetaTags,
            final ShopGroups shopGroups,
            final Integer maxCount,
            final Integer radiusSearchFactor,
            final Response<RetailerShops> callback) {
        // Two requests run one after the other. The subscribed countries are loaded first, with a
        // null state id, and only then does the shop search start with them. On success the
        // callback never sees the countries; it receives the result of the second request.
        getSubscribedRetailerCountries(null, new Response<OfferFinderRetailerCountries>() {
            @Override
            public void onFinished(ServiceResult<OfferFinderRetailerCountries> result) {
                // Success means a non-null result with HTTP status exactly 200. Any other status,
                // such as 204 or 304, ends the chain.
                if (result != null && result.getHttpStatus() == HttpURLConnection.HTTP_OK) {
                    // A new RetailerCountries is filled for each call, so the search gets its own
                    // list rather than the service result object.
                    RetailerCountries countries = new RetailerCountries();
                    countries.addAll(result.getResult());
                    // Countries are passed first, so this call goes to the overload that searches
                    // directly and does not come back here.
                    findRetailerShopsByCoordinate(
                            countries,
                            geoCoordinate,
                            retailerMetaTags,
                            shopGroups,
                            maxCount,
                            radiusSearchFactor,
                            callback);
                } else {
                    // The callback is called here without a check, so it must be non-null even
                    // when the search itself would succeed.
                    callback.onFinished(null);
                }
            }
        });
    }

    /**
     * This webservice returns the list of all retailer shops by name of zip code or city.
     *
     * @param countries           the subscribed for retailer countries
     * @param zoneName            name of zip code or city
     * @param retailerMetaTags    list of the meta tags, which has to be included in the search
     * @param shopGroups          list of the shop groups, which has to be included in the search
     * @param maxCount            the amount of maximum returned shops
     * @param radiusSearchFactor  the factor, which is multiplied with the radius by the next search that the amount of returned shops increases
     * @param callback            the callback
     */
    public void findRetailerShopsByZipOrPlace(final RetailerCountries countries,
                                              final String zoneName,
                                              final Metatags retailerMetaTags,
                                              final ShopGroups shopGroups,
                                              final Integer maxCount,
                                              final Integer radiusSearchFactor,
                                              final Response<RetailerShops> callback) {
        retailerService.findRetailerShopsByZipOrPlace(
                countries,
                zoneName,
                retailerMetaTags,
                shopGroups,
                maxCount,
                radiusSearchFactor,
                callback);
    }

    /**
     * This webservice returns the list of all retailer shops by name of zip code or city,
     * searched in all subscribed retailer countries.
     *
     * @param zoneName            name of zip code or city
     * @param retailerMetaTags    list of the meta tags, which has to be included in the search
     * @param shopGroups          list of the shop groups, which has to be included in the search
     * @param maxCount            the amount of maximum returned shops
     * @param radiusSearchFactor  the factor, which is multiplied with the radius by the next search that the amount of returned shops increases
     * @param callback            the callback: null if the subscribed retailer countries could not be loaded
     */
    public void findRetailerShopsByZipOrPlace(final String zoneName,
                                              final Metatags retailerMetaTags,
                                              final ShopGroups shopGroups,
                                              final Integer maxCount,
                                              final Integer radiusSearchFactor,
                                              final Response<RetailerShops> callback) {
        // This is the same two-step chain as the coordinate search: subscribed countries first,
        // then the zip or place search with them.
        getSubscribedRetailerCountries(null, new Response<OfferFinderRetailerCountries>() {
            @Override
            public void onFinished(ServiceResult<OfferFinderRetailerCountries> result) {
                // The same success rule applies: only a non-null result with status 200 goes on.
                if (result != null && result.getHttpStatus() == HttpURLConnection.HTTP_OK) {
                    RetailerCountries countries = new RetailerCountries();
                    countries.addAll(result.getResult());
                    // The leading countries argument selects the direct overload, not this one.
                    findRetailerShopsByZipOrPlace(
                            countries,
                            zoneName,
                            retailerMetaTags,
                            shopGroups,
                            maxCount,
                            radiusSearchFactor,
                            callback);
                } else {
                    // Failure is reported as a null result, so the callback must accept null.
                    callback.onFinished(null);
                }
            }
        });
    }

    /**
     * This webservice returns the list of all retailer locations associated with a list of retailer location ids.
     *
     * @param countryCode         country ISO code
     * @param maxCount            the amount of maximum returned shops
     * @param retailerShopIdSet   the set of the retailer shop ids
     * @param callback            the callback
     */
    public void findRetailerShopsById(final String countryCode,
                                      final Integer maxCount,
                                      final RetailerShopIds retailerShopIdSet,
                                      final Response<RetailerShops> callback) {
        // Unlike the location searches, this lookup takes a single country code and no list of
        // subscribed countries.
        retailerService.findRetailerShopsById(countryCode, maxCount, retailerShopIdSet, callback);
    }
}
