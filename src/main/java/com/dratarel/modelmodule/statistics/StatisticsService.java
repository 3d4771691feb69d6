package com.dratarel.modelmodule.statistics;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.Coupons;
import com.dratarel.wsmodule.models.GiftCertificates;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.ShopIds;
import com.dratarel.wsmodule.models.offerfinderservice.ReceivingService;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.stampcardservice.StampCardList;

public interface StatisticsService extends ApiService {

    /**
     * @description
     * Call <code>triggerEvent</code> method to register special events in the application.
     * @param priority: call priority
     * @param mobileApplicationEventType: triggered event type.
     * @param parameter1: information parameter 1
     * @param parameter2: information parameter 2
     * @param callback: wrapped callback that contains data
     **/
    void triggerEvent(Priority priority, MobileApplicationEventType mobileApplicationEventType, String parameter1, String parameter2, ResponseCallback<Void> callback);

    /**
     * @description
     * On each app start the method <code>notifyAppStart</code> should be called
     * @param priority: call priority
     * @param callback: wrapped callback that contains data
     */
    void notifyAppStart(Priority priority, ResponseCallback<Object> callback);

    /**
     * @description
     * The method <code>addShopToFavorites</code> should be called when a user adds a shop to the favorites list.
     * @param priority: call priority
     * @param shop: shop that should be added to the favorites list
     * @param callback: wrapped callback that contains data
     */
    void addShopToFavorites(Priority priority, ShopIds shop, ResponseCallback<Void> callback);

    /**
     * @description
     * The method <code>notifyOfferVisited</code> should be called when the user views an offer
     * @param priority: call priority
     * @param shop: shop associated with the offer
     * @param offerId: offerId
     * @param callback: wrapped callback that contains data
     */
    void notifyOfferVisited(Priority priority, RetailerShop shop, Integer offerId, ResponseCallback<Void> callback);

    /**
     * @description
     * The method <code>notifyOfferGroupVisited</code> should be called when the user views an offergroup
     * @param priority: call priority
     * @param shop: shop associated with the offergroup
     * @param offerGroupId: offergroup Id
     * @param callback: wrapped callback that contains data
     */
    void notifyOfferGroupVisited(Priority priority, RetailerShop shop, Integer offerGroupId, ResponseCallback<Void> callback);

    /**
     * @description
     * The method <code>notifyCouponVisited</code> should be called when the user views a coupon
     * @param priority: call priority
     * @param shop: shop associated with the coupon
     * @param couponId: coupon Id
     * @param callback: wrapped callback that contains data
     */
    void notifyCouponVisited(Priority priority, RetailerShop shop, int couponId, ResponseCallback<Void> callback);


    /**
     * @description
     * The method <code>notifyCouponsVisited</code> should be called when the user views a list of coupons
     * @param priority: call priority
     * @param shop: shop associated with the coupons
     * @param coupons: coupons (with coupon id)
     * @param callback: wrapped callback that contains data
     */
    void notifyCouponsVisited(Priority priority, RetailerShop shop, Coupons coupons, ResponseCallback<Void> callback);

    /**
     * @description
     * The method <code>notifyGiftCertificateVisited</code> should be called when the user views a giftcertificate
     * @param priority: call priority
     * @param shop: shop associated with the giftcertificate
     * @param giftCertificateId: giftcertificate Id
     * @param callback: wrapped callback that contains data
     */
    void notifyGiftCertificateVisited(Priority priority, RetailerShop shop, Integer giftCertificateId, ResponseCallback<Void> callback);


    /**
     * @description
     * The method <code>notifyGiftCertificatesVisited</code> should be called when the user views a list of giftcertificates
     * @param priority: call priority
     * @param shop: shop associated with the giftcertificates
     * @param giftCertificates: giftcertificates (with giftcertificate id)
     * @param callback: wrapped callback that contains data
     */
    void notifyGiftCertificatesVisited(Priority priority, RetailerShop shop, GiftCertificates giftCertificates, ResponseCallback<Void> callback);

    /**
     * @description
     * The method <code>notifyFlyerVisited</code> should be called when a flyer is viewed
     * @param priority: call priority
     * @param shop: shop associated with the flyer
     * @param flyerId: flyer Id
     * @param callback: wrapped callback that contains data
     */
    void notifyFlyerVisited(Priority priority, RetailerShop shop, Integer flyerId, ResponseCallback<Void> callback);

    /**
     * @description
     * The method <code>notifyFlyerPageVisited</code> should be called when a flyerPage is viewed
     * @param priority: call priority
     * @param shop: shop associated with the flyer
     * @param flyerId: flyer id
     * @param page: flyer page id
     * @param callback: wrapped callback that contains data
     */
    void notifyFlyerPageVisited(Priority priority, RetailerShop shop, Integer flyerId, Integer page, ResponseCallback callback);


    /**
     * @description
     * The method <code>notifyNewsletterVisited</code> should be called when a newsletter is viewed
     * @param priority: call priority
     * @param newsletterId: newsletter id
     * @param retailerShopIds: RetailerShopIds associated with the newsletter
     * @param callback: wrapped callback that contains data
     */
    void notifyNewsletterVisited(Priority priority, Integer newsletterId, RetailerShopIds retailerShopIds, ResponseCallback<Void> callback);


    /**
     * @description
     * The method <code>removeShopFromFavorites</code> should be called when a user removes a shop from
     * the favorites list.
     * @param priority: call priority
     * @param shop: shop that should be removed from the favorites list
     * @param callback: wrapped callback that contains data
     */
    void removeShopFromFavorites(Priority priority, ShopIds shop, ResponseCallback<Void> callback);

    /**
     * @description
     * <p/>
     * The method expects the currently viewed shop and all visible stamp cards in a list.
     *
     * @param priority: call priority
     * @param shop: shop associated with the stamp cards
     * @param stampCards: Stamp cards
     * @param callback: wrapped callback that contains data
     */
    void notifyStampCardsVisited(Priority priority, RetailerShop shop, StampCardList stampCards, ResponseCallback<Void> callback);

    /**
     * @description
     * The method notifies about a campaign coupon visit
     *
     * @param priority: call priority
     * @param shop: shop associated with the coupon
     * @param couponId: coupon id
     * @param callback: wrapped callback that contains data
     */
    void notifyCampaignCouponVisited(Priority priority, RetailerShop shop, Integer couponId, ResponseCallback<Void> callback);

    /**
     * @description
     * The method notifies about a campaign gift card visit
     *
     * @param priority: call priority
     * @param shop: shop associated with the gift card
     * @param couponId: gift card id
     * @param callback: wrapped callback that contains data
     */
    void notifyCampaignGiftCertificateVisited(Priority priority, RetailerShop shop, Integer couponId, ResponseCallback<Object> callback);

    /**
     * @description
     * The method should be called when an offer has been recommended
     * @param priority: call priority
     * @param shop: shop associated with the offer
     * @param offerId: offer id
     * @param receivingService: the service receiving the recommendation
     * @param callback: wrapped callback that contains data
     */
    void notifyOfferRecommended(Priority priority, RetailerShop shop, Integer offerId, ReceivingService receivingService, ResponseCallback<Object> callback);
}
