/*
 * Static converters between web-service models (Offer, OffersList, CampaignCoupon,
 * CampaignCoupons, CampaignGiftCertificate) and view entries (PriceOffer, CouponEntry,
 * ReceiptItem). Every method returns null for null input instead of throwing. The two list methods
 * reuse the single-item converters, so a null element becomes a null entry rather than being
 * skipped. The methods that build an Offer or CampaignCoupon start from a new object and write the
 * currency symbol only into a currency that object already holds.
 */
package com.dratarel.telekomshopapp.model.mapper;

import com.dratarel.telekomshopapp.presentation.view.model.receipt.ReceiptItem;
import com.dratarel.telekomshopapp.presentation.view.listentry.CouponEntry;
import com.dratarel.telekomshopapp.presentation.view.listentry.PriceOffer;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupons;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;

import java.util.ArrayList;

public class ModelMapper {

    /**
     * Copies Offer fields onto a new PriceOffer: list price goes to totalPrice, price prefix to
     * description and price suffix to reference, and itemToOffer reverses this mapping. The
     * currency symbol is set only when the offer has a currency; otherwise the PriceOffer's symbol
     * is left unset.
     */
    public static PriceOffer offerToItem(Offer offer) {
        PriceOffer item = null;

        if (offer != null) {
            item = new PriceOffer();
            item.setId(offer.getId());
            item.setImageId(offer.getImageId());
            item.setTitle(offer.getTitle());
            item.setPrice(offer.getPrice());
            item.setTotalPrice(offer.getListPrice());
            item.setDescription(offer.getPricePrefix());
            item.setReference(offer.getPriceSuffix());
            if (offer.getCurrency() != null) {
                item.setCurrencySymbol(offer.getCurrency().getSymbol());
            }
        }
        return item;
    }

    /**
     * Returns null, not an empty list, for a null OffersList, while an empty one gives an empty
     * list; output has one entry per offer in the list's iteration order.
     */
    public static ArrayList<PriceOffer> offersToItems(OffersList offers) {
        ArrayList<PriceOffer> items = null;
        if (offers != null) {
            items = new ArrayList<>();
            for (Offer offer : offers) {
                items.add(offerToItem(offer));
            }
        }
        return items;
    }

    /**
     * Copies id, small image id, title, value and currency symbol into a new CouponEntry; the big
     * image id is not copied. The coupon is expected to have a currency, since its symbol is read
     * without a check.
     */
    public static CouponEntry couponToItem(CampaignCoupon coupon) {
        CouponEntry item = null;

        if (coupon != null) {
            item = new CouponEntry();
            item.setId(coupon.getId());
            item.setSmallImageId(coupon.getSmallImageId());
            item.setTitle(coupon.getTitle());
            item.setValue(coupon.getValue());
            item.setCurrencySymbol(coupon.getCurrency().getSymbol());
        }
        return item;
    }


    /**
     * Picks the source by the item's type: COUPON reads the wrapped coupon, GIFT_CERTIFICATE reads
     * the wrapped gift certificate and takes the symbol from its unit, as certificateToItem does.
     * Either type must be a CampaignItem because it is cast; any other type yields a CouponEntry
     * with no fields set.
     */
    public static CouponEntry voucherToItem(ListItem coupon) {
        CouponEntry item = null;

        if (coupon != null) {
            item = new CouponEntry();
            // type 0 carries a coupon, type 1 a gift certificate
            if (coupon.getType() == CampaignItem.COUPON) {
                item.setId(((CampaignItem)coupon).getCoupon().getId());
                item.setSmallImageId(((CampaignItem)coupon).getCoupon().getSmallImageId());
                item.setTitle(((CampaignItem)coupon).getCoupon().getTitle());
                item.setValue(((CampaignItem)coupon).getCoupon().getValue());
                item.setCurrencySymbol(((CampaignItem)coupon).getCoupon().getCurrency().getSymbol());
            } else if (coupon.getType() == CampaignItem.GIFT_CERTIFICATE) {
                item.setId(((CampaignItem)coupon).getGiftCertificate().getId());
                item.setSmallImageId(((CampaignItem)coupon).getGiftCertificate().getSmallImageId());
                item.setTitle(((CampaignItem)coupon).getGiftCertificate().getTitle());
                item.setValue(((CampaignItem)coupon).getGiftCertificate().getValue());
                item.setCurrencySymbol(((CampaignItem)coupon).getGiftCertificate().getUnit().getSymbol());
            }
        }
        return item;
    }

    /**
     * Same fields as couponToItem, except the currency symbol comes from the certificate's unit,
     * which is expected to be present.
     */
    public static CouponEntry certificateToItem(CampaignGiftCertificate certificate) {
        CouponEntry item = null;

        if (certificate != null) {
            item = new CouponEntry();
            item.setId(certificate.getId());
            item.setSmallImageId(certificate.getSmallImageId());
            item.setTitle(certificate.getTitle());
            item.setValue(certificate.getValue());
            item.setCurrencySymbol(certificate.getUnit().getSymbol());
        }
        return item;
    }

    /**
     * Mirrors offersToItems: null gives null, otherwise one CouponEntry per coupon in iteration
     * order, built by couponToItem.
     */
    public static ArrayList<CouponEntry> couponsToItems(CampaignCoupons coupons) {
        ArrayList<CouponEntry> items = null;
        if (coupons != null) {
            items = new ArrayList<>();
            for (CampaignCoupon coupon : coupons) {
                items.add(couponToItem(coupon));
            }
        }
        return items;
    }

    /**
     * Stores Offer fields in ReceiptItem slots: id in quantity, image id in points, title in name,
     * list price in total, prefix in date, suffix in time and currency symbol in store.
     * detailToOffer reads these slots back, so both methods must change together.
     */
    public static ReceiptItem offerToDetail(Offer offer) {
        ReceiptItem item = null;

        if (offer != null) {
            item = new ReceiptItem();
            item.setQuantity(offer.getId());
            item.setPoints(offer.getImageId());
            item.setName(offer.getTitle());
            item.setPrice(offer.getPrice());
            item.setTotal(offer.getListPrice());
            item.setDate(offer.getPricePrefix());
            item.setTime(offer.getPriceSuffix());
            if (offer.getCurrency() != null) {
                item.setStore(offer.getCurrency().getSymbol());
            }
        }
        return item;
    }

    /**
     * Reverses offerToDetail's slot mapping for id, image id, title, price, list price, prefix and
     * suffix.
     */
    public static Offer detailToOffer(ReceiptItem detail) {
        Offer offer = null;

        if (detail != null) {
            offer = new Offer();
            offer.setId(detail.getQuantity());
            offer.setImageId(detail.getPoints());
            offer.setTitle(detail.getName());
            offer.setPrice(detail.getPrice());
            offer.setListPrice(detail.getTotal());
            offer.setPricePrefix(detail.getDate());
            offer.setPriceSuffix(detail.getTime());
            if (offer.getCurrency() != null) {
                offer.getCurrency().setSymbol(detail.getTime());
            }
        }
        return offer;
    }

    /**
     * Reverses offerToItem for the plain fields: totalPrice becomes list price, description the
     * prefix and reference the suffix.
     */
    public static Offer itemToOffer(PriceOffer item) {
        Offer offer = null;

        if (item != null) {
            offer = new Offer();
            offer.setId(item.getId());
            offer.setImageId(item.getImageId());
            offer.setTitle(item.getTitle());
            offer.setPrice(item.getPrice());
            offer.setListPrice(item.getTotalPrice());
            offer.setPricePrefix(item.getDescription());
            offer.setPriceSuffix(item.getReference());
            if (offer.getCurrency() != null) {
                offer.getCurrency().setSymbol(item.getCurrencySymbol());
            }
        }
        return offer;
    }

    /**
     * Carries id, title, value and big image id into a new CampaignCoupon; the small image id that
     * couponToItem fills is not copied back.
     */
    public static CampaignCoupon itemToCoupon(CouponEntry item) {
        CampaignCoupon coupon = null;

        if (item != null) {
            coupon = new CampaignCoupon();
            coupon.setId(item.getId());
            coupon.setTitle(item.getTitle());
            coupon.setValue(item.getValue());
            coupon.setBigImageId(item.getBigImageId());
            if (coupon.getCurrency() != null) {
                coupon.getCurrency().setSymbol(item.getCurrencySymbol());
            }
        }
        return coupon;
    }
}
