package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;
import com.dratarel.wsmodule.models.stampcardservice.StampCardList;

/**
 * Functions for stamp cards.
 *
 */
public class StampCards {
    /**
     * Each StampCards instance owns one StampCardService, created in the constructor.
     */
    private StampCardService stampCardService;

    /**
     * Creates a new StampCards object without any information about the Retailers, Shops.
     *
     * @param context the Android Context
     */
    public StampCards(Context context) {
        stampCardService = new StampCardService(context);
    }

    /**
     * This webservice returns all active choisable loyalty stamp cards for the favourite shops of a user
     * or for the specified shop if shop is given.
     *
     * @param currentRetailerShopIds  the shop ids
     * @param offset                  the offset in the complete list
     * @param limit                   the maximum number of stamp cards in this response
     * @param favouriteRetailerShopIds  the set of the retailer shop ids
     * @param callback                the callback
     */
    public void getStampCards(final RetailerShops currentRetailerShopIds,
                              final Integer offset,
                              final Integer limit,
                              final RetailerShops favouriteRetailerShopIds,
                              final Response<StampCardList> callback) {
        // Both lists must be non-null. The callback receives an empty list when the server returns
        // no cards, and null when the response cannot be read.
        stampCardService.getAllStampCards(currentRetailerShopIds, offset, limit,
                favouriteRetailerShopIds, callback);
    }

    /**
     * This webservice returns all active choisable loyalty stamp cards for the favourite shops of a user
     * or for the specified shop if shop is given.
     *
     * @param currentRetailerShopId   the shop id
     * @param offset                  the offset in the complete list
     * @param limit                   the maximum number of stamp cards in this response
     * @param favouriteRetailerShopIds  the set of the retailer shop ids
     * @param callback                the callback
     */
    public void getStampCards(final RetailerShop currentRetailerShopId,
                              final Integer offset,
                              final Integer limit,
                              final RetailerShops favouriteRetailerShopIds,
                              final Response<StampCardList> callback) {
        // This sends the same request as the list overload, with a list holding only this shop.
        stampCardService.getAllStampCards(currentRetailerShopId, offset, limit,
                favouriteRetailerShopIds, callback);
    }

    /**
     * This webservice activates or deactivates loyalty stamp cards.
     *
     * @param active      whether the stamp cards should be active
     * @param stampCards  the stamp cards to change
     * @param callback    the callback
     */
    public void makeStampCardActive(final Boolean active,
                                    final StampCardList stampCards,
                                    final Response<Void> callback) {
        // The cards' ids are taken when the request is built. The active flag is sent as given.
        stampCardService.makeStampCardActive(active, stampCards, callback);
    }
}
