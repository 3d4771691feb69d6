/*
 * Drives the shop screen's data loading as a chain of asynchronous service calls, and every result
 * comes back through one ShopDataListener. startLoading reports the app start, then fetches the
 * retailer countries whether that report succeeds or fails, and checks the session's update level
 * along the way. Location and shop searches are started separately by the caller. For a chosen
 * shop, loadShopDetails starts coupons, banners and teasers side by side. Coupons, gift
 * certificates and offers run strictly one after another, because the coupon and certificate
 * callbacks share two fields that are merged into one list before offers load.
 */
package com.dratarel.telekomshopapp.model.loader;

import android.content.Context;
import android.location.Location;

import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.loyalty.service.LoyaltyOperations;
import com.dratarel.modelmodule.loyalty.service.LoyaltyOperationsImpl;
import com.dratarel.modelmodule.offers.OffersApi;
import com.dratarel.modelmodule.offers.OffersService;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryService;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryServiceImpl;
import com.dratarel.modelmodule.statistics.StatisticsService;
import com.dratarel.modelmodule.statistics.StatisticsServiceImpl;
import com.dratarel.modelmodule.util.LocationHelper;
import com.dratarel.telekomshopapp.model.playservices.PlayServicesHelper;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountry;
import com.dratarel.wsmodule.models.RetailerOfferGroups;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.UpdateLevel;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupons;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificates;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ShopDataLoader {
    private Context context;
    private ShopDataListener listener;

    private RetailerCountryService offerGroupService;
    private OffersApi offersService;
    private LoyaltyOperations couponService;
    private StatisticsService configService;

    /**
     * Hold the coupon and certificate results between the two chained calls so publishCoupons can
     * merge them; each load resets its field to an empty collection before requesting, so results
     * from a previous shop are never mixed in.
     */
    private CampaignCoupons coupons;
    private CampaignGiftCertificates giftCertificates;


    /**
     * Methods with an ErrorResponse parameter receive null as the error on success and null data
     * on failure.
     */
    public interface ShopDataListener {
        void onCriticalUpdate();

        void onOptionalUpdate();

        void onLocationReceived(Location location);

        void onLocationError();

        void onRetailerOfferGroups(ErrorResponse error, RetailerOfferGroups groups);

        void onShops(ErrorResponse error, RetailerShops shops);

        void onBanners(ErrorResponse error, Banners banners);

        void onOffers(ErrorResponse error, OffersList offers);

        void onTeasers(ErrorResponse error, Teasers teasers);

        void onCoupons(ErrorResponse error, ArrayList<ListItem> coupons);
    }

    /**
     * Creates one service of each kind from the context; no request is sent until startLoading or
     * another load method is called.
     */
    public ShopDataLoader(Context context, ShopDataListener listener) {
        this.context = context;
        this.listener = listener;

        this.offerGroupService = new RetailerCountryServiceImpl(context);
        this.offersService = new OffersService(context);
        this.couponService = new LoyaltyOperationsImpl(context);
        this.configService = new StatisticsServiceImpl(context);
    }


    public void startLoading() {
        Priority priority = new Priority(
                5,
                true
        );
        // Offer groups load in both branches, so a failed app-start report never blocks the rest
        // of the data.
        this.configService.notifyAppStart(priority, new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                loadOfferGroups();
            }

            @Override
            public void onError(ErrorResponse error) {
                loadOfferGroups();
            }
        });
    }

    /**
     * Requests the retailer countries with "DE" as the country argument and passes on only the
     * first country's offer groups.
     */
    public void loadOfferGroups() {
        Priority priority = new Priority(
                0,
                true
        );
        this.offerGroupService.getRetailerCountries(
                priority,
                "DE",
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleCountries((OfferFinderRetailerCountries) o);
                    }

                    public void handleCountries(OfferFinderRetailerCountries countries) {
                        // Offer groups are delivered regardless of the update level
                        handleUpdateLevel();
                        // A null or empty country list sends nothing to onRetailerOfferGroups,
                        // although any update-level callback has already fired above.
                        if (countries != null && countries.size() > 0) {
                            OfferFinderRetailerCountry country = countries.get(0);
                            listener.onRetailerOfferGroups(null, country.getRetailerOfferGroups());
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        // On failure the error is reported only when no critical update is
                        // pending; with a CRITICAL level the listener gets onCriticalUpdate
                        // instead of an offer group error.
                        if (!handleUpdateLevel()) {
                            listener.onRetailerOfferGroups(error, null);
                        }
                    }
                }
        );
    }

    /**
     * Reads the update level held by the RetailerCountrySession singleton, calls onCriticalUpdate
     * or onOptionalUpdate, and returns true only for CRITICAL; a null level gets no callback.
     */
    private boolean handleUpdateLevel() {
        boolean criticalUpdate = false;

        RetailerCountrySession session = RetailerCountrySession.getInstance();
        UpdateLevel updateLevel = session.getUpdateLevel();
        if (updateLevel != null) {
            if (updateLevel == UpdateLevel.CRITICAL) {
                criticalUpdate = true;
                listener.onCriticalUpdate();
            } else if (updateLevel == UpdateLevel.OPTIONAL) {
                listener.onOptionalUpdate();
            }
        }

        return criticalUpdate;
    }


    /**
     * An unavailable location is reported as onLocationReceived(null), so listeners must handle a
     * null location; only a permission denial reaches onLocationError.
     */
    public void requestLocation() {
        PlayServicesHelper.addCallback(context, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(Location location) {
                listener.onLocationReceived(location);
            }

            @Override
            public void onLocationUnavailable() {
                listener.onLocationReceived(null);
            }

            @Override
            public void onPermissionDenied() {
                listener.onLocationError();
            }
        });
    }

    /**
     * location must not be null because its coordinates are read directly, so the null delivered
     * for an unavailable location has to be filtered out before this call.
     */
    public void loadShopsAt(Location location) {
        Coordinate coordinate = new Coordinate();
        // The BigDecimal(double) constructor keeps the exact binary value of the double: 52.5
        // stays 52.5, but 52.52 gains many extra digits.
        coordinate.setLatitude(new BigDecimal(location.getLatitude()));
        coordinate.setLongitude(new BigDecimal(location.getLongitude()));
        this.loadShops(coordinate, false);
    }

    /**
     * If loadDetails is false, the listener gets the whole list and stores the first shop as the
     * selected one. If it is true, onShops is skipped, the first shop is stored with the search
     * time and details load for it only.
     */
    private void loadShops(Coordinate coordinate, boolean loadDetails) {
        Priority priority = new Priority(
                1,
                true
        );
        this.offerGroupService.getShops(
                priority,
                coordinate,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleShops((RetailerShops) o);
                    }

                    public void handleShops(RetailerShops shops) {
                        // A null or empty list is reported as onShops(null, null) in both modes,
                        // so in details mode an empty result still reaches the listener while a
                        // non-empty one does not.
                        if (shops != null && shops.size() > 0) {
                            if (!loadDetails) {
                                listener.onShops(null, shops);
                            } else {
                                // The first shop and the current epoch milliseconds are stored
                                // before details load, so both stay saved even if the detail calls
                                // later fail.
                                SharedShopStorage.getInstance(context).setShop(shops.get(0));
                                SharedPreferenceStore.getInstance(context).setLastShopSearchTime(System.currentTimeMillis());
                                loadShopDetails(shops.get(0));
                            }
                        } else {
                            listener.onShops(null, null);
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        // In details mode a failure is silent: the listener gets no callback, and
                        // the stored shop and search time keep their earlier values.
                        if (!loadDetails) {
                            listener.onShops(error, null);
                        }
                    }
                }
        );
    }

    /**
     * Stores the first shop found around the coordinate and goes straight to its details instead
     * of delivering a list.
     */
    public void loadShopsNear(Coordinate coordinate) {
        this.loadShops(coordinate, true);
    }

    /**
     * A null shop does nothing. Otherwise three independent chains start: coupons (which continues
     * into gift certificates, then offers), banners, and teasers for a one-element id set. Their
     * listener callbacks may therefore arrive in any order.
     */
    public void loadShopDetails(RetailerShop shop) {
        if (shop != null) {
            loadCoupons(shop);
            loadBanners(shop);

            RetailerShopIds ids = new RetailerShopIds();
            ids.add(shop.getId());
            loadTeasers(ids);
        }
    }

    /**
     * Called only at the end of the gift certificate step, on success and on failure alike, so
     * offers load after coupons have been published or reported as failed.
     */
    private void loadOffers(RetailerShop shop) {
        Priority priority = new Priority(
                4,
                true
        );
        this.offersService.getOffers(
                priority,
                shop,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleOffers((OffersList) o);
                    }

                    public void handleOffers(OffersList offers) {
                        listener.onOffers(null, offers);
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        listener.onOffers(error, null);
                    }
                }
        );
    }

    private void loadBanners(RetailerShop shop) {
        // A null shop sends no request and produces no onBanners callback.
        if (shop != null) {
            RetailerShopIds ids = new RetailerShopIds();
            ids.add(shop.getId());
            Priority priority = new Priority(
                    4,
                    true
            );
            this.offersService.getBannersForShops(
                    priority,
                    ids,
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleBanners((Banners) o);
                        }

                        public void handleBanners(Banners banners) {
                            listener.onBanners(null, banners);
                        }

                        @Override
                        public void onError(ErrorResponse error) {
                            listener.onBanners(error, null);
                        }
                    }
            );
        }
    }

    private void loadCoupons(RetailerShop shop) {
        // sh copies the parameter into a final local so the anonymous callback can capture it and
        // pass it down the chain; a null shop still sends the request, with an empty id set.
        final RetailerShop sh = shop;
        RetailerShopIds ids = new RetailerShopIds();
        if (shop != null) {
            ids.add(shop.getId());
        }

        // If the request fails, this empty set stays in place, so the published list then holds
        // certificates only.
        coupons = new CampaignCoupons();
        Priority priority = new Priority(
                3,
                true
        );
        this.couponService.getCampaignCoupons(
                priority,
                shop,
                ids,
                0,
                0,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleCoupons((CampaignCoupons) o);
                    }

                    public void handleCoupons(CampaignCoupons couponList) {
                        coupons = couponList;
                        loadGiftCertificates(sh);
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        // A coupon failure is not reported; the chain continues so certificates
                        // and offers still load.
                        loadGiftCertificates(sh);
                    }
                }
        );
    }

    private void loadGiftCertificates(RetailerShop shop) {
        final RetailerShop sh = shop;
        RetailerShopIds ids = new RetailerShopIds();
        if (shop != null) {
            ids.add(shop.getId());
        }

        // Reset for the same reason as coupons, so publishCoupons never sees an earlier shop's
        // certificates.
        giftCertificates = new CampaignGiftCertificates();
        Priority priority = new Priority(
                3,
                true
        );
        this.couponService.getCampaignGiftCertificates(
                priority,
                shop,
                ids,
                0,
                0,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleCertificates((CampaignGiftCertificates) o);
                    }

                    public void handleCertificates(CampaignGiftCertificates certificateList) {
                        giftCertificates = certificateList;
                        // Publishing waits for both responses, so the listener gets one merged
                        // list rather than two partial ones.
                        publishCoupons();
                        loadOffers(sh);
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        // A certificate failure reports the error and skips publishCoupons, so any
                        // coupons already loaded are not delivered; offers still load.
                        listener.onCoupons(error, null);
                        loadOffers(sh);
                    }
                }
        );
    }

    /**
     * Builds one list with coupons first, each wrapped as a CampaignItem with a null certificate,
     * then certificates with a null coupon. For example, 2 coupons and 1 certificate give 3 items
     * in that order; no results give an empty list rather than null.
     */
    private void publishCoupons() {
        ArrayList<ListItem> coupList = new ArrayList<>();
        if (coupons != null && coupons.size() > 0) {
            for (CampaignCoupon c : coupons) {
                coupList.add(new CampaignItem(c, null));
            }
        }
        if (giftCertificates != null && giftCertificates.size() > 0) {
            for (CampaignGiftCertificate g : giftCertificates) {
                coupList.add(new CampaignItem(null, g));
            }
        }
        listener.onCoupons(null, coupList);
    }

    private void loadTeasers(RetailerShopIds ids) {
        // A null or empty id set sends no request and produces no onTeasers callback.
        if (ids != null && ids.size() > 0) {
            Priority priority = new Priority(
                    4,
                    true
            );
            this.offersService.getTeasersForShops(
                    priority,
                    ids,
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleTeasers((Teasers) o);
                        }

                        public void handleTeasers(Teasers teasers) {
                            listener.onTeasers(null, teasers);
                        }

                        @Override
                        public void onError(ErrorResponse error) {
                            listener.onTeasers(error, null);
                        }
                    }
            );
        }
    }

}
