package com.dratarel.telekomshopapp.presentation.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.sharing.ShareInteractor;
import com.dratarel.modelmodule.sharing.ShareInteractorImpl;
import com.dratarel.modelmodule.statistics.StatisticsService;
import com.dratarel.modelmodule.statistics.StatisticsServiceImpl;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.ImagePoolType;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.remote.Images;

/**
 * Handles sharing by email, Twitter or image link, and tracks offer, coupon and gift certificate
 * visits. It keeps no state, so the lifecycle methods are empty.
 */
public class OfferPresenter extends BasePresenter {

    private OfferView view;

    private final ShareInteractor shareService;

    private final StatisticsService trackingService;

    private final Images imageService;

    public OfferPresenter(Context context) {
        super(context);
        shareService = new ShareInteractorImpl(context);
        trackingService = new StatisticsServiceImpl(context);
        imageService = new Images(context);
    }

    public OfferPresenter(Context context, ShareInteractor shareService, StatisticsService trackingService, Images imageService) {
        super(context);
        this.shareService = shareService;
        this.trackingService = trackingService;
        this.imageService = imageService;
    }

    @Override
    public void bindView(Object view) {
        this.setView((OfferView)view);
    }

    public OfferView getOfferView() {
        return view;
    }

    public void setView(OfferView view) {
        this.view = view;
    }

    @Override
    public Object getView() {
        return getOfferView();
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Shares content by email.
     *
     * @param to - email recipient
     * @param subject - subject of email.
     * @param content - content of email.
     */
    public void shareContent(String to, String subject, String content) {
        shareService.sendEmailWithSubject(to, subject, content);
    }

    /**
     * Shares content on Twitter.
     * @param activity - Activity it was call.
     * @param shareText - String share text of Tweet.
     */
    public void openShare(Activity activity, String shareText) {
        shareService.shareOnTwitter(activity, shareText);
    }

    /**
     * Loads image url and use link with this image as share.
     * @param activity - Activity from which it was called.
     * @param imageId - integer image Id.
     * @param pictureType - ImagePoolType sort of image.
     * @param dialogTitle - Title of share dialog.
     * @param description - Description to share.
     * @param intentUrl - Share intent url.
     */
    public void loadImageAndShare(final Activity activity, int imageId, ImagePoolType pictureType,
                                  final String dialogTitle, final String description, final String intentUrl) {
        // An image URL sized 800 by 800 is requested first. Sharing happens only when a non-null
        // URL comes back, and a null result is dropped without showing anything to the user.
        imageService.getImageUrl(imageId, pictureType, 800, 800, null, false, new Response<String>() {
            @Override
            public void onFinished(ServiceResult<String> result) {
                if (result != null && result.getResult() != null) {
                    shareService.shareLinkWithImage(activity, dialogTitle, description, intentUrl, result.getResult());
                }
            }
        });

    }

    /**
     * Tracks receiving of an offer.
     * @param offerId - Integer offer Id.
     * @param shop - RetailerShop shop from which it was called.
     */
    public void trackReceiving(Integer offerId, RetailerShop shop) {
        Priority priority = new Priority(5, true);
        // Only the shop and the offer id are sent; the last two arguments are null.
        trackingService.notifyOfferRecommended(priority, shop, offerId, null, null);
    }

    public void trackOffer(RetailerShop shop, Offer offer) {
        Priority priority = new Priority(5, true);
        // The offer must not be null, because its id is read directly. The same applies to the
        // coupon and certificate in the methods below.
        trackingService.notifyOfferVisited(priority, shop, offer.getId(), null);
    }

    public void trackCoupon(RetailerShop shop, CampaignCoupon coupon) {
        Priority priority = new Priority(5, true);
        trackingService.notifyCampaignCouponVisited(priority, shop, coupon.getId(), null);
    }

    public void trackCertificate(RetailerShop shop, CampaignGiftCertificate certificate) {
        Priority priority = new Priority(5, true);
        trackingService.notifyCampaignGiftCertificateVisited(priority, shop, certificate.getId(), null);
    }

    public void trackEvent(MobileApplicationEventType screen, String category, String action) {
        Priority priority = new Priority(5, true);
        // Events are sent with the same priority as the other tracking calls.
        trackingService.triggerEvent(priority, screen, category, action, null);
    }

    /**
     * Empty contract. bindView casts to it, so the bound object must implement this interface.
     */
    public interface OfferView {}
}
