/*
 * Each public method builds a named Request whose run calls the Shops facade, and submit applies
 * the Priority and callback before queueing it through BaseInteractor. Results return through
 * dispatchResult under the same name. getRetailerCountries also stores the countries and the
 * chosen current country in RetailerCountrySession. The shop lookups read that session when they
 * run, for the country list, coordinate or page size; when no country list is stored, they call
 * the facade overload without one. The coordinate and zip searches ask for offset + count nearest
 * shops, and page drops the first offset.
 */
package com.dratarel.modelmodule.network.service.retailer;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountry;
import com.dratarel.wsmodule.models.RetailerCountries;
import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.retailerservice.Metatags;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;
import com.dratarel.wsmodule.remote.Shops;

/**
 * Runs the retailer-country and shop lookups of the Shops facade as queued Requests. A country
 * lookup fills RetailerCountrySession, which the offer, banner, teaser and shop calls read.
 */
public class RetailerCountryServiceImpl extends BaseInteractor implements RetailerCountryService {

    private static final String GET_RETAILER_COUNTRIES = "getSubscribedRetailerCountries";
    private static final String GET_RETAILER_SHOPS = "findRetailerShopsById";
    private static final String GET_SHOPS = "findRetailerShopsByCoordinate";
    private static final String SEARCH_SHOPS = "findRetailerShopsByZipOrPlace";

    private Shops shops;

    public RetailerCountryServiceImpl(Context context) {
        super(context);
        shops = new Shops(context);
    }

    @Override
    public void getRetailerCountries(Priority priority, final String countryAlpha2, final ResponseCallback<OfferFinderRetailerCountries> callback) {
        Request request = new Request(GET_RETAILER_COUNTRIES) {
            @Override
            public void run() {
                shops.getSubscribedRetailerCountries(null, new Response<OfferFinderRetailerCountries>() {
                    @Override
                    public void onFinished(ServiceResult<OfferFinderRetailerCountries> result) {
                        // The session is filled only on success with a result, and before
                        // dispatch, so the callback already sees the updated session. A failure is
                        // still dispatched.
                        if (isSuccessful(result) && result.getResult() != null) {
                            storeCountries(result.getResult(), countryAlpha2);
                        }
                        dispatchResult(GET_RETAILER_COUNTRIES, result, callback);
                    }
                });
            }
        };
        submit(request, priority, callback);
    }

    @Override
    public void getRetailerShops(Priority priority, final RetailerShopIds retailerShopIds, final ResponseCallback<RetailerShops> callback) {
        Request request = new Request(GET_RETAILER_SHOPS) {
            @Override
            public void run() {
                // The country is read when the request runs, not when it is queued, so a country
                // lookup that finishes in between is used. With no country, a null code is sent,
                // and the number of ids is passed as the count.
                RetailerCountry country = RetailerCountrySession.getInstance().getCountry();
                shops.findRetailerShopsById(country != null ? country.getCountryAlpha2() : null,
                        retailerShopIds != null ? retailerShopIds.size() : null, retailerShopIds,
                        new Response<RetailerShops>() {
                            @Override
                            public void onFinished(ServiceResult<RetailerShops> result) {
                                dispatchResult(GET_RETAILER_SHOPS, result, callback);
                            }
                        });
            }
        };
        submit(request, priority, callback);
    }

    @Override
    public void getShops(Priority priority, final Metatags metatags, final int count, final int offset, final ResponseCallback<RetailerShops> callback) {
        Request request = new Request(GET_SHOPS) {
            @Override
            public void run() {
                // The session coordinate is read at run time, like the country list inside
                // findByCoordinate.
                findByCoordinate(RetailerCountrySession.getInstance().getCoordinate(), metatags, count, offset, callback);
            }
        };
        submit(request, priority, callback);
    }

    @Override
    public void getShops(Priority priority, final Coordinate coordinate, final ResponseCallback<RetailerShops> callback) {
        Request request = new Request(GET_SHOPS) {
            @Override
            public void run() {
                // Always the first page: offset 0 with the session's page size.
                findByCoordinate(coordinate, null, RetailerCountrySession.getInstance().getPageSize(), 0, callback);
            }
        };
        submit(request, priority, callback);
    }

    @Override
    public void searchShops(Priority priority, final String zipOrPlace, final Metatags metatags, final int count, final Integer offset, final ResponseCallback<RetailerShops> callback) {
        Request request = new Request(SEARCH_SHOPS) {
            @Override
            public void run() {
                // A null offset means the first page.
                final int from = offset != null ? offset : 0;
                RetailerCountries countries = RetailerCountrySession.getInstance().getRetailerCountries();
                Response<RetailerShops> response = new Response<RetailerShops>() {
                    @Override
                    public void onFinished(ServiceResult<RetailerShops> result) {
                        dispatchResult(SEARCH_SHOPS, page(result, from), callback);
                    }
                };
                if (countries != null) {
                    // Requests everything up to the end of the page; for example, offset 20 with
                    // count 10 asks for 30 shops, and page keeps shops 20 to 29.
                    shops.findRetailerShopsByZipOrPlace(countries, zipOrPlace, metatags, null, from + count, null, response);
                } else {
                    shops.findRetailerShopsByZipOrPlace(zipOrPlace, metatags, null, from + count, null, response);
                }
            }
        };
        submit(request, priority, callback);
    }

    /**
     * Shared by both getShops variants, which differ only in where the coordinate, count and
     * offset come from.
     */
    private void findByCoordinate(Coordinate coordinate, Metatags metatags, int count, final int offset, final ResponseCallback<RetailerShops> callback) {
        RetailerCountries countries = RetailerCountrySession.getInstance().getRetailerCountries();
        Response<RetailerShops> response = new Response<RetailerShops>() {
            @Override
            public void onFinished(ServiceResult<RetailerShops> result) {
                dispatchResult(GET_SHOPS, page(result, offset), callback);
            }
        };
        if (countries != null) {
            shops.findRetailerShopsByCoordinate(countries, coordinate, metatags, null, offset + count, null, response);
        } else {
            shops.findRetailerShopsByCoordinate(coordinate, metatags, null, offset + count, null, response);
        }
    }

    /**
     * The backend returns the nearest shops up to a count, so a page is what lies past offset.
     */
    private static ServiceResult<RetailerShops> page(ServiceResult<RetailerShops> result, int offset) {
        // With offset 0 the result is returned untouched. Otherwise the list is replaced in place
        // by the shops from offset on, which leaves it empty when the backend returned offset
        // shops or fewer.
        if (result != null && result.getResult() != null && offset > 0) {
            RetailerShops page = new RetailerShops();
            for (int i = offset; i < result.getResult().size(); i++) {
                page.add(result.getResult().get(i));
            }
            result.setResult(page);
        }
        return result;
    }

    private static void storeCountries(OfferFinderRetailerCountries countries, String countryAlpha2) {
        RetailerCountrySession session = RetailerCountrySession.getInstance();
        session.setOfferCountries(countries);
        session.setRetailerCountries(countries.transform());
        OfferFinderRetailerCountry current = null;
        // Matches the code case-insensitively or the id as a decimal string; for example, "de"
        // matches DE and "12" matches id 12. The first match wins, and with no match or a null
        // code the first country is used. An empty list leaves the session's current country as it
        // was.
        for (OfferFinderRetailerCountry country : countries) {
            if (countryAlpha2 != null && (countryAlpha2.equalsIgnoreCase(country.getCountryAlpha2())
                    || countryAlpha2.equals(String.valueOf(country.getId())))) {
                current = country;
                break;
            }
        }
        if (current == null && countries.size() > 0) {
            current = countries.get(0);
        }
        if (current != null) {
            session.setCountry(current.transform());
        }
    }

    /**
     * All four lookups queue their requests here, so the priority handling stays identical across
     * them.
     */
    private void submit(Request request, Priority priority, ResponseCallback callback) {
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }
}
