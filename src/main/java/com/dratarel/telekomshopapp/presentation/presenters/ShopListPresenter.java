/*
 * Drives a paged shop list in one of two modes: browse mode, which takes a device location fix and
 * then loads shops for the device's country, and search mode, which loads shops for a text query.
 * The asynchronous callbacks share several fields. shops holds the accumulated list, coordinate is
 * set only by a location fix, a non-null searchQuery selects search mode, metatags is the filter
 * sent with every request, and the static OFFSET is where the next page starts. First pages are
 * always requested with 25 and offset 0. loadMoreShops then requests from OFFSET, merges new shops
 * into the list and advances OFFSET by 25. Every callback checks view.isValid() before touching
 * the view, but it updates the fields either way.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryService;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryServiceImpl;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.util.LocationHelper.LocationCallback;
import com.dratarel.telekomshopapp.model.playservices.PlayServicesHelper;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.retailerservice.Metatags;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import de.telekom.telekomshop.R;

import java.math.BigDecimal;

public class ShopListPresenter extends BasePresenter {

    /**
     * One service covers all three requests used here: retailer countries, browse pages and search
     * pages.
     */
    private final RetailerCountryService shopService;
    private ShopListPresenter.ShopListView view;
    /**
     * null means no list is held. restoreState uses this to choose between redrawing the list and
     * loading again, and loadMoreShops uses the list size to tell whether the last page has
     * arrived.
     */
    private RetailerShops shops;
    /**
     * Set only in onLocationReceived. It is cleared by loadCurrentLocation, by a failed location
     * lookup and by a search, and it is passed only to the view, never to the shop requests.
     */
    private Coordinate coordinate;
    private Metatags metatags;
    /**
     * A non-null value sends loadMoreShops and applyMetatags down the search path.
     * loadCurrentLocation is the only method that clears it.
     */
    private String searchQuery;
    /**
     * Static, so its value is shared by every instance of this presenter in the process. It starts
     * at 25, which makes the first loadMoreShops request begin right after the first page.
     */
    private static int OFFSET = 25;

    public ShopListPresenter(final Context context) {
        super(context);
        shopService = new RetailerCountryServiceImpl(context);
    }

    public ShopListPresenter(final Context context, RetailerCountryService shopService) {
        super(context);
        this.shopService = shopService;
    }


    public ShopListPresenter.ShopListView getView() {
        return view;
    }

    public void setView(final ShopListPresenter.ShopListView view) {
        this.view = view;
    }

    /**
     * Uses the fields the presenter already holds, in four cases. With both a coordinate and
     * shops, it redraws the location and the list. With a coordinate but no shops, it reloads
     * shops for the device country. With shops but no coordinate, as after a search, it redraws
     * the list without a location. With neither, it starts a fresh location lookup.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (coordinate != null) {
            if (shops != null) {
                if (view.isValid()) {
                    view.showLocationAndShops(coordinate, shops);
                    view.showShopsPage(shops, false);
                }
            } else {
                loadShopsByCountry(DeviceInfo.getCountryAlpha2(context));
            }
        } else {
            if (shops != null) {
                if (view.isValid()) {
                    view.showShops(shops);
                    view.showShopsPage(shops, false);
                }
            } else {
                loadCurrentLocation();
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Clears the list, the coordinate and the query first, so that this lookup starts from nothing
     * and later paging takes the browse path. Without Play services it shows the not-enabled error
     * and requests nothing. Otherwise exactly one of the three callbacks decides the next step.
     */
    public void loadCurrentLocation() {
        shops = null;
        coordinate = null;
        searchQuery = null;
        if (PlayServicesHelper.isAvailable(context)) {
            if (view.isValid()) {
                view.showProgress();
            }

            PlayServicesHelper.addCallback(context, new LocationCallback() {
                @Override
                public void onLocationReceived(Location location) {
                    coordinate = new Coordinate();
                    // new BigDecimal(double) keeps the exact binary value of the double; for
                    // example, 0.5 stays 0.5, while 0.1 turns into a long decimal expansion.
                    coordinate.setLatitude(new BigDecimal(location.getLatitude()));
                    coordinate.setLongitude(new BigDecimal(location.getLongitude()));

                    // The country comes from the device's alpha-2 code, not from the fix. The
                    // coordinate only places the location in the view.
                    loadShopsByCountry(DeviceInfo.getCountryAlpha2(context));
                }

                @Override
                public void onLocationUnavailable() {
                    coordinate = null;
                    if (view.isValid()) {
                        view.hideProgress();
                        view.hideShops();
                        view.clearShops();
                        view.showError(context.getString(R.string.error_location_not_found));
                    }
                }

                @Override
                public void onPermissionDenied() {
                    coordinate = null;
                    if (view.isValid()) {
                        view.hideProgress();
                        view.showLocationUnavailable();
                    }
                }
            });
        } else {
            // Uses the same clearing steps as an unavailable location, but with the not-enabled
            // message.
            if (view.isValid()) {
                view.hideProgress();
                view.hideShops();
                view.clearShops();
                view.showError(context.getString(R.string.error_location_not_enabled));
            }
        }
    }

    /**
     * Fetches retailer countries for the given code and, only if that succeeds, requests the first
     * browse page. Resetting shops and OFFSET just before that page request means a later
     * loadMoreShops starts from 25 again.
     */
    public void loadShopsByCountry(String country) {
        if (view.isValid()) {
            view.showProgress();
        }

        Priority priority = new Priority(0, false);
        shopService.getRetailerCountries(priority,
                country,
                new ResponseCallback<OfferFinderRetailerCountries>() {

                    @Override
                    public void onSuccess(final OfferFinderRetailerCountries result) {
                        handleCountries(result);
                    }

                    public void handleCountries(final OfferFinderRetailerCountries result) {
                        shops = null;
                        resetOffset();
                        Priority priority = new Priority(0, false);
                        shopService.getShops(priority, metatags, 25,
                                0,
                                new ResponseCallback<RetailerShops>() {
                                    @Override
                                    public void onSuccess(RetailerShops result) {
                                        handleShops(result);
                                    }

                                    public void handleShops(RetailerShops result) {
                                        if (view.isValid()) {
                                            view.hideProgress();
                                            // A null result and an empty one are handled the same
                                            // way: the list is dropped, the location is still
                                            // shown and the no-shops error appears.
                                            if (result != null && result.size() > 0) {
                                                shops = result;
                                                view.showLocationAndShops(coordinate, shops);
                                                view.showShopsPage(shops, false);
                                            } else {
                                                shops = null;
                                                view.showLocation(coordinate);
                                                view.clearShops();
                                                view.showError(context.getString(R.string.error_no_shops_returned));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorResponse error) {
                                        shops = null;
                                        if (view.isValid()) {
                                            view.hideProgress();
                                            view.showLocation(coordinate);
                                            view.clearShops();
                                            showFatalError(error);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        // A failure in the countries step is handled exactly like a failure in the
                        // page step below it.
                        shops = null;
                        if (view.isValid()) {
                            view.hideProgress();
                            view.showLocation(coordinate);
                            view.clearShops();
                            showFatalError(error);
                        }
                    }
                });
    }

    /**
     * The query is stored before any request, so search mode stays in effect for paging and
     * applyMetatags even if this search fails. The coordinate is cleared only once the countries
     * step succeeds, which is why search results are shown without a location.
     */
    public void searchShops(String query) {
        searchQuery = query;
        if (view.isValid()) {
            view.showProgress();
        }

        Priority priority = new Priority(0, false);
        shopService.getRetailerCountries(priority,
                DeviceInfo.getCountryAlpha2(context),
                new ResponseCallback<OfferFinderRetailerCountries>() {

                    @Override
                    public void onSuccess(final OfferFinderRetailerCountries result) {
                        handleCountries(result);
                    }

                    public void handleCountries(final OfferFinderRetailerCountries result) {
                        coordinate = null;
                        shops = null;
                        resetOffset();
                        Priority priority = new Priority(2, false);
                        shopService.searchShops(priority, query, metatags, 25,
                                0,
                                new ResponseCallback<RetailerShops>() {
                                    @Override
                                    public void onSuccess(RetailerShops result) {
                                        handleShops(result);
                                    }

                                    public void handleShops(RetailerShops result) {
                                        // An empty result is stored as an empty list, not as null,
                                        // so a following loadMoreShops sees a size of 0, which is
                                        // below OFFSET, and returns without a request.
                                        shops = result;
                                        if (view.isValid()) {
                                            view.hideProgress();
                                            if (result != null && result.size() > 0) {
                                                view.showShops(shops);
                                                view.showShopsPage(shops, false);
                                            } else {
                                                view.hideShops();
                                                view.clearShops();
                                                view.showError(context.getString(R.string.error_no_shops_returned));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorResponse error) {
                                        shops = null;
                                        if (view.isValid()) {
                                            view.hideProgress();
                                            view.hideShops();
                                            view.clearShops();
                                            showFatalError(error);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        shops = null;
                        if (view.isValid()) {
                            view.hideProgress();
                            view.hideShops();
                            view.clearShops();
                            showFatalError(error);
                        }
                    }
                });
    }

    /**
     * A held list shorter than OFFSET means the last page has already arrived. For example, a
     * first page of 18 shops with OFFSET 25 stops here, while a full page of 25 goes on to request
     * offset 25. When no list is held, the request always goes ahead.
     */
    public void loadMoreShops() {
        if (shops != null && shops.size() < OFFSET) {
            return;
        }
        if (searchQuery != null) {
            loadShopsPage(OFFSET);
        } else {
            if (view.isValid()) {
                view.showProgress();
            }
            Priority priority = new Priority(0, true);
            shopService.getShops(priority, metatags, 25,
                    OFFSET,
                    new ResponseCallback<RetailerShops>() {
                        @Override
                        public void onSuccess(RetailerShops result) {
                            handleShops(result);
                        }

                        public void handleShops(RetailerShops result) {
                            if (view.isValid()) {
                                view.hideProgress();

                                // Appends only those shops of the new page that are not already in
                                // the list, in page order. When no list is held yet, the page
                                // becomes the list.
                                if (shops != null && result != null) {
                                    for (RetailerShop shop : result) {
                                        if (!shops.contains(shop)) {
                                            shops.add(shop);
                                        }
                                    }
                                } else if (shops == null) {
                                    shops = result;
                                }

                                if (shops != null && shops.size() > 0) {
                                    view.showLocationAndShops(coordinate, shops);
                                    // append is true here, but the view still receives the whole
                                    // accumulated list rather than only the new page.
                                    view.showShopsPage(shops, true);

                                    // OFFSET advances only after a non-empty result is shown. For
                                    // example, 25 becomes 50 after the second page arrives. After
                                    // an error or an empty list it stays the same, so the next
                                    // call asks for the same page again.
                                    OFFSET += 25;
                                } else {
                                    view.hideShops();
                                    view.clearShops();
                                    view.showError(context.getString(R.string.error_no_shops_returned));
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorResponse error) {
                            // The whole accumulated list is dropped, while OFFSET keeps its value.
                            shops = null;
                            if (view.isValid()) {
                                view.hideProgress();
                                view.hideShops();
                                view.clearShops();
                                showFatalError(error);
                            }
                        }
                    });
        }
    }

    /**
     * The search-mode counterpart of the browse branch in loadMoreShops. It uses the same merge,
     * display and OFFSET steps, but sends the stored searchQuery with the given offset.
     */
    private void loadShopsPage(final Integer offset) {
        if (view.isValid()) {
            view.showProgress();
        }
        Priority priority = new Priority(2, false);
        shopService.searchShops(priority, searchQuery, metatags, 25,
                offset,
                new ResponseCallback<RetailerShops>() {
                    @Override
                    public void onSuccess(RetailerShops result) {
                        handleShops(result);
                    }

                    public void handleShops(RetailerShops result) {
                        if (view.isValid()) {
                            view.hideProgress();
                            if (shops != null && result != null) {
                                for (RetailerShop shop : result) {
                                    if (!shops.contains(shop)) {
                                        shops.add(shop);
                                    }
                                }
                            } else if (shops == null) {
                                shops = result;
                            }

                            if (shops!=null && shops.size() > 0) {
                                view.showLocationAndShops(coordinate, shops);
                                view.showShopsPage(shops, true);

                                OFFSET += 25;
                            } else {
                                view.hideShops();
                                view.clearShops();
                                view.showError(context.getString(R.string.error_no_shops_returned));
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        shops = null;
                        if (view.isValid()) {
                            view.hideProgress();
                            view.hideShops();
                            view.clearShops();
                            showFatalError(error);
                        }
                    }
                });
    }

    /**
     * Being static, this resets paging for every instance, not only for the one that calls it.
     */
    public static void resetOffset() {
        OFFSET = 25;
    }

    /**
     * Stores the filter and then reruns the current mode from its first page. Browse mode starts a
     * new location lookup, which also clears the list, while search mode repeats the stored query
     * with the new filter.
     */
    public void applyMetatags(Metatags metatags) {
        this.metatags = metatags;
        resetOffset();
        if (searchQuery == null) {
            loadCurrentLocation();
        } else {
            searchShops(searchQuery);
        }
    }

    /**
     * showShopsPage is called with append set to false for first pages and restores, and with
     * append set to true after a merged page. Every call passes the full shops list.
     */
    public interface ShopListView
            extends FormView {

        void showShops(RetailerShops shops);

        void showLocation(Coordinate coordinate);

        void appendShops(RetailerShops shops);

        void showShopsPage(RetailerShops page, boolean append);

        void clearShops();

        void hideShops();

        void showLocationUnavailable();

        void showLocationAndShops(Coordinate coordinate, RetailerShops shops);
    }
}
