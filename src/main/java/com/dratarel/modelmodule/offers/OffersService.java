/*
 * Fetches offers, banners, flyers and teasers from the remote Offers client, with one client per
 * service instance. Each public call wraps the client call in a named Request whose run() makes
 * it. The call copies the Priority's level and urgency flag onto the request, attaches the
 * callback and hands the request to submitRequest. When the client reports back, dispatchResult
 * forwards the ServiceResult unchanged under the same name. The ForShops variants look up the
 * current country in RetailerCountrySession and delegate to the methods that take a country.
 * Flyers and teasers also send the screen size, which is measured when the request runs.
 */
package com.dratarel.modelmodule.offers;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.RetailerCountry;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;
import com.dratarel.wsmodule.models.offerfinderservice.DisplaySize;
import com.dratarel.wsmodule.models.offerfinderservice.Flyers;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.remote.Offers;

public class OffersService extends BaseInteractor implements OffersApi {

    /**
     * This one client is created in the constructor and shared by every request this service
     * submits; the run() bodies reach it through the enclosing instance.
     */
    private final Offers offers;

    public OffersService(Context context) {
        super(context);

        offers = new Offers(context);
    }

    @Override
    public void getOffer(Priority priority, final RetailerShop retailerShop, final Integer offerId, final ResponseCallback callback) {

        // No network call happens here. The inputs are captured by the anonymous Request, and the
        // client is called only when something runs the request.
        Request request = new Request("getOffer") {
            @Override
            public void run() {

                offers.getOffer(retailerShop, offerId, new Response<Offer>() {
                    @Override
                    public void onFinished(ServiceResult<Offer> result) {

                        // The ServiceResult is passed on as is. The name string repeats the
                        // Request name, so both refer to the same operation.
                        dispatchResult("getOffer", result, callback);
                    }
                });
            }
        };
        // The request is fully configured before submitRequest, and nothing touches it after
        // submission.
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);

        submitRequest(request);
    }

    @Override
    public void getOffers(Priority priority, final RetailerShop retailerShop, final ResponseCallback callback) {

        Request request = new Request("getOffers") {
            @Override
            public void run() {

                offers.getOffers(retailerShop, new Response<OffersList>() {
                    @Override
                    public void onFinished(ServiceResult<OffersList> result) {

                        dispatchResult("getOffers", result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);

        submitRequest(request);
    }


    @Override
    public void getBannersForShops(Priority priority, RetailerShopIds retailerShopIds, ResponseCallback<Banners> callback) {
        // The country is read from the session singleton at call time, not when the request later
        // runs. A country change after this call does not affect this fetch.
        final RetailerCountry retailerCountry = RetailerCountrySession.getInstance().getCountry();
        getBanners(priority, retailerCountry, retailerShopIds, callback);
    }

    @Override
    public void getBanners(Priority priority, final RetailerCountry country, final RetailerShopIds shopIds, final ResponseCallback<Banners> callback) {
        // Both entry points use the name getBanners, so a fetch made through getBannersForShops is
        // also dispatched as getBanners.
        Request request = new Request("getBanners") {
            @Override
            public void run() {

                offers.getBanners(country, shopIds, new Response<Banners>() {
                    @Override
                    public void onFinished(ServiceResult<Banners> result) {

                        dispatchResult("getBanners", result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);

        submitRequest(request);
    }

    @Override
    public void getFlyers(Priority priority, RetailerShop retailerShop, ResponseCallback<Flyers> callback) {
        // This final copy lets the anonymous Request capture the parameter, which is not declared
        // final.
        final RetailerShop requestRetailerShop = retailerShop;
        Request request = new Request("getFlyers") {
            @Override
            public void run() {

                // Screen dimensions are read inside run() from the context inherited from
                // BaseInteractor, so they reflect the screen when the request executes. They are
                // passed as measured, whereas getTeasers reorders them.
                offers.getFlyers(requestRetailerShop, SystemUtils.getScreenWidth(context), SystemUtils.getScreenHeight(context), new Response<Flyers>() {
                    @Override
                    public void onFinished(ServiceResult<Flyers> result) {

                        dispatchResult("getFlyers", result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);

        submitRequest(request);
    }

    @Override
    public void getTeasersForShops(Priority priority, RetailerShopIds retailerShopIds, ResponseCallback<Teasers> callback) {
        // This uses the same session country lookup as getBannersForShops, and delegating keeps a
        // single path for building teaser requests.
        final RetailerCountry retailerCountry = RetailerCountrySession.getInstance().getCountry();
        getTeasers(priority, retailerCountry, retailerShopIds, callback);
    }

    @Override
    public void getTeasers(Priority priority, RetailerCountry country, RetailerShopIds retailerShopIds, final ResponseCallback<Teasers> callback) {
        // These final copies are needed so the anonymous Request can capture parameters that are
        // not declared final.
        final RetailerCountry retailerCountry = country;
        final RetailerShopIds requestRetailerShopIds = retailerShopIds;

        Request request = new Request("getTeasers") {
            @Override
            public void run() {
                // width is the shorter screen side, height the longer one
                int screenWidth = (SystemUtils.getScreenWidth(context) > SystemUtils.getScreenHeight(context)) ? SystemUtils.getScreenHeight(context) : SystemUtils.getScreenWidth(context);
                // Example: a 1920 by 1080 measurement gives width 1080 from the first test (1920 >
                // 1080) and height 1920 from this one (1080 < 1920). A 1080 by 1920 measurement
                // yields the same pair. A square 1080 by 1080 takes the false branch both times
                // and gives 1080 and 1080.
                int screenHeight = (SystemUtils.getScreenHeight(context) < SystemUtils.getScreenWidth(context)) ? SystemUtils.getScreenWidth(context) : SystemUtils.getScreenHeight(context);
                // The DisplaySize is built inside run(), so each execution measures the screen
                // afresh.
                DisplaySize displaySize = new DisplaySize();
                displaySize.setWidth(screenWidth);
                displaySize.setHeight(screenHeight);

                offers.getTeasers(retailerCountry, displaySize, requestRetailerShopIds, new Response<Teasers>() {
                    @Override
                    public void onFinished(ServiceResult<Teasers> result) {

                        // As with the other fetches, the teaser result reaches the callback
                        // unconverted.
                        dispatchResult("getTeasers", result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);

        submitRequest(request);
    }
}
