package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.ShopIds;
import com.dratarel.wsmodule.models.loyaltyservice.CouponVisits;
import com.dratarel.wsmodule.models.loyaltyservice.GiftCertificateVisits;
import com.dratarel.wsmodule.models.offerfinderservice.ReceivingService;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.stampcardservice.StampCardList;

/**
 * Functions to log user interaction.
 *
 */
public class Statistics {
    /**
     * Each Statistics instance creates all eight services in its constructor, even if only one
     * method is ever used. Every method below delegates to exactly one of them.
     */
    private LoyaltyService loyaltyService;
    private UserService userService;
    private RetailerService retailerService;
    private DataLogger dataLogger;
    private OfferFinderService offerFinderService;
    private CommonService commonService;
    private CampaignService campaignService;
    private StampCardService stampCardService;

    /**
     * Creates a new Statistics object.
     *
     * @param context the Android Context
     */
    public Statistics(Context context) {
        loyaltyService = new LoyaltyService(context);
        userService = new UserService(context);
        retailerService = new RetailerService(context);
        dataLogger = new DataLogger(context);
        offerFinderService = new OfferFinderService(context);
        commonService = new CommonService(context);
        campaignService = new CampaignService(context);
        stampCardService = new StampCardService(context);
    }

    /**
     * This webservice should be invoked by a mobile device whenever the application is started again.
     *
     * @param callback the callback
     */
    public void notifyAppStart(final Response<Void> callback) {
        userService.notifyAppStart(callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user views coupons.
     *
     * @param retailerShopId  retailer shop id
     * @param visits          list of couponVisit entries
     * @param callback        the callback
     */
    public void notifyCouponsVisited(final RetailerShop retailerShopId, final CouponVisits visits,
                                     final Response<Void> callback) {
        // Coupon visits go to the loyalty service. Campaign coupons use
        // notifyCampaignCouponVisited, which reaches a different service.
        loyaltyService.notifyCouponsVisited(retailerShopId, visits, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user views gift certificates.
     *
     * @param retailerShopId  retailer shop id
     * @param giftCertificateVisits list of giftCertificate entries
     * @param callback        the callback
     */
    public void notifyGiftCertificatesVisited(final RetailerShop retailerShopId, final GiftCertificateVisits giftCertificateVisits, final Response<Void> callback) {
        // Gift certificate visits go to the loyalty service. Campaign gift certificates use
        // notifyCampaignGiftCertificateVisited.
        loyaltyService.notifyGiftCertificatesVisited(retailerShopId, giftCertificateVisits, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user adds shops to his favorites.
     *
     * @param shopIds  the favourite's shops ids
     * @param callback the callback
     */
    public void shopAddedToFavorites(final ShopIds shopIds,
                                     final Response<Void> callback) {
        // Adding and removing favourites take the same ShopIds type. Only the method called
        // decides the direction.
        retailerService.shopAddedToFavorites(shopIds, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user removes shops from his favorites.
     *
     * @param shopIds  the favourite's shops ids
     * @param callback the callback
     */
    public void shopRemovedFromFavorites(final ShopIds shopIds,
                                         final Response<Void> callback) {
        retailerService.shopRemovedFromFavorites(shopIds, callback);
    }

    /**
     * This webservice should be invoked by a mobile device to log a user or system event.
     *
     * @param eventId     the event type
     * @param paramName   the name of the event parameter, if applicable
     * @param paramValue  the value of the event parameter, if applicable
     */
    public void eventTrigger(final MobileApplicationEventType eventId,
                             final String paramName,
                             final String paramValue) {
        // There is no callback here. The event is handed to DataLogger, and the caller gets no
        // completion result.
        dataLogger.eventTrigger(eventId, paramName, paramValue);
    }

    /**
     * This webservice should be invoked by a mobile device when the user has viewed a specific offer group.
     *
     * @param retailerShopId  retailer shop id
     * @param offerGroupId    the offer group id
     * @param callback        the callback
     */
    public void notifyOfferGroupVisited(final RetailerShop retailerShopId,
                                        final Integer offerGroupId,
                                        final Response<Void> callback) {
        offerFinderService.notifyOfferGroupVisited(retailerShopId, offerGroupId, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user has read a specific offer.
     *
     * @param retailerShopId  retailer shop id
     * @param offerId         the offer id
     * @param callback        the callback
     */
    public void notifyOfferVisited(final RetailerShop retailerShopId,
                                   final Integer offerId,
                                   final Response<Void> callback) {
        offerFinderService.notifyOfferVisited(retailerShopId, offerId, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user recommends an offer.
     *
     * @param retailerShopId  retailer shop id
     * @param offerId         the offer id
     * @param receivingService the receiver service
     * @param callback        the callback
     */
    public void notifyOfferRecommended(final RetailerShop retailerShopId,
                                       final Integer offerId,
                                       final ReceivingService receivingService,
                                       final Response<Void> callback) {
        // receivingService is passed through unchanged.
        offerFinderService.notifyOfferRecommended(
                retailerShopId, offerId, receivingService, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user views a flyer.
     *
     * @param retailerShopId  retailer shop id
     * @param flyerId         the flyer id
     * @param callback        the callback
     */
    public void notifyFlyerVisited(final RetailerShop retailerShopId,
                                   final Integer flyerId,
                                   final Response<Void> callback) {
        offerFinderService.notifyFlyerVisited(retailerShopId, flyerId, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user views a flyer page.
     *
     * @param retailerShopId  retailer shop id
     * @param flyerId         the flyer id
     * @param flyerPage       the flyer page
     * @param callback        the callback
     */
    public void notifyFlyerPageVisited(final RetailerShop retailerShopId,
                                       final Integer flyerId,
                                       final Integer flyerPage,
                                       final Response<Void> callback) {
        // flyerPage is passed unchanged, with no range check at this level.
        offerFinderService.notifyFlyerPageVisited(retailerShopId, flyerId, flyerPage, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the customer has read a specific newsletter.
     *
     * @param newsletterId    the newsletter id
     * @param retailerShops   the set of the retailers whose newsletter is read
     * @param callback        the callback
     */
    public void notifyNewsletterVisited(final Integer newsletterId,
                                        final RetailerShopIds retailerShops,
                                        final Response<Void> callback) {
        // Unlike the other visit notifications here, this one takes a set of shop ids rather than
        // a single RetailerShop.
        commonService.notifyNewsletterVisited(newsletterId, retailerShops, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user has viewed a specific coupon.
     *
     * @param retailerShopId  retailer shop id
     * @param offerRetailerId         the coupon id
     * @param callback        the callback
     */
    public void notifyCampaignCouponVisited(final RetailerShop retailerShopId,
                                            final Integer offerRetailerId,
                                            final Response<Void> callback) {
        // offerRetailerId is sent to the campaign service as the coupon id. Loyalty coupons go
        // through notifyCouponsVisited instead.
        campaignService.notifyCouponVisited(retailerShopId, offerRetailerId, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user has viewed a specific giftCertificate.
     *
     * @param retailerShopId  retailer shop id
     * @param giftCertificateId         the gift certificate id
     * @param callback        the callback
     */
    public void notifyCampaignGiftCertificateVisited(final RetailerShop retailerShopId,
                                                     final Integer giftCertificateId,
                                                     final Response<Void> callback) {
        // This delegates to notifyGiftCertificateViewed. The name differs, but the arguments are
        // passed unchanged.
        campaignService.notifyGiftCertificateViewed(retailerShopId, giftCertificateId, callback);
    }

    /**
     * This webservice should be invoked by a mobile device when the user has viewed stamp cards.
     *
     * @param  retailerShopId  retailer shop id
     * @param  stampCardIds  list of stamp cards
     * @param  callback        the callback
     */
    public void notifyStampCardsVisited(final RetailerShop retailerShopId,
                                        final StampCardList stampCardIds,
                                        final Response<Void> callback) {
        // One visit is sent per stamp card, each with this shop's id. stampCardIds must be
        // non-null. With an empty list the shop is not read and an empty visit list is sent.
        stampCardService.notifyStampCardsVisited(retailerShopId, stampCardIds, callback);
    }
}
