/*
 * Declares the asynchronous loyalty card, coupon, gift certificate, points and campaign operations
 * that this module exposes as an ApiService. Every method returns void and takes a Priority first.
 * Each one reports its outcome through a trailing ResponseCallback typed to the model that the
 * call produces. Card-scoped calls identify the card by an Integer id. Shop-scoped calls take a
 * RetailerShop together with RetailerShopIds, and the list calls add a page number and a page
 * size.
 */
package com.dratarel.modelmodule.loyalty.service;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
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
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Because this extends ApiService, any implementation can be used wherever an ApiService is
 * accepted; LoyaltyOperationsImpl is the implementation in this package.
 */
public interface LoyaltyOperations extends ApiService {
    void getLoyaltySubscribedRetailerCountries(Priority priority, String customerId, ResponseCallback<LoyaltyRetailerCountries> callback);

    /**
     * Lists one loyalty card's coupons one page at a time; pageNo and pageSize are boxed, and the
     * implementation forwards them unchanged, so a null reaches the remote layer as null.
     */
    void getCoupons(Priority priority, Integer loyaltyCardId, RetailerShop retailerShop, RetailerShopIds retailerShopIds, Integer pageNo, Integer pageSize, ResponseCallback<Coupons> callback);

    void getGiftCertificates(Priority priority, Integer loyaltyCardId, RetailerShop retailerShop, RetailerShopIds retailerShopIds, Integer pageNo, Integer pageSize, ResponseCallback<GiftCertificates> callback);

    /**
     * Argument order is card id, shop, coupon instance id, then shop ids, which differs from
     * getCampaignCoupon, so check positions when switching between the two.
     */
    void getCoupon(Priority priority, Integer loyaltyCardId, RetailerShop retailerShop, Integer couponInstanceId, RetailerShopIds retailerShopIds, ResponseCallback<Coupon> callback);

    void getGiftCertificate(Priority priority, Integer loyaltyCardId, RetailerShop retailerShop, Integer voucherInstanceId, RetailerShopIds retailerShopIds, ResponseCallback<GiftCertificate> callback);

    void getPoints(Priority priority, Integer loyaltyCardId, ResponseCallback<Points> callback);

    /**
     * The callback receives the Integer that the remote registration call yields.
     */
    void registerCustomerLoyaltyCard(Priority priority, LoyaltyCardRegistration loyaltyCardRegistration, ResponseCallback<Integer> callback);

    /**
     * The callback is typed Object because the implementation rebuilds the remote Void result as a
     * fresh Object and copies the fault and status details across.
     */
    void deregisterCustomerLoyaltyCard(Priority priority, Integer loyaltyCardId, ResponseCallback<Object> callback);

    /**
     * Only the card id comes from the caller; the implementation fixes the remaining remote
     * arguments.
     */
    void makeLoyaltyCouponInstancesActive(Priority priority, Integer loyaltyCardId, ResponseCallback<Object> callback);

    void makeLoyaltyVoucherInstancesActive(Priority priority, Integer loyaltyCardId, ResponseCallback<Object> callback);

    /**
     * Both ids are forwarded unchanged, and the exchanged voucher arrives as a
     * SingleExchangedLoyaltyVoucher.
     */
    void exchangePointsForGiftCertificate(Priority priority, Integer loyaltyCardId, Integer campaignId, ResponseCallback<SingleExchangedLoyaltyVoucher> callback);

    void getCampaignCoupons(Priority priority, RetailerShop retailerShop, RetailerShopIds retailerShopIds, Integer pageNo, Integer pageSize, ResponseCallback<CampaignCoupons> callback);

    void getCampaignGiftCertificates(Priority priority, RetailerShop retailerShop, RetailerShopIds retailerShopIds, Integer pageNo, Integer pageSize, ResponseCallback<CampaignGiftCertificates> callback);

    /**
     * Unlike getCoupon, the shop ids come before the instance id here, and no loyalty card id is
     * taken.
     */
    void getCampaignCoupon(Priority priority, RetailerShop retailerShop, RetailerShopIds retailerShopIds, Integer couponInstanceId, ResponseCallback<CampaignCoupon> callback);

    void getCampaignGiftCertificate(Priority priority, RetailerShop retailerShop, RetailerShopIds retailerShopIds, Integer voucherInstanceId, ResponseCallback<CampaignGiftCertificate> callback);

    void requestActivationCodeUsage(Priority priority, Integer loyaltyCardId, String activationCode, ResponseCallback<ActivationCodeUsageResponse> callback);

    /**
     * The creation token comes first; on success the callback gets the same Coupon type that
     * getCoupon returns.
     */
    void activateCouponInstanceFromCreationToken(Priority priority, String creationToken, Integer loyaltyCardId, RetailerShop retailerShop, RetailerShopIds retailerShopIds, ResponseCallback<Coupon> callback);

    void activateVoucherInstanceFromCreationToken(Priority priority, String creationToken, Integer loyaltyCardId, RetailerShop retailerShop, RetailerShopIds retailerShopIds, ResponseCallback<GiftCertificate> callback);
}
