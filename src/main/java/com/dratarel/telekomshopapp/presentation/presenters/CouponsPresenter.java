/*
 * Fetches campaign coupons and then gift certificates for a shop, one request after the other, and
 * turns them into list items for a CouponsView. restoreState picks the path: with no bundle it
 * starts the network chain, and with a bundle it rebuilds both lists from saved entries. The
 * coupon callback passes control to loadGiftCertificates, whose callback calls showItems. The
 * coupons and certificates fields are shared by these steps, and showItems merges them into one
 * list. trackItems sends one visit notification for each coupon or certificate item. A view must
 * be bound before any load, since each step calls view.isValid().
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.loyalty.service.LoyaltyOperations;
import com.dratarel.modelmodule.loyalty.service.LoyaltyOperationsImpl;
import com.dratarel.modelmodule.statistics.StatisticsService;
import com.dratarel.modelmodule.statistics.StatisticsServiceImpl;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.telekomshopapp.presentation.view.listitem.FooterItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupons;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificates;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import java.util.ArrayList;

public class CouponsPresenter extends BasePresenter {

    private  CouponsView view;
    /**
     * Stays null until a non-empty response or a restored bundle fills it. A null or empty
     * response leaves the previous value in place.
     */
    private CampaignCoupons coupons = null;
    private CampaignGiftCertificates certificates = null;
    private final LoyaltyOperations campaignService;
    private final StatisticsService trackingService;

    @Override
    public void bindView(Object view) {
        this.setView((CouponsView) view);
    }

    @Override
    public Object getView() {
        return getCouponsView();
    }

    /**
     * Constructor for UI. This virsion uses Service implementattions.
     * @param context - Context.
     */
    public CouponsPresenter(Context context) {
        super(context);
        campaignService = new LoyaltyOperationsImpl(context);
        trackingService = new StatisticsServiceImpl(context);
    }

    /**
     * Uses the services given by the caller instead of creating the default implementations.
     */
    public CouponsPresenter(Context context, LoyaltyOperations campaignService, StatisticsService trackingService) {
        super(context);
        this.campaignService = campaignService;
        this.trackingService = trackingService;
    }

    public CouponsView getCouponsView() {
        return view;
    }

    public void setView(CouponsView view) {
        this.view = view;
    }

    /**
     * Restores state of coupon view, by data from bundle.
     * @param bundle - Bundle with data.
     */
    @Override
    public void restoreState(Bundle bundle) {
        if (bundle == null) {
            // With no saved state, loads for the shop held in SharedShopStorage and asks the view
            // for a full reload.
            loadCoupons(SharedShopStorage.getInstance(context).getShop(), true);
        } else {
            // The saved entry can be either the typed collection or a plain ArrayList, which
            // ShopUtils converts. A missing key yields null, which matches neither branch, so the
            // field keeps its current value.
            if(bundle.getSerializable("coupon") instanceof CampaignCoupons) {
                coupons = (CampaignCoupons) bundle.getSerializable("coupon");
            } else if(bundle.getSerializable("coupon") instanceof ArrayList) {
                coupons = ShopUtils.toCampaignCoupons((ArrayList) bundle.getSerializable("coupon"));
            }

            if(bundle.getSerializable("giftcertificates") instanceof CampaignGiftCertificates) {
                certificates = (CampaignGiftCertificates) bundle.getSerializable("giftcertificates");
            } else if(bundle.getSerializable("giftcertificates") instanceof ArrayList) {
                certificates = ShopUtils.toCampaignGiftCertificates((ArrayList) bundle.getSerializable("giftcertificates"));
            }
            // Shows the restored lists straight away, with no network call and reload set to
            // false.
            showItems(false);
        }
    }

    @Override
    public void onStart() { }

    @Override
    public void onStop() { }

    /**
     * Loads coupons, then gift certificates.
     * @param reload - boolean signal, if we need to reload list.
     * @param shop - RetailerShop shop.
     */
    public void loadCoupons(final RetailerShop shop, final boolean reload) {
        if (view.isValid()) view.showProgress();

        // A null shop gives an empty id list, but the null shop is still passed to the service.
        RetailerShopIds shopIds = new RetailerShopIds();
        if (shop != null) {
            shopIds.add(shop.getId());
        }

        Priority priority = new Priority(3, true);
        campaignService.getCampaignCoupons(priority, shop, shopIds, 0, 0, new ResponseCallback<CampaignCoupons>() {
            @Override
            public void onSuccess(CampaignCoupons response) {
                handleCoupons(response);
            }

            public void handleCoupons(CampaignCoupons response) {
               // If the view is no longer valid when coupons arrive, the response is dropped and
               // certificates are not requested.
               if (view.isValid()) {
                   view.hideProgress();

                   if (response != null && response.size() > 0) {
                       coupons = response;
                   }
                   loadGiftCertificates(shop, reload);
               }
            }

            @Override
            public void onError(ErrorResponse error) {
                // A coupon failure is not shown to the user. Certificates are still loaded so that
                // any available data can appear.
                loadGiftCertificates(shop, reload);
            }
        });
    }

    /**
     * Loads gift certificates onto screen.
     * @param reload - boolean signal, how reload lists.
     * @param shop - RetailerShop shop.
     */
    public void loadGiftCertificates(final RetailerShop shop, final boolean reload) {
        // Progress shows again here because handleCoupons has just hidden it.
        if (view.isValid()) view.showProgress();

        RetailerShopIds shopIds = new RetailerShopIds();
        if (shop != null) {
            shopIds.add(shop.getId());
        }

        Priority priority = new Priority(3, true);
        campaignService.getCampaignGiftCertificates(priority, shop, shopIds, 0, 0, new ResponseCallback<CampaignGiftCertificates>() {
            @Override
            public void onSuccess(CampaignGiftCertificates response) {
                handleCertificates(response);
            }

            public void handleCertificates(CampaignGiftCertificates response) {
               if (view.isValid()) {
                   view.hideProgress();

                   if (response != null && response.size() > 0) {
                       certificates = response;
                   }

                   // The reload flag from loadCoupons is passed through the chain unchanged to the
                   // view.
                   showItems(reload);
               }
            }

            @Override
            public void onError(ErrorResponse error) {
                // Lists whatever is already held, or the no-coupons state, before the error is
                // reported.
                showItems(reload);
                showFatalError(error);
            }
        });
    }

    /**
     * Shows fetched lists onto the screen.
     * @param reload - boolean signal how reload lists.
     */
    private void showItems(boolean reload) {
        // If both lists are null or empty, the view gets showNoCoupons instead of a list.
        if ((coupons == null || coupons.size() == 0) && (certificates == null || certificates.size() == 0)) {
            if (view.isValid()) {
                view.hideProgress();
                view.showNoCoupons();
            }
            return;
        }

        // Coupons go first, then certificates, and each CampaignItem carries exactly one of the
        // two. For example, 2 coupons and 1 certificate for an anonymous user give 4 items, with
        // the footer last.
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        if (coupons != null && coupons.size() > 0) {
            for (CampaignCoupon coupon : coupons) {
                items.add(new CampaignItem(coupon, null));
            }
        }

        if (certificates != null && certificates.size() > 0) {
            for (CampaignGiftCertificate certificate : certificates) {
                items.add(new CampaignItem(null, certificate));
            }
        }

        // The footer is added only for users whose stored registration type is ANONYMOUS.
        if (items.size() > 0 && SharedPreferenceStore.getInstance(context).getUserRegistrationType() == LoginState.ANONYMOUS) {
            items.add(new FooterItem());
        }

        if (view.isValid()) {
            view.hideProgress();
            view.showCoupons(items, reload);
        }
    }

    /*
        Tracking and notification methods
     */

    public void trackItems(ArrayList<ListItem> items, RetailerShop shop) {
        // A null or empty list sends nothing.
        if (items != null && items.size() > 0) {
            for (ListItem item : items) {
                // type 0: coupon, type 1: gift certificate
                if (item.getType() == CampaignItem.COUPON) {
                    // The cast is reached only for items whose type matches one of the two
                    // CampaignItem constants. Items of any other type are skipped.
                    trackCoupon(shop, ((CampaignItem)item).getCoupon());
                }
                if (item.getType() == CampaignItem.GIFT_CERTIFICATE) {
                    trackCertificate(shop, ((CampaignItem)item).getGiftCertificate());
                }
            }
        }
    }

    private void trackCertificate(RetailerShop shop, CampaignGiftCertificate certificate) {
        Priority priority = new Priority(5, true);
        trackingService.notifyCampaignGiftCertificateVisited(priority, shop, certificate.getId(), null);
    }

    private void trackCoupon(RetailerShop shop, CampaignCoupon coupon) {
        Priority priority = new Priority(5, true);
        trackingService.notifyCampaignCouponVisited(priority, shop, coupon.getId(), null);
    }

    /**
     * @return CampaignGiftCertificates - gift certificates.
     */
    public CampaignGiftCertificates getCertificates() {
        return certificates;
    }

    /**
     * @return CampaignCoupons - coupons.
     */
    public CampaignCoupons getCoupons() {
        return coupons;
    }

    /**
     * showCoupons receives the merged list together with the reload flag. showNoCoupons is called
     * when both lists are empty.
     */
    public interface CouponsView extends FormView {
        void showCoupons(ArrayList<ListItem> coupons, boolean reload);
        void showNoCoupons();
    }

}
