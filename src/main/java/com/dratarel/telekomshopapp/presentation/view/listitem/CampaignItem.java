/*
 * Wraps one campaign coupon or gift certificate as a list row, fixing the row type once in the
 * constructor from which argument is present.
 */
package com.dratarel.telekomshopapp.presentation.view.listitem;

import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;

/**
 * A campaign row: a coupon (type 0) or, when no coupon is given, a gift certificate (type 1).
 */
public class CampaignItem extends ListItem {

    public static final int COUPON = 0;
    public static final int GIFT_CERTIFICATE = 1;

    private CampaignCoupon coupon;
    private CampaignGiftCertificate giftCertificate;

    public CampaignItem(CampaignCoupon coupon, CampaignGiftCertificate giftCertificate) {
        // The type depends only on the coupon: a non-null coupon gives COUPON even when a gift
        // certificate is passed too, and two nulls give GIFT_CERTIFICATE.
        super(coupon != null ? COUPON : GIFT_CERTIFICATE);
        this.coupon = coupon;
        this.giftCertificate = giftCertificate;
    }

    public CampaignCoupon getCoupon() {
        return coupon;
    }

    public CampaignGiftCertificate getGiftCertificate() {
        return giftCertificate;
    }
}
