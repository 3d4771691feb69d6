package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.Coupon;
import com.dratarel.wsmodule.models.Coupons;
import com.dratarel.wsmodule.models.GiftCertificate;
import com.dratarel.wsmodule.models.GiftCertificates;
import com.dratarel.wsmodule.models.LoyaltyRetailerCountries;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.SingleExchangedLoyaltyVoucher;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupons;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificates;
import com.dratarel.wsmodule.models.commonservice.ActivationCodeUsageResponse;
import com.dratarel.wsmodule.models.loyaltyservice.LoyaltyCardRegistration;
import com.dratarel.wsmodule.models.loyaltyservice.Points;
import com.dratarel.wsmodule.models.loyaltyservice.Transactions;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Holds access to the loyalty module of the web services.
 */
public class Loyalty {

    /**
     * All three are created once in the constructor. Every method forwards to exactly one of them,
     * without checks.
     */
    private LoyaltyService loyaltyService;
    private CampaignService campaignService;
    private CommonService commonService;

    /**
     * Creates an interface object to execute all commands
     * regarding the loyalty service.
     *
     * @param context context to provide key store access and resources
     */
    public Loyalty(final Context context) {
        this.loyaltyService = new LoyaltyService(context);
        this.campaignService = new CampaignService(context);
        this.commonService = new CommonService(context);
    }

    /**
     * Registers a loyalty card for the current user
     *
     * @param registration the card to register
     * @param callback called when finished
     */
    public void registerCustomerLoyaltyCard(final LoyaltyCardRegistration registration, final Response<Integer> callback) {
        // The callback receives an Integer result from LoyaltyService.
        this.loyaltyService.registerCustomerLoyaltyCard(registration, callback);
    }

    /**
     * Deregisters a customer loyalty card
     *
     * @param cardNumber the card number
     * @param retailerShopId the shop id
     * @param callback called when finished
     */
    public void deregisterCustomerLoyaltyCard(final String cardNumber, final Integer retailerShopId, final Response<Void> callback) {
        // The card number and the shop id are forwarded as given, null included.
        this.loyaltyService.deregisterCustomerLoyaltyCard(cardNumber, retailerShopId, callback);
    }

    /**
     * Returns the points for the current user at the specified retailer shop
     *
     * @param retailerShopId the shop id
     * @param callback called when finished
     */
    public void getPoints(final Integer retailerShopId, final Response<Points> callback) {
        this.loyaltyService.getPoints(retailerShopId, callback);
    }

    /**
     * Returns the subscribed retailer countries for your loyalty cards.
     *
     * @param retailerId the id of the desired retailer
     * @param callback called when finished
     */
    public void getSubscribedRetailerCountries(final String retailerId, final Response<LoyaltyRetailerCountries> callback) {
        this.loyaltyService.getSubscribedRetailerCountries(retailerId, callback);
    }

    /**
     * Returns the list of available coupons for a retailer shop
     *
     * @param retailerShopId the id of the retailer shop
     * @param retailerShop the retailer shop itself
     * @param retailerShops retailer shops
     * @param page the starting point of the list
     * @param max the amount of items required
     * @param callback called when finished
     */
    public void getCoupons(final Integer retailerShopId, final RetailerShop retailerShop, final RetailerShopIds retailerShops, final Integer page, final Integer max, final Response<Coupons> callback) {
        // The shop id, shop and shop id list are all forwarded in this order. Which one takes
        // effect is up to LoyaltyService.
        this.loyaltyService.getCoupons(retailerShopId, retailerShop, retailerShops, page, max, callback);
    }

    /**
     * Returns a particular public or QR code coupon
     *
     * @param retailerShopId retail shop id
     * @param retailerShop the retail shop itself
     * @param couponId the id of the desired coupon
     * @param retailerShops retailer shops
     * @param callback called when finished
     */
    public void getCoupon(final Integer retailerShopId, final RetailerShop retailerShop, final Integer couponId, final RetailerShopIds retailerShops, final Response<Coupon> callback) {
        // This method calls getPublicOrQRCodeCoupon, so both public and QR code coupons come
        // through it.
        this.loyaltyService.getPublicOrQRCodeCoupon(retailerShopId, retailerShop, couponId, retailerShops, callback);
    }

    /**
     * Returns the list of available gift certificates for a retailer shop
     *
     * @param retailerShopId the id of the retailer shop
     * @param retailerShop the retailer shop itself
     * @param retailerShops retailer shops
     * @param page the starting point of the list
     * @param max the amount of items required
     * @param callback called when finished
     */
    public void getGiftCertificates(final Integer retailerShopId, final RetailerShop retailerShop, final RetailerShopIds retailerShops, final Integer page, final Integer max, final Response<GiftCertificates> callback) {
        // The same three shop arguments as in getCoupons are forwarded in the same order.
        this.loyaltyService.getGiftCertificates(retailerShopId, retailerShop, retailerShops, max, page, callback);
    }

    /**
     * Returns a particular public or QR code gift certificate
     *
     * @param retailerShopId retail shop id
     * @param retailerShop the retail shop itself
     * @param giftCertificateId the id of the gift certificate
     * @param retailerShops retailer shops
     * @param callback called when finished
     */
    public void getGiftCertificate(final Integer retailerShopId, final RetailerShop retailerShop, final Integer giftCertificateId, final RetailerShopIds retailerShops, final Response<GiftCertificate> callback) {
        // This method calls getPublicOrQRCodeGiftCertificate, the gift certificate counterpart of
        // getCoupon.
        this.loyaltyService.getPublicOrQRCodeGiftCertificate(retailerShopId, retailerShop, giftCertificateId, retailerShops, callback);
    }

    /**
     * Method for activating coupons. Depending on the activating parameter the coupons will be
     * activated or deactivated.
     *
     * @param active true for activating, false for deactivating
     * @param couponId is the Id of the coupon
     * @param retailerShopId the retail shop id
     * @param callback called when finished
     */
    public void makeLoyaltyCouponInstancesActive(final Boolean active, final Integer couponId, final Integer retailerShopId, final Response<Object> callback) {
        // The Boolean is boxed, so null is passed on as well. The callback is typed Object, so no
        // specific result type is promised.
        this.loyaltyService.makeLoyaltyCouponInstancesActive(active, couponId, retailerShopId, callback);
    }

    /**
     * Method for activating gift certificates. Depending on the activating parameter the gift certificates will be
     * activated or deactivated.
     *
     * @param active true for activating, false for deactivating
     * @param giftCertificateId is the Id of the gift certificate
     * @param retailerShopId the retail shop id
     * @param callback called when finished
     */
    public void makeLoyaltyGiftCertificateInstancesActive(final Boolean active, final Integer giftCertificateId, final Integer retailerShopId, final Response<Object> callback) {
        // This mirrors makeLoyaltyCouponInstancesActive for gift certificates, with the same boxed
        // flag and Object callback.
        this.loyaltyService.makeLoyaltyGiftCertificateInstancesActive(active, giftCertificateId, retailerShopId, callback);
    }

    /**
     * Exchanges points for a gift certificate.
     *
     * @param certificateId the id of the gift certificate the points should be exchanged to
     * @param retailerShopId the id of the retailer shop where the points were collected
     * @param callback called when finished
     */
    public void exchangePointsForGiftCertificate(final Integer certificateId, final Integer retailerShopId, final Response<SingleExchangedLoyaltyVoucher> callback) {
        // The callback receives the exchanged voucher as a SingleExchangedLoyaltyVoucher.
        this.loyaltyService.exchangePointsForGiftCertificate(certificateId, retailerShopId, callback);
    }

    /**
     * Returns the list of the customer's point transactions.
     *
     * @param retailerShopId the retail shop id
     * @param page the starting point of the list
     * @param max the amount of items required
     * @param callback called when finished
     */
    public void getPointsTransactions(final Integer retailerShopId, final Integer page, final Integer max, final Response<Transactions> callback) {
        // This method forwards to getPointTransactions, which is named without the plural
        // "Points".
        this.loyaltyService.getPointTransactions(retailerShopId, max, page, callback);
    }

    /**
     * Returns a list of the campaign coupons
     *
     * @param retailerShop the retail shop
     * @param retailerShopIds the retail shop ids
     * @param page the starting point of the list
     * @param max the amount of items required
     * @param callback called when finished
     */
    public void getCampaignCoupons(final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer page, final Integer max, final Response<CampaignCoupons> callback) {
        // The shop and the shop ids go to CampaignService in this order.
        this.campaignService.getCoupons(retailerShop, retailerShopIds, page, max, callback);
    }

    /**
     * Returns a list of the campaign gift certificates
     *
     * @param retailerShop the retail shop
     * @param retailerShopIds the retail shop ids
     * @param page the starting point of the list
     * @param max the amount of items required
     * @param callback called when finished
     */
    public void getCampaignGiftCertificates(final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer page, final Integer max, final Response<CampaignGiftCertificates> callback) {
        // The parameter types match getCampaignCoupons: a RetailerShop first, then a
        // RetailerShopIds.
        this.campaignService.getGiftCertificates(retailerShop, retailerShopIds, page, max, callback);
    }

    /**
     * Returns the coupon of a campaign
     *
     * @param retailerShop the shop
     * @param retailerShopIds the shop ids
     * @param campaignId the campaign id
     * @param callback called when finished
     */
    public void getCampaignCoupon(final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer campaignId, final Response<CampaignCoupon> callback) {
        // The campaign id is forwarded last.
        this.campaignService.getCoupon(retailerShop, retailerShopIds, campaignId, callback);
    }

    /**
     * Returns the gift certificate of a campaign
     *
     * @param retailerShop the shop
     * @param retailerShopIds the shop ids
     * @param campaignId the campaign id
     * @param callback called when finished
     */
    public void getCampaignGiftCertificate(final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer campaignId, final Response<CampaignGiftCertificate> callback) {
        // This mirrors getCampaignCoupon for gift certificates, with the same argument order.
        this.campaignService.getGiftCertificate(retailerShop, retailerShopIds, campaignId, callback);
    }

    /**
     * Requests the usage of an activation code
     *
     * @param customerId id of the customer
     * @param activationCode the code
     * @param callback called when finished
     */
    public void requestActivationCodeUsage(final Integer customerId, final String activationCode, final Response<ActivationCodeUsageResponse> callback) {
        // This goes to CommonService and is the only method here that does not use the loyalty or
        // campaign service.
        this.commonService.requestActivationCodeUsage(customerId, activationCode, callback);
    }

    /**
     * Make a coupon instance valid from a creation token.
     * @param creationToken creation token
     * @param retailerShopId the retailer shop id
     * @param retailerShop the retailer shop itself
     * @param retailerShops the retailer shops
     * @param callback called when finished
     */
    public void makeLoyaltyCouponInstancesActiveUsingCreationToken(String creationToken, Integer retailerShopId, RetailerShop retailerShop, RetailerShopIds retailerShops, final Response<Coupon> callback) {
        // This method forwards to activateCouponInstanceFromCreationToken, and the callback
        // receives the activated coupon.
        this.loyaltyService.activateCouponInstanceFromCreationToken(creationToken, retailerShopId, retailerShop, retailerShops, callback);
    }

    /**
     * Make a gift certificate instance valid from a creation token.
     * @param creationToken creation token
     * @param retailerShopId the retailer shop id
     * @param retailerShop the retailer shop itself
     * @param retailerShops the retailer shops
     * @param callback called when finished
     */
    public void makeLoyaltyGiftCertificateInstancesActiveUsingCreationToken(String creationToken, Integer retailerShopId, RetailerShop retailerShop, RetailerShopIds retailerShops, final Response<GiftCertificate> callback) {
        // This method forwards to activateVoucherInstanceFromCreationToken, yet the callback is
        // typed GiftCertificate.
        this.loyaltyService.activateVoucherInstanceFromCreationToken(creationToken, retailerShopId, retailerShop, retailerShops, callback);
    }
}
