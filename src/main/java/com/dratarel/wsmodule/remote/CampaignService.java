/*
 * Each method checks its input and then calls execute with the SOAP method name, the result class,
 * a third name and the callback, followed by alternating parameter names and values. The list
 * calls need a shop accepted by isValidShop and read the country and shop id from it. The
 * single-item calls only need an id accepted by isValidId and send null for the country and shop
 * when shop is null. The two notify calls check nothing and pass null as both result class and
 * name.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServicesConstant;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupons;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificates;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

/**
 * Client for the campaign SOAP service (MobileCampaignManager): the campaign coupons and gift
 * certificates of a shop, one of them by id, and the visit statistics. Every request names the
 * shop's country and the current shop; lists are paged by offset and limit (0 or null: all).
 */
class CampaignService extends SimpleServiceManager {

    CampaignService(Context context) {
        super(context, ServicesConstant.CAMPAIGN_SERVICE, "http://campaign.mobile.server.dratarel.com/");
    }

    void getCoupons(RetailerShop shop, RetailerShopIds shopIds, Integer offset, Integer limit, Response<CampaignCoupons> callback) {
        // shop is dereferenced for its country and id only after isValidShop returns true; offset
        // and limit may still be null.
        if (isValidShop(shop, callback)) {
            // The list calls pass the method's Response name as the third argument, while the
            // single-item calls pass "coupon" or "giftCertificate".
            execute("getCoupons", CampaignCoupons.class, "getCouponsResponse", callback,
                    "countryAlpha2", shop.getCountryAlpha2(), "currentShopId", shop.getId(), "offset", offset,
                    "limit", limit, "retailerShopIds", shopIds);
        }
    }

    void getGiftCertificates(RetailerShop shop, RetailerShopIds shopIds, Integer offset, Integer limit, Response<CampaignGiftCertificates> callback) {
        if (isValidShop(shop, callback)) {
            execute("getGiftCertificates", CampaignGiftCertificates.class, "getGiftCertificatesResponse", callback,
                    "countryAlpha2", shop.getCountryAlpha2(), "currentShopId", shop.getId(), "offset", offset,
                    "limit", limit, "retailerShopIds", shopIds);
        }
    }

    void getCoupon(RetailerShop shop, RetailerShopIds shopIds, Integer couponId, Response<CampaignCoupon> callback) {
        if (isValidId(couponId, callback)) {
            // Sent as getCampaignCoupon rather than getCoupon; a null shop sends null for both
            // countryAlpha2 and currentShopId instead of failing.
            execute("getCampaignCoupon", CampaignCoupon.class, "coupon", callback,
                    "countryAlpha2", shop == null ? null : shop.getCountryAlpha2(), "currentShopId", shop == null ? null : shop.getId(),
                    "couponId", couponId, "retailerShopIds", shopIds);
        }
    }

    void getGiftCertificate(RetailerShop shop, RetailerShopIds shopIds, Integer giftCertificateId, Response<CampaignGiftCertificate> callback) {
        if (isValidId(giftCertificateId, callback)) {
            // Same handling of a null shop as getCoupon, under the method name
            // getCampaignGiftCertificate.
            execute("getCampaignGiftCertificate", CampaignGiftCertificate.class, "giftCertificate", callback,
                    "countryAlpha2", shop == null ? null : shop.getCountryAlpha2(), "currentShopId", shop == null ? null : shop.getId(),
                    "giftCertificateId", giftCertificateId, "retailerShopIds", shopIds);
        }
    }

    void notifyCouponVisited(RetailerShop shop, Integer couponId, Response<Void> callback) {
        // Nothing is checked here: a null shop or couponId is sent as null, and the Void callback
        // gets no result class or name.
        execute("notifyCampaignCouponVisited", null, null, callback,
                "currentShopId", shop == null ? null : shop.getId(), "couponId", couponId);
    }

    void notifyGiftCertificateViewed(RetailerShop shop, Integer giftCertificateId, Response<Void> callback) {
        // Like notifyCouponVisited: the ids go out unchecked, and a null shop becomes a null
        // currentShopId.
        execute("notifyCampaignGiftCertificateViewed", null, null, callback,
                "currentShopId", shop == null ? null : shop.getId(), "giftCertificateId", giftCertificateId);
    }
}
