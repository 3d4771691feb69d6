/*
 * Turns each LoyaltyOperations call into a named Request whose run method calls the matching
 * method on one Loyalty client created from the Context. The Response passed to that remote call
 * forwards its ServiceResult to dispatchResult, together with an operation label and the caller's
 * ResponseCallback. Every method configures its request in the same order: numeric priority, then
 * the value of priority.isUrgent() through setCancelled, then the callback, and only then
 * submitRequest. Results pass through as received, except in deregisterCustomerLoyaltyCard, which
 * rebuilds a ServiceResult<Object> from a Void one.
 */
package com.dratarel.modelmodule.loyalty.service;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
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
import com.dratarel.wsmodule.remote.Loyalty;

/**
 * submitRequest, dispatchResult and the context field used below are inherited from
 * BaseInteractor; this class adds only the Loyalty client and the per-operation wiring around it.
 */
public class LoyaltyOperationsImpl extends BaseInteractor implements LoyaltyOperations {

    //region Constants
    private static final String GET_COUPON = "getCoupon";
    /**
     * Each constant holds the same text as the literal label its method passes to dispatchResult,
     * so if one is edited without the other, the request name and the dispatch label stop
     * matching.
     */
    private static final String GET_GIFT_CERTIFICATE = "getGiftCertificate";
    //#endregion

    //region Fields
    private final Loyalty loyalty;
    //#endregion

    //region Initialization
    public LoyaltyOperationsImpl(Context context) {
        // The superclass is initialised with the same Context that the Loyalty client receives on
        // the next line.
        super(context);
        // One Loyalty client is created per instance and shared by every request this object
        // submits; the field is final, so the client cannot be replaced after construction.
        loyalty = new Loyalty(context);
    }
    //#endregion

    //region Implementation

    @Override
    public void getLoyaltySubscribedRetailerCountries(Priority priority, final String customerId, ResponseCallback callback) {
        // The string given to Request names the operation and matches the label passed to
        // dispatchResult in the nested callback.
        Request request = new Request("getLoyaltySubscribedRetailerCountries") {
            @Override
            public void run() {
                // This remote call is made only when the request's run method executes, not when
                // getLoyaltySubscribedRetailerCountries is called; customerId and callback are
                // captured by the anonymous class when it is created.
                loyalty.getSubscribedRetailerCountries(
                        customerId,
                        new Response<LoyaltyRetailerCountries>() {
                            @Override
                            public void onFinished(ServiceResult<LoyaltyRetailerCountries> serviceResult) {
                                // dispatchResult receives the whole ServiceResult, fault and
                                // status included, plus the caller's callback; nothing is
                                // unwrapped or checked here.
                                dispatchResult("getLoyaltySubscribedRetailerCountries", serviceResult, callback);
                            }
                        });
            }
        };
        // The single Priority argument supplies both the numeric priority and the flag handed to
        // setCancelled.
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        // Submission comes last, after the priority, the flag and the callback have all been set
        // on the request.
        submitRequest(request);
    }

    @Override
    public void getCoupons(final Priority priority, final Integer loyaltyCardId, final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer pageNo, final Integer pageSize, final ResponseCallback callback) {
        // Paging values go to Loyalty.getCoupons exactly as received; no default value and no
        // range check is applied at this layer.
        Request request = new Request("getCoupons") {
            @Override
            public void run() {
                loyalty.getCoupons(
                        loyaltyCardId,
                        retailerShop,
                        retailerShopIds,
                        pageNo,
                        pageSize,
                        new Response<Coupons>() {
                            @Override
                            public void onFinished(ServiceResult<Coupons> serviceResult) {
                                dispatchResult("getCoupons", serviceResult, callback);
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
    public void getGiftCertificates(final Priority priority, final Integer loyaltyCardId, final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer pageNo, final Integer pageSize, final ResponseCallback callback) {
        // Same shape as getCoupons; only the remote method, the label and the GiftCertificates
        // result type differ.
        Request request = new Request("getGiftCertificates") {
            @Override
            public void run() {
                loyalty.getGiftCertificates(
                        loyaltyCardId,
                        retailerShop,
                        retailerShopIds,
                        pageNo,
                        pageSize,
                        new Response<GiftCertificates>() {
                            @Override
                            public void onFinished(ServiceResult<GiftCertificates> serviceResult) {
                                dispatchResult("getGiftCertificates", serviceResult, callback);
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
    public void getCoupon(final Priority priority, final Integer loyaltyCardId, final RetailerShop retailerShop, final Integer couponInstanceId, final RetailerShopIds retailerShopIds, final ResponseCallback callback) {
        // The request name comes from GET_COUPON, while dispatchResult below uses the literal
        // "getCoupon"; the two strings are equal.
        Request request = new Request(GET_COUPON) {
            @Override
            public void run() {
                // Arguments follow the interface order: card id, shop, coupon instance id, then
                // shop ids.
                loyalty.getCoupon(
                        loyaltyCardId,
                        retailerShop,
                        couponInstanceId,
                        retailerShopIds,
                        new Response<Coupon>() {
                            @Override
                            public void onFinished(ServiceResult<Coupon> serviceResult) {
                                dispatchResult("getCoupon", serviceResult, callback);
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
    public void getGiftCertificate(final Priority priority, final Integer loyaltyCardId, final RetailerShop retailerShop, final Integer voucherInstanceId, final RetailerShopIds retailerShopIds, final ResponseCallback callback) {
        // The request name comes from GET_GIFT_CERTIFICATE, and the label passed to dispatchResult
        // is a literal with the same text.
        Request request = new Request(GET_GIFT_CERTIFICATE) {
            @Override
            public void run() {
                // The voucher instance id goes in third position, between the shop and the shop
                // ids, matching getCoupon.
                loyalty.getGiftCertificate(loyaltyCardId,
                        retailerShop,
                        voucherInstanceId,
                        retailerShopIds,
                        new Response<GiftCertificate>() {
                            @Override
                            public void onFinished(ServiceResult<GiftCertificate> serviceResult) {
                                dispatchResult("getGiftCertificate", serviceResult, callback);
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
    public void registerCustomerLoyaltyCard(final Priority priority, final LoyaltyCardRegistration loyaltyCardRegistration, final ResponseCallback callback) {
        // The registration object is handed to the remote call as given; this class does not read
        // or validate it.
        Request request = new Request("registerCustomerLoyaltyCard") {
            @Override
            public void run() {
                loyalty.registerCustomerLoyaltyCard(
                        loyaltyCardRegistration,
                        new Response<Integer>() {
                            @Override
                            public void onFinished(ServiceResult<Integer> serviceResult) {
                                // The ServiceResult<Integer> is dispatched unchanged, so the
                                // callback receives the Integer that the service returned.
                                dispatchResult("registerCustomerLoyaltyCard", serviceResult, callback);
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
    public void deregisterCustomerLoyaltyCard(final Priority priority, final Integer loyaltyCardId, final ResponseCallback callback) {
        // Deregistration is the only operation here whose remote call needs a value taken from the
        // inherited context.
        Request request = new Request("deregisterCustomerLoyaltyCard") {
            @Override
            public void run() {
                // The first argument is whatever DeviceInfo.getCountryAlpha2 returns for the
                // context, read when the request runs rather than when
                // deregisterCustomerLoyaltyCard is called.
                loyalty.deregisterCustomerLoyaltyCard(
                        DeviceInfo.getCountryAlpha2(context),
                        loyaltyCardId,
                        new Response<Void>() {
                            @Override
                            public void onFinished(ServiceResult<Void> serviceResult) {
                                // The Void result is rebuilt as a ServiceResult<Object> so that it
                                // fits the ResponseCallback<Object> that the interface declares.
                                ServiceResult<Object> result = new ServiceResult<>();
                                // A new Object is set as the result on every completion, failed or
                                // not, so the result is non-null in both cases; the outcome is
                                // carried by the soap fault, HTTP status, update level and user
                                // message copied below.
                                result.setResult(new Object());
                                result.setSoapFault(serviceResult.getSoapFault());
                                result.setHttpStatus(serviceResult.getHttpStatus());
                                result.setUpdateLevel(serviceResult.getUpdateLevel());
                                result.setUserMessage(serviceResult.getUserMessage());
                                dispatchResult("deregisterCustomerLoyaltyCard", result, callback);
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
    public void getPoints(final Priority priority, final Integer loyaltyCardId, final ResponseCallback callback) {
        // Points are looked up by card id alone; no shop context is sent.
        Request request = new Request("getPoints") {
            @Override
            public void run() {
                loyalty.getPoints(
                        loyaltyCardId,
                        new Response<Points>() {
                            @Override
                            public void onFinished(ServiceResult<Points> serviceResult) {
                                dispatchResult("getPoints", serviceResult, callback);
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
    public void makeLoyaltyCouponInstancesActive(final Priority priority, final Integer loyaltyCardId, final ResponseCallback callback) {
        Request request = new Request("makeLoyaltyCouponInstancesActive") {
            @Override
            public void run() {
                // The first and third arguments are fixed at true and 1 on every call, so only
                // loyaltyCardId varies with the caller.
                loyalty.makeLoyaltyCouponInstancesActive(
                        true,
                        loyaltyCardId,
                        1,
                        new Response<Object>() {
                            @Override
                            public void onFinished(ServiceResult<Object> serviceResult) {
                                dispatchResult("makeLoyaltyCouponInstancesActive", serviceResult, callback);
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
    public void makeLoyaltyVoucherInstancesActive(final Priority priority, final Integer loyaltyCardId, final ResponseCallback callback) {
        // The request name and dispatch label use "Voucher", while the remote method called is the
        // gift certificate variant.
        Request request = new Request("makeLoyaltyVoucherInstancesActive") {
            @Override
            public void run() {
                // It takes the same fixed true and 1 arguments as the coupon variant above, with
                // only the card id supplied by the caller.
                loyalty.makeLoyaltyGiftCertificateInstancesActive(
                        true,
                        loyaltyCardId,
                        1,
                        new Response<Object>() {
                            @Override
                            public void onFinished(ServiceResult<Object> serviceResult) {
                                dispatchResult("makeLoyaltyVoucherInstancesActive", serviceResult, callback);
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
    public void exchangePointsForGiftCertificate(final Priority priority, final Integer loyaltyCardId, final Integer campaignId, final ResponseCallback callback) {
        // Both ids are forwarded unchanged; any points check or deduction is left to the remote
        // call, because none happens here.
        Request request = new Request("exchangePointsForGiftCertificate") {
            @Override
            public void run() {
                loyalty.exchangePointsForGiftCertificate(
                        loyaltyCardId,
                        campaignId,
                        new Response<SingleExchangedLoyaltyVoucher>() {
                            @Override
                            public void onFinished(ServiceResult<SingleExchangedLoyaltyVoucher> serviceResult) {
                                dispatchResult("exchangePointsForGiftCertificate", serviceResult, callback);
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
    public void getCampaignCoupons(Priority priority, final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer pageNo, final Integer pageSize, final ResponseCallback<CampaignCoupons> callback) {
        // Campaign queries carry no loyalty card id; only the shop, the shop ids and the paging
        // values reach the remote call.
        Request request = new Request("getCampaignCoupons") {
            @Override
            public void run() {
                loyalty.getCampaignCoupons(
                        retailerShop,
                        retailerShopIds,
                        pageNo,
                        pageSize,
                        new Response<CampaignCoupons>() {
                            @Override
                            public void onFinished(ServiceResult<CampaignCoupons> serviceResult) {
                                dispatchResult("getCampaignCoupons", serviceResult, callback);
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
    public void getCampaignGiftCertificates(Priority priority, final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer pageNo, final Integer pageSize, final ResponseCallback<CampaignGiftCertificates> callback) {
        // Same shape as getCampaignCoupons; only the remote method, the label and the
        // CampaignGiftCertificates result type differ.
        Request request = new Request("getCampaignGiftCertificates") {
            @Override
            public void run() {
                loyalty.getCampaignGiftCertificates(retailerShop,
                        retailerShopIds,
                        pageNo,
                        pageSize,
                        new Response<CampaignGiftCertificates>() {
                            @Override
                            public void onFinished(ServiceResult<CampaignGiftCertificates> serviceResult) {
                                dispatchResult("getCampaignGiftCertificates", serviceResult, callback);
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
    public void getCampaignCoupon(Priority priority, final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer couponInstanceId, final ResponseCallback<CampaignCoupon> callback) {
        // Uses a literal request name rather than a constant, matching the dispatch label below.
        Request request = new Request("getCampaignCoupon") {
            @Override
            public void run() {
                // Arguments are shop, shop ids, then coupon instance id, which differs from
                // getCoupon, where the instance id comes before the shop ids.
                loyalty.getCampaignCoupon(retailerShop,
                        retailerShopIds,
                        couponInstanceId,
                        new Response<CampaignCoupon>() {
                            @Override
                            public void onFinished(ServiceResult<CampaignCoupon> serviceResult) {
                                dispatchResult("getCampaignCoupon", serviceResult, callback);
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
    public void getCampaignGiftCertificate(Priority priority, final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final Integer voucherInstanceId, final ResponseCallback<CampaignGiftCertificate> callback) {
        Request request = new Request("getCampaignGiftCertificate") {
            @Override
            public void run() {
                // It follows the same shop, shop ids, instance id order as getCampaignCoupon.
                loyalty.getCampaignGiftCertificate(retailerShop,
                        retailerShopIds,
                        voucherInstanceId,
                        new Response<CampaignGiftCertificate>() {
                            @Override
                            public void onFinished(ServiceResult<CampaignGiftCertificate> serviceResult) {
                                dispatchResult("getCampaignGiftCertificate", serviceResult, callback);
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
    public void requestActivationCodeUsage(Priority priority, final Integer loyaltyCardId, final String activationCode, final ResponseCallback<ActivationCodeUsageResponse> callback) {
        Request request = new Request("requestActivationCodeUsage") {
            @Override
            public void run() {
                // The activation code string is forwarded as given, with no trimming or empty
                // check at this layer.
                loyalty.requestActivationCodeUsage(loyaltyCardId,
                        activationCode,
                        new Response<ActivationCodeUsageResponse>() {
                            @Override
                            public void onFinished(ServiceResult<ActivationCodeUsageResponse> serviceResult) {
                                dispatchResult("requestActivationCodeUsage", serviceResult, callback);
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
    public void activateCouponInstanceFromCreationToken(Priority priority, final String creationToken, final Integer loyaltyCardId, final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final ResponseCallback<Coupon> callback) {
        // The interface method name differs from the remote method it calls,
        // makeLoyaltyCouponInstancesActiveUsingCreationToken, so search both names when tracing
        // it.
        Request request = new Request("activateCouponInstanceFromCreationToken") {
            @Override
            public void run() {
                // The creation token comes first, followed by the card id and the shop details,
                // mirroring the interface order.
                loyalty.makeLoyaltyCouponInstancesActiveUsingCreationToken(creationToken,
                        loyaltyCardId,
                        retailerShop,
                        retailerShopIds,
                        new Response<Coupon>() {
                            @Override
                            public void onFinished(ServiceResult<Coupon> serviceResult) {
                                // The ServiceResult<Coupon> is dispatched unchanged, so the caller
                                // gets the same model type that getCoupon produces.
                                dispatchResult("activateCouponInstanceFromCreationToken", serviceResult, callback);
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
    public void activateVoucherInstanceFromCreationToken(Priority priority, final String creationToken, final Integer loyaltyCardId, final RetailerShop retailerShop, final RetailerShopIds retailerShopIds, final ResponseCallback<GiftCertificate> callback) {
        // This is the gift certificate counterpart of activateCouponInstanceFromCreationToken and
        // maps to the remote gift certificate creation-token method.
        Request request = new Request("activateVoucherInstanceFromCreationToken") {
            @Override
            public void run() {
                // It takes the same token, card, shop and shop ids order as the coupon variant, so
                // callers can share the argument setup between them.
                loyalty.makeLoyaltyGiftCertificateInstancesActiveUsingCreationToken(creationToken,
                        loyaltyCardId,
                        retailerShop,
                        retailerShopIds,
                        new Response<GiftCertificate>() {
                            @Override
                            public void onFinished(ServiceResult<GiftCertificate> serviceResult) {
                                // The callback receives a ServiceResult<GiftCertificate>, the same
                                // result type as getGiftCertificate.
                                dispatchResult("activateVoucherInstanceFromCreationToken", serviceResult, callback);
                            }
                        });
            }
        };
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        // Like every other method here, this returns as soon as submitRequest does, and the
        // outcome reaches the caller only through the callback.
        submitRequest(request);
    }
    //endregion
}
