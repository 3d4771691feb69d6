/*
 * Each method is a thin wrapper over the inherited execute. It names the operation, the result
 * class and the answer element to read, then lists the request children as alternating name and
 * value arguments. The order of those varargs is therefore the order on the wire, and every name
 * must sit directly before its value. The coordinate search and the zip or place search first pass
 * countries and the callback to retailerCountriesAreValid, and send nothing when it returns false.
 * The favourite calls pass a null class and tag, so execute answers them with a data-less
 * placeholder.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.RetailerCountries;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.ShopIds;
import com.dratarel.wsmodule.models.retailerservice.BeaconHotspots;
import com.dratarel.wsmodule.models.retailerservice.GeoHotspots;
import com.dratarel.wsmodule.models.retailerservice.HotspotActions;
import com.dratarel.wsmodule.models.retailerservice.Metatags;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;
import com.dratarel.wsmodule.models.retailerservice.ShopGroups;

/**
 * Client for the retailer SOAP service (MobileRetailerServiceManager): shop searches by
 * coordinate, by zip code or place and by id, the user's favourite shops, and hotspots.
 */
class RetailerService extends SimpleServiceManager {

    RetailerService(Context context) {
        // This namespace qualifies every request element this service sends.
        super(context, ServicesConstant.RETAILER_SERVICE, "http://retailer.server.dratarel.com/");
    }

    void findRetailerShopsByCoordinate(RetailerCountries countries, Coordinate coordinate, Metatags metatags,
                                       ShopGroups shopGroups, Integer maxCount, Integer radiusSearchFactor,
                                       Response<RetailerShops> callback) {
        // When the check fails no request is built, and anything the callback hears comes from
        // retailerCountriesAreValid.
        if (retailerCountriesAreValid(countries, callback)) {
            // Sends retailerCountries, coordinate, metatags, shopGroups, maxCount and
            // radiusSearchFactor in that order; a null one, for example metatags, is dropped by
            // execute rather than sent empty.
            execute("findRetailerShopsByCoordinate", RetailerShops.class, "findRetailerShopsByCoordinateResponse", callback,
                    "retailerCountries", countries, "coordinate", coordinate, "metatags", metatags, "shopGroups", shopGroups,
                    "maxCount", maxCount, "radiusSearchFactor", radiusSearchFactor);
        }
    }

    void findRetailerShopsByZipOrPlace(RetailerCountries countries, String zoneName, Metatags metatags,
                                       ShopGroups shopGroups, Integer maxCount, Integer radiusSearchFactor,
                                       Response<RetailerShops> callback) {
        if (retailerCountriesAreValid(countries, callback)) {
            execute("findRetailerShopsByZipOrPlace", RetailerShops.class, "findRetailerShopsByZipOrPlaceResponse", callback,
                    "retailerCountries", countries, "zoneName", zoneName, "metatags", metatags, "shopGroups", shopGroups,
                    "maxCount", maxCount, "radiusSearchFactor", radiusSearchFactor);
        }
    }

    void findRetailerShopsById(String countryCode, Integer maxCount, RetailerShopIds shopIds,
                               Response<RetailerShops> callback) {
        // No country check runs here, because this lookup takes a single code sent as
        // countryAlpha2 instead of a RetailerCountries.
        execute("findRetailerShopsById", RetailerShops.class, "findRetailerShopsByIdResponse", callback,
                "countryAlpha2", countryCode, "maxCount", maxCount, "retailerShopIds", shopIds);
    }

    void shopAddedToFavorites(ShopIds shopIds, Response<Void> callback) {
        // With a null class and tag, processResult returns a bare Object, so the Void callback
        // gets no data back.
        execute("shopAddedToFavorites", null, null, callback, "shopIds", shopIds);
    }

    void shopRemovedFromFavorites(ShopIds shopIds, Response<Void> callback) {
        execute("shopRemovedFromFavorites", null, null, callback, "shopIds", shopIds);
    }

    void getNearGeoHotspots(Coordinate coordinate, Integer radius, Response<GeoHotspots> callback) {
        // The answer element is geoHotspots, not a name ending in Response like most of the other
        // calls.
        execute("getNearGeoHotspots", GeoHotspots.class, "geoHotspots", callback,
                "coordinate", coordinate, "radius", radius);
    }

    void getBeaconHotspots(Response<BeaconHotspots> callback) {
        // With no varargs, the child loop in execute runs zero times and the request element goes
        // out empty.
        execute("getBeaconHotspots", BeaconHotspots.class, "getBeaconHotspotsResponse", callback);
    }

    void reachHotspot(Integer hotspotId, Response<HotspotActions> callback) {
        execute("reachHotspot", HotspotActions.class, "reachHotspotResponse", callback, "hotspotId", hotspotId);
    }
}
