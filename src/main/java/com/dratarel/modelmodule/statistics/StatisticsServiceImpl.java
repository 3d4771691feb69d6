/*
 * Records app usage statistics by turning each interface call into a named Request whose run()
 * invokes one method on a shared remote Statistics client, then handing that Request to
 * BaseInteractor's submitRequest. Every public method keeps the same order: build the anonymous
 * Request, copy priority and urgency from the Priority argument, attach the caller's callback,
 * then submit, so nothing is sent until run() is invoked. Coupon and gift certificate methods
 * first turn ids or lists into visit collections tagged DETAIL or LIST, so single and list views
 * go through the same service call. notifyAppStart, notifyCampaignCouponVisited,
 * notifyCampaignGiftCertificateVisited and notifyOfferRecommended forward the service outcome to
 * the callback from their completion handlers. The other completion handlers have empty bodies,
 * and triggerEvent passes no handler at all.
 */
package com.dratarel.modelmodule.statistics;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.Coupons;
import com.dratarel.wsmodule.models.GiftCertificates;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.ShopIds;
import com.dratarel.wsmodule.models.loyaltyservice.CouponVisit;
import com.dratarel.wsmodule.models.loyaltyservice.CouponVisits;
import com.dratarel.wsmodule.models.loyaltyservice.GiftCertificateVisit;
import com.dratarel.wsmodule.models.loyaltyservice.GiftCertificateVisits;
import com.dratarel.wsmodule.models.loyaltyservice.ViewType;
import com.dratarel.wsmodule.models.offerfinderservice.ReceivingService;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.stampcardservice.StampCardList;
import com.dratarel.wsmodule.remote.Statistics;

public class StatisticsServiceImpl extends BaseInteractor implements StatisticsService {

    /**
     * These strings name the queued requests, and NOTIFY_APP_START is also the tag passed to
     * dispatchResultWithMessage. The campaign and recommendation methods near the end use inline
     * string literals instead of constants.
     */
    private static final String NOTIFY_APP_START = "notifyAppStart";
    private static final String NOTIFY_OFFER_VISITED = "notifyOfferVisited";
    private static final String NOTIFY_OFFER_GROUP_VISITED = "notifyOfferGroupVisited";
    private static final String NOTIFY_COUPONS_VISITED = "notifyCouponsVisited";
    private static final String NOTIFY_COUPON_VISITED = "notifyCouponVisited";
    private static final String NOTIFY_GIFT_CERTIFICATE_VISITED = "notifyGiftCertificateVisited";
    private static final String NOTIFY_GIFT_CERTIFICATES_VISITED = "notifyGiftCertificatesVisited";
    private static final String NOTIFY_FLYER_VISITED = "notifyFlyerVisited";
    private static final String NOTIFY_FLYER_PAGE_VISITED = "notifyFlyerPageVisited";
    private static final String NOTIFY_NEWSLETTER_VISITED = "notifyNewsletterVisited";
    private static final String NOTIFY_STAMP_CARDS_VISITED = "notifyStampCardsVisited";
    private static final String SHOP_ADDED_TO_FAVORITES = "shopAddedToFavorites";
    private static final String SHOP_REMOVED_FROM_FAVORITES = "shopRemovedFromFavorites";

    /**
     * Created once in the constructor and never reassigned in this class, so the run() of every
     * request works through this same client instance.
     */
    private Statistics statistics;

    /**
     * The context goes both to BaseInteractor and to the Statistics client, so the client already
     * exists before any request can be submitted or run.
     */
    public StatisticsServiceImpl(Context context) {
        super(context);
        statistics = new Statistics(context);
    }

    /**
     * The request name appends the event type through string concatenation, so each event type
     * gets its own name, and a null type produces the text null in the name. The parameters are
     * final because the anonymous Request captures them.
     */
    @Override
    public void triggerEvent(Priority priority, final MobileApplicationEventType mobileApplicationEventType, final String parameter1, final String parameter2, final ResponseCallback callback) {
        Request request = new Request("eventTrigger - " + mobileApplicationEventType) {
            @Override
            public void run() {
                // Both parameters reach the service unchanged, and this method checks neither for
                // null. eventTrigger takes no completion handler, so no result is dispatched from
                // this class.
                statistics.eventTrigger(mobileApplicationEventType, parameter1, parameter2);
            }
        };
        // These settings are all applied before submitRequest is called. The same four steps close
        // every method below.
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * This method reports completion back to the caller. The service's Void result is rebuilt as a
     * ServiceResult<Object> so that it fits the Object-typed callback.
     */
    @Override
    public void notifyAppStart(Priority priority, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_APP_START) {
            @Override
            public void run() {
                statistics.notifyAppStart(new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {
                        // A new Object is set as the result, so the callback gets a non-null
                        // payload even when the service response is null. In that case no fault,
                        // HTTP status, update level or user message is copied.
                        ServiceResult<Object> result = new ServiceResult<>();
                        result.setResult(new Object());
                        if (response != null) {
                            result.setSoapFault(response.getSoapFault());
                            result.setCompleteServerFaultString(response.getCompleteServerFaultString());
                            result.setHttpStatus(response.getHttpStatus());
                            result.setUpdateLevel(response.getUpdateLevel());
                            result.setUserMessage(response.getUserMessage());
                        }

                        // This runs inside onFinished, so dispatch happens only after the
                        // Statistics call reports back, not when run() returns.
                        dispatchResultWithMessage(NOTIFY_APP_START, "", result, callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * The ShopIds are sent as given, with no null check in this method.
     */
    @Override
    public void addShopToFavorites(Priority priority, final ShopIds shop, final ResponseCallback callback) {
        Request request = new Request(SHOP_ADDED_TO_FAVORITES) {
            @Override
            public void run() {
                // The completion handler has an empty body, so the response reaches nothing in
                // this class.
                statistics.shopAddedToFavorites(shop, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * This mirrors addShopToFavorites, differing only in the request name and the Statistics
     * method it calls.
     */
    @Override
    public void removeShopFromFavorites(Priority priority, final ShopIds shop, final ResponseCallback callback) {
        Request request = new Request(SHOP_REMOVED_FROM_FAVORITES) {
            @Override
            public void run() {
                statistics.shopRemovedFromFavorites(shop, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * The shop and the offer id are passed straight through, and a null offerId is not rejected
     * here.
     */
    @Override
    public void notifyOfferVisited(Priority priority, final RetailerShop shop, final Integer offerId, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_OFFER_VISITED) {
            @Override
            public void run() {
                statistics.notifyOfferVisited(shop, offerId, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * This has the same shape as notifyOfferVisited, but it sends an offer group id to a separate
     * Statistics method.
     */
    @Override
    public void notifyOfferGroupVisited(Priority priority, final RetailerShop shop, final Integer offerGroupId, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_OFFER_GROUP_VISITED) {
            @Override
            public void run() {
                statistics.notifyOfferGroupVisited(shop, offerGroupId, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * A single coupon goes through the same notifyCouponsVisited service call as the list variant
     * below. For example, couponId 7 becomes a one-element CouponVisits holding id 7 with
     * ViewType.DETAIL, while the list variant tags every entry LIST.
     */
    @Override
    public void notifyCouponVisited(Priority priority, final RetailerShop shop, final int couponId, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_COUPON_VISITED) {
            @Override
            public void run() {
                // The visit collection is built inside run(), so it is created only when the
                // request executes, not when this method is called.
                CouponVisits couponVisits = new CouponVisits();
                CouponVisit couponVisit = new CouponVisit();
                couponVisit.setCouponId(couponId);
                couponVisit.setViewType(ViewType.DETAIL);
                couponVisits.add(couponVisit);

                statistics.notifyCouponsVisited(shop, couponVisits, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * The Coupons reference is captured and read only when run() executes, so any change the
     * caller makes to it after submitRequest is what actually gets sent. If coupons is null, run()
     * fails at coupons.size().
     */
    @Override
    public void notifyCouponsVisited(Priority priority, final RetailerShop shop, final Coupons coupons, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_COUPONS_VISITED) {
            @Override
            public void run() {
                CouponVisits couponVisits = new CouponVisits();
                // Each coupon becomes one visit with ViewType.LIST, in list order. An empty
                // Coupons still sends the call with an empty visit list. Every element must be a
                // Coupon, otherwise run() throws ClassCastException.
                for (int i = 0; i < coupons.size(); i++) {
                    CouponVisit couponVisit = new CouponVisit();
                    // The visit carries only the coupon's id and the view type; no other coupon
                    // field is copied.
                    couponVisit.setCouponId(coupons.get(i).getId());
                    couponVisit.setViewType(ViewType.LIST);
                    couponVisits.add(couponVisit);
                }
                statistics.notifyCouponsVisited(shop, couponVisits, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * This is the gift certificate counterpart of notifyCouponVisited: one visit tagged DETAIL,
     * sent through the plural notifyGiftCertificatesVisited call.
     */
    @Override
    public void notifyGiftCertificateVisited(Priority priority, final RetailerShop shop, final Integer giftCertificateId, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_GIFT_CERTIFICATE_VISITED) {
            @Override
            public void run() {
                GiftCertificateVisits giftCertificateVisits = new GiftCertificateVisits();
                GiftCertificateVisit giftCertificateVisit = new GiftCertificateVisit();
                // giftCertificateId is an Integer and is passed to the setter as is, with no null
                // check here.
                giftCertificateVisit.setGiftCertificateId(giftCertificateId);
                giftCertificateVisit.setViewType(ViewType.DETAIL);
                giftCertificateVisits.add(giftCertificateVisit);

                statistics.notifyGiftCertificatesVisited(shop, giftCertificateVisits, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * As with coupons, the list is read only when run() executes, and a null giftCertificates
     * fails at giftCertificates.size().
     */
    @Override
    public void notifyGiftCertificatesVisited(Priority priority, final RetailerShop shop, final GiftCertificates giftCertificates, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_GIFT_CERTIFICATES_VISITED) {
            @Override
            public void run() {
                GiftCertificateVisits giftCertificateVisits = new GiftCertificateVisits();
                // One LIST visit per gift certificate, in list order. An empty list still sends
                // the call, and every element must be a GiftCertificate.
                for (int i = 0; i < giftCertificates.size(); i++) {
                    GiftCertificateVisit giftCertificateVisit = new GiftCertificateVisit();
                    giftCertificateVisit.setGiftCertificateId(giftCertificates.get(i).getId());
                    giftCertificateVisit.setViewType(ViewType.LIST);
                    giftCertificateVisits.add(giftCertificateVisit);
                }
                statistics.notifyGiftCertificatesVisited(shop, giftCertificateVisits, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * The flyer id is forwarded unchanged, together with the shop.
     */
    @Override
    public void notifyFlyerVisited(Priority priority, final RetailerShop shop, final Integer flyerId, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_FLYER_VISITED) {
            @Override
            public void run() {
                statistics.notifyFlyerVisited(shop, flyerId, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);

    }

    /**
     * The flyer id and the page are sent as separate values. Nothing here checks the page against
     * the flyer or tests either value for null.
     */
    @Override
    public void notifyFlyerPageVisited(Priority priority, final RetailerShop shop, final Integer flyerId, final Integer page, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_FLYER_PAGE_VISITED) {
            @Override
            public void run() {
                statistics.notifyFlyerPageVisited(shop, flyerId, page, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * Unlike the other visit notifications, this one takes a RetailerShopIds rather than a
     * RetailerShop, and the newsletter id comes first in the service call.
     */
    @Override
    public void notifyNewsletterVisited(Priority priority, final Integer newsletterId, final RetailerShopIds retailerShopIds, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_NEWSLETTER_VISITED) {
            @Override
            public void run() {
                statistics.notifyNewsletterVisited(newsletterId, retailerShopIds, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * The StampCardList is forwarded whole. It is not turned into per-item visit records the way
     * coupons and gift certificates are.
     */
    @Override
    public void notifyStampCardsVisited(Priority priority, final RetailerShop shop, final StampCardList stampCards, final ResponseCallback callback) {
        Request request = new Request(NOTIFY_STAMP_CARDS_VISITED) {
            @Override
            public void run() {
                statistics.notifyStampCardsVisited(shop, stampCards, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {

                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * The same literal serves as both the request name and the dispatchResult tag, so renaming one
     * without the other makes them differ.
     */
    @Override
    public void notifyCampaignCouponVisited(Priority priority, final RetailerShop shop, final Integer couponId, final ResponseCallback<Void> callback) {
        Request request = new Request("notifyCampaignCouponVisited") {
            @Override
            public void run() {
                statistics.notifyCampaignCouponVisited(shop, couponId, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {
                        // ShopUtils.convertServiceResult turns the Void service result into the
                        // form dispatchResult takes, and this runs only once the service call
                        // finishes.
                        dispatchResult("notifyCampaignCouponVisited", ShopUtils.convertServiceResult(response), callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * The id parameter here is named giftCertificateId, while the interface names it couponId.
     * Either way it is passed unchanged to notifyCampaignGiftCertificateVisited.
     */
    @Override
    public void notifyCampaignGiftCertificateVisited(Priority priority, final RetailerShop shop, final Integer giftCertificateId, final ResponseCallback<Object> callback) {
        Request request = new Request("notifyCampaignGiftCertificateVisited") {
            @Override
            public void run() {
                statistics.notifyCampaignGiftCertificateVisited(shop, giftCertificateId, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {
                        dispatchResult("notifyCampaignGiftCertificateVisited", ShopUtils.convertServiceResult(response), callback);
                    }
                });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    /**
     * receivingService is forwarded alongside the shop and offer id, and its outcome is dispatched
     * under the literal tag notifyOfferRecommended, just as the campaign methods dispatch theirs.
     */
    @Override
    public void notifyOfferRecommended(Priority priority, final RetailerShop shop, final Integer offerId, final ReceivingService receivingService, final ResponseCallback<Object> callback) {
        Request request = new Request("notifyOfferRecommended") {
            @Override
            public void run() {
                statistics.notifyOfferRecommended(shop, offerId, receivingService, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> response) {
                        dispatchResult("notifyOfferRecommended", ShopUtils.convertServiceResult(response), callback);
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
