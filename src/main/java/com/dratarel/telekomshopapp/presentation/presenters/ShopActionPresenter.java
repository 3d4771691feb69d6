/*
 * Turns a scanned QR code or an item id into a detail screen by calling one of five injected
 * services and reporting the outcome to a ShopActionView. Every public load method first calls
 * showProgress, sends one asynchronous request with its own Priority, and in each callback calls
 * hideProgress before showing a result or an error. loadOffer is the only chained path: it asks
 * for the retailer countries of countryId and requests the offer only after that call succeeds.
 * setView must be called before any load method, because the callbacks use the view field without
 * a null check.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.network.service.qrcode.QrCodeService;
import com.dratarel.modelmodule.network.service.qrcode.QrCodeServiceImpl;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryService;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryServiceImpl;
import com.dratarel.modelmodule.loyalty.service.LoyaltyOperations;
import com.dratarel.modelmodule.loyalty.service.LoyaltyOperationsImpl;
import com.dratarel.modelmodule.offers.OffersApi;
import com.dratarel.modelmodule.offers.OffersService;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.response.newsletter.NewsletterService;
import com.dratarel.modelmodule.response.newsletter.NewsletterServiceImpl;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.commonservice.QrCodeInformation;
import com.dratarel.wsmodule.models.offerfinderservice.ObjectType;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import de.telekom.telekomshop.R;

public class ShopActionPresenter extends BasePresenter {

    private final QrCodeService qrCodeService;
    /**
     * Serves both loadCoupon and loadGiftCertificate.
     */
    private final LoyaltyOperations campaignService;
    private final OffersApi offerService;
    private final RetailerCountryService countryService;
    /**
     * Used only by loadShopCode to fetch the URL that is shown as the shop code.
     */
    private final NewsletterService barcodeService;
    private ShopActionPresenter.ShopActionView view;

    /**
     * Builds the default service implementations from the context.
     */
    public ShopActionPresenter(final Context context) {
        super(context);
        qrCodeService = new QrCodeServiceImpl(context);
        campaignService = new LoyaltyOperationsImpl(context);
        offerService = new OffersService(context);
        countryService = new RetailerCountryServiceImpl(context);
        barcodeService = new NewsletterServiceImpl(context);
    }

    /**
     * Takes all five services from the caller instead of building them, so each one can be
     * replaced on its own.
     */
    public ShopActionPresenter(final Context context, final QrCodeService qrCodeService, final LoyaltyOperations campaignService, final OffersApi offerService, final RetailerCountryService countryService, final NewsletterService barcodeService) {
        super(context);
        this.qrCodeService = qrCodeService;
        this.campaignService = campaignService;
        this.offerService = offerService;
        this.countryService = countryService;
        this.barcodeService = barcodeService;
    }

    public ShopActionPresenter.ShopActionView getView() {
        return view;
    }

    public void setView(final ShopActionPresenter.ShopActionView view) {
        this.view = view;
    }

    /**
     * The presenter keeps no per-screen state beyond its services and view, so there is nothing to
     * restore.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public void showMessage(String error) {
    }

    /**
     * A result counts as found only when it is non-null and carries an object type. In that case
     * its content is passed to the view as the object id together with that type. A null result, a
     * missing type and a failed request all end in showNoResult.
     */
    public void handleQrCode(RetailerShop shop, String content) {
        view.showProgress();
        Priority priority = new Priority(3, false);
        qrCodeService.resolveQrCode(priority, shop, content, new ResponseCallback<QrCodeInformation>() {

            @Override
            public void onSuccess(QrCodeInformation result) {
                handleQrCodeInformation(result);
            }

            // Kept as a separate method so the success path reads the same as the other handle*
            // helpers in this class.
            public void handleQrCodeInformation(QrCodeInformation result) {
                view.hideProgress();
                if (result != null && result.getObjectType() != null) {
                    String objectId = result.getContent();
                    view.showQrCode(objectId, result.getObjectType());
                } else {
                    view.showNoResult();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                view.hideProgress();
                view.showNoResult();
                // Besides the no-result state, the error is also passed to the inherited
                // showFatalError, unlike the other load methods, which show only the general error
                // string.
                showFatalError(error);
            }
        });
    }

    /**
     * The progress indicator stays on across both requests. It is hidden only in whichever
     * callback ends the chain: the offer result, the offer error or the countries error. A failure
     * in either step shows the same general error message.
     */
    public void loadOffer(final int id, final String countryId, final RetailerShop shop) {
        view.showProgress();
        Priority priority = new Priority(0, false);
        countryService.getRetailerCountries(priority,
                countryId,
                new ResponseCallback<OfferFinderRetailerCountries>() {

                    @Override
                    public void onSuccess(final OfferFinderRetailerCountries result) {
                        handleCountries(result);
                    }

                    public void handleCountries(final OfferFinderRetailerCountries result) {
                        Priority priority = new Priority(1, false);
                        // id and shop come from the enclosing method's final parameters. The
                        // countries result decides only whether this request is sent.
                        offerService.getOffer(priority, shop,
                                id,
                                new ResponseCallback<Offer>() {

                                    @Override
                                    public void onSuccess(Offer result) {
                                        handleOffer(result);
                                    }

                                    public void handleOffer(Offer result) {
                                        view.hideProgress();
                                        // A successful response with no offer is treated the same
                                        // as a failed request.
                                        if (result != null) {
                                            view.showOffer(result);
                                        } else {
                                            view.showError(context.getString(R.string.error_general));
                                        }
                                    }

                                    @Override
                                    public void onError(ErrorResponse error) {
                                        view.hideProgress();
                                        view.showError(context.getString(R.string.error_general));
                                    }
                                });

                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        view.hideProgress();
                        view.showError(context.getString(R.string.error_general));
                    }
                });
    }

    /**
     * A coupon request for a given campaign id. The shop id list holds the shop's id when a shop
     * is given and is left empty when shop is null; for example, a shop whose id is 42 gives a
     * list containing just 42. The shop object itself is passed along as well, even when it is
     * null.
     */
    public void loadCoupon(int id, RetailerShop shop) {
        view.showProgress();
        RetailerShopIds shopId = new RetailerShopIds();
        if (shop != null) {
            shopId.add(shop.getId());
        }

        Priority priority = new Priority(3, true);
        campaignService.getCampaignCoupon(priority, shop,
                shopId,
                id,
                new ResponseCallback<CampaignCoupon>() {
                    @Override
                    public void onSuccess(CampaignCoupon result) {
                        handleCoupon(result);
                    }

                    public void handleCoupon(CampaignCoupon result) {
                        view.hideProgress();
                        // A null coupon is reported with the same general error as a failed
                        // request.
                        if (result != null) {
                            view.showCoupon(result);
                        } else {
                            view.showError(context.getString(R.string.error_general));
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        view.hideProgress();
                        view.showError(context.getString(R.string.error_general));
                    }
                });
    }

    /**
     * Follows the same steps as loadCoupon, including the empty shop id list for a null shop, but
     * asks for a gift certificate.
     */
    public void loadGiftCertificate(int id, RetailerShop shop) {
        view.showProgress();

        RetailerShopIds shopId = new RetailerShopIds();
        if (shop != null) {
            shopId.add(shop.getId());
        }

        Priority priority = new Priority(3, true);
        campaignService.getCampaignGiftCertificate(priority, shop,
                shopId,
                id,
                new ResponseCallback<CampaignGiftCertificate>() {
                    @Override
                    public void onSuccess(CampaignGiftCertificate result) {
                        handleCertificate(result);
                    }

                    public void handleCertificate(CampaignGiftCertificate result) {
                        view.hideProgress();
                        // A null certificate gets the general error, just like a request failure.
                        if (result != null) {
                            view.showGiftCertificate(result);
                        } else {
                            view.showError(context.getString(R.string.error_general));
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        view.hideProgress();
                        view.showError(context.getString(R.string.error_general));
                    }
                });
    }

    /**
     * Forwards newsletterId and screenWidth unchanged. A null URL in a successful response is reported as the
     * general error.
     */
    public void loadShopCode(Integer newsletterId, int screenWidth) {
        view.showProgress();
        Priority priority = new Priority(1, false);
        barcodeService.getNewsletterUrl(priority, newsletterId, screenWidth, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handleNewsletterUrl(result);
            }

            public void handleNewsletterUrl(String url) {
                view.hideProgress();
                if (url != null) {
                    // Only the URL carries data here; the barcode argument is passed as an empty
                    // literal.
                    view.showCode("", url);
                } else {
                    view.showError(context.getString(R.string.error_general));
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                view.hideProgress();
                view.showError(context.getString(R.string.error_general));
            }
        });
    }

    /**
     * Each callback in the presenter calls hideProgress before any show* call, so an
     * implementation can pair showProgress and hideProgress one to one per request.
     */
    public interface ShopActionView {
        void showQrCode(String content, ObjectType objectType);

        void showOffer(Offer offer);

        void showCoupon(CampaignCoupon coupon);

        void showGiftCertificate(CampaignGiftCertificate certificate);

        void showCode(String barcode, String links);

        void showError(String message);

        void showProgress();

        void hideProgress();

        void showNoResult();
    }
}
