/*
 * Drives the start screen by asking the loader to start, reacting to its callbacks for location,
 * shops, offer groups, offers, banners, coupons, teasers and app updates, and turning each result
 * into calls on the attached StartView. On success, the offer-group callback runs one-time
 * preference migrations and then picks a shop from the stored selection, a migrated favourite, a
 * fresh device location or fixed fallback coordinates. A chosen shop is stored and its details are
 * requested from the loader. The selected shop and the records of shown teasers live in the
 * SharedShopStorage singleton, while flags, timestamps and teaser counts live in
 * SharedPreferenceStore. A view must be attached before any load or callback, because most paths
 * dereference it. Separate request methods fetch single offers, coupons, gift certificates, QR
 * content and user links, and the item and content loads show a progress indicator while they
 * wait.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.dratarel.modelmodule.state2.AppEnums;
import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.sharing.ShareInteractor;
import com.dratarel.modelmodule.sharing.ShareInteractorImpl;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ErrorResponse.ErrorCode;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.loyalty.service.LoyaltyOperations;
import com.dratarel.modelmodule.loyalty.service.LoyaltyOperationsImpl;
import com.dratarel.modelmodule.response.newsletter.NewsletterService;
import com.dratarel.modelmodule.response.newsletter.NewsletterServiceImpl;
import com.dratarel.modelmodule.offers.OffersApi;
import com.dratarel.modelmodule.offers.OffersService;
import com.dratarel.modelmodule.network.service.qrcode.QrCodeService;
import com.dratarel.modelmodule.network.service.qrcode.QrCodeServiceImpl;
import com.dratarel.modelmodule.registration.RegistrationService;
import com.dratarel.modelmodule.registration.RegistrationServiceImpl;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryService;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryServiceImpl;
import com.dratarel.modelmodule.statistics.StatisticsService;
import com.dratarel.modelmodule.statistics.StatisticsServiceImpl;
import com.dratarel.modelmodule.util.LocationHelper;
import com.dratarel.modelmodule.util.OfferGroupUtils;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.pelvatix.PelvatixManager;
import com.dratarel.telekomshopapp.model.loader.ShopDataLoader;
import com.dratarel.telekomshopapp.model.mapper.ModelMapper;
import com.dratarel.telekomshopapp.model.playservices.PlayServicesHelper;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.model.utils.TeaserSelector;
import com.dratarel.telekomshopapp.model.utils.VersionChecker;
import com.dratarel.telekomshopapp.presentation.view.callback.ActionListener;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.telekomshopapp.presentation.view.listentry.ListEntry;
import com.dratarel.telekomshopapp.presentation.view.listentry.OfferEntry;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.RetailerOfferGroup;
import com.dratarel.wsmodule.models.RetailerOfferGroups;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.ShopIds;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.commonservice.QrCodeInformation;
import com.dratarel.wsmodule.models.offerfinderservice.Banner;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.offerfinderservice.TeaserPlacement;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;
import com.dratarel.wsmodule.remote.Migration;

import de.telekom.telekomshop.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This presenter provides the business logic for the start screen (home page).
 * <p/>
 * Calls to the webservice are proxied to the model. After every
 * successful request the model notifies some of the handlers. Errors are
 * usually handled in each of these handlers.
 */
public class StartPresenter extends BasePresenter implements ShopDataLoader.ShopDataListener, ActionListener {

    /**
     * Id given to the placeholder banners
     */
    public static final Integer DEFAULT_BANNER = 10;
    /**
     * Fallback coordinates used when no location is available
     */
    private static final double CURRENT_LATITUDE = 50.72285;
    private static final double CURRENT_LONGITUDE = 7.14224;
    /**
     * The loader that starts the load chain and reports results back through the ShopDataListener
     * methods of this presenter.
     */
    private final ShopDataLoader model;
    private final StatisticsService shopEventService;
    private final RegistrationService userService;
    private final OffersApi offerService;
    private final LoyaltyOperations campaignService;
    private final ShareInteractor linkService;
    private final RetailerCountryService retailerCountryService;
    private final QrCodeService qrCodeService;
    private final NewsletterService contentService;
    /**
     * Null until setView or attachView runs, and nearly every method below dereferences it, so a
     * view must be attached first. Most updates are additionally guarded by isValid().
     */
    private StartView view;
    /**
     * Set by onRetailerOfferGroups and possibly null. onOffers builds its list only when this is
     * non-null, so offers that arrive before any groups are hidden.
     */
    private RetailerOfferGroups retailerOfferGroups;
    /**
     * Pending teasers that are not yet shown. onTeasers merges new ones in, and showTeaser removes
     * the ones it consumes or skips.
     */
    private Teasers teasers = new Teasers();
    /**
     * Replaced in both constructors by the persisted map. It is handed to TeaserSelector on each
     * selection and written back only through savePlacementCounts.
     */
    private HashMap<TeaserPlacement, Integer> placementCounts = new HashMap<>();

    /**
     * Default presenter constructor
     */
    public StartPresenter(Context context) {
        super(context);
        // The loader receives this presenter as its listener, so its results arrive in the on*
        // callbacks further down.
        this.model = new ShopDataLoader(context, this);
        this.shopEventService = new StatisticsServiceImpl(context);
        this.userService = new RegistrationServiceImpl(context);
        this.offerService = new OffersService(context);
        this.campaignService = new LoyaltyOperationsImpl(context);
        this.linkService = new ShareInteractorImpl(context);
        this.retailerCountryService = new RetailerCountryServiceImpl(context);
        this.qrCodeService = new QrCodeServiceImpl(context);
        this.contentService = new NewsletterServiceImpl(context);
        // Runs after the services are set, so the empty initial map is swapped for the counts
        // stored in preferences.
        loadPlacementCounts();
    }

    /**
     * Constructor taking all dependencies
     */
    public StartPresenter(Context context,
                          ShopDataLoader model,
                          StatisticsService shopEventService,
                          RegistrationService userService,
                          OffersApi offerService,
                          LoyaltyOperations campaignService,
                          ShareInteractor linkService, RetailerCountryService retailerCountryService, QrCodeService qrCodeService, NewsletterService contentService) {
        // Injects every collaborator instead of building the concrete implementations, so tests
        // can pass mocks for each service.
        super(context);
        this.model = model;
        this.shopEventService = shopEventService;
        this.userService = userService;
        this.offerService = offerService;
        this.campaignService = campaignService;
        this.linkService = linkService;
        this.retailerCountryService = retailerCountryService;
        this.qrCodeService = qrCodeService;
        this.contentService = contentService;
        // Needed here as well, since this constructor does not delegate to the default one.
        loadPlacementCounts();
    }

    public StartView getView() {
        return view;
    }

    public void setView(StartView view) {
        this.view = view;
    }

    @Override
    public void attachView(Object view) {
        // The cast throws ClassCastException for any object that does not implement StartView.
        setView((StartView) view);
    }

    @Override
    public Object getViewObject() {
        return getView();
    }

    /**
     * These lifecycle and action hooks do nothing. Loading is started by the explicit methods that
     * follow.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onAction() {

    }

    /**
     * Resets the screen and kicks off loading, then records the app-start event tagged with the
     * network operator name. The event is sent right after the load starts, not after it finishes.
     */
    public void trackAppStart() {
        restoreState(null);
        trackEvent(MobileApplicationEventType.APP_START_USING_NETWORK_PROVIDER, null,
                SystemUtils.getNetworkOperatorName(context));
    }

    /**
     * Same effect as restoreState(null), and retryStart below does the same.
     */
    public void reloadStart() {
        restoreState(null);
    }

    /**
     * With a stored shop, location and shop search are skipped and its details are requested
     * directly. Without one, the full load restarts.
     */
    public void loadSavedShop() {
        RetailerShop shop = SharedShopStorage.getInstance(context).getShop();
        if (shop == null) {
            restoreState(null);
        } else {
            applyShop(shop);
        }
    }

    /**
     * Requests shops near fixed coordinates, and the result comes back through onShops. This is
     * the fallback when no location is known, a shop search fails, or no shop has been selected.
     */
    public void useDefaultLocation() {
        if (view.isValid()) view.clearContent();
        Coordinate coordinates = new Coordinate();
        // new BigDecimal(double) carries the exact binary value of the double, not the shorter
        // decimal literal.
        coordinates.setLatitude(new BigDecimal(CURRENT_LATITUDE));
        coordinates.setLongitude(new BigDecimal(CURRENT_LONGITUDE));
        model.loadShopsNear(coordinates);
    }

    /**
     * Passes the stored shop, which is null when none is stored, to the loader without updating
     * the view. pushCurrentShop below does exactly the same.
     */
    public void resendCurrentShop() {
        model.loadShopDetails(SharedShopStorage.getInstance(context).getShop());
    }

    public void pushCurrentShop() {
        model.loadShopDetails(SharedShopStorage.getInstance(context).getShop());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The bundle is ignored. Placeholder banners and null coupon and offer lists reset those
        // sections of a valid view, and loading starts even when the view is not valid.
        if (view.isValid()) {
            view.clearContent();
            view.showBanners(createDefaultBanners());
            view.showCoupons(null, null);
            view.showOfferGroups(null, null);
        }
        model.startLoading();
    }

    public void retryStart() {
        restoreState(null);
    }

    /**
     * App events are sent with no extra payload, which is the trailing null argument.
     */
    public void trackEvent(MobileApplicationEventType type, String objectType, String objectName) {
        Priority priority = new Priority(5, true);
        shopEventService.triggerEvent(priority, type, objectType, objectName, null);
    }

    /**
     * Returns the live list that showTeaser and onTeasers mutate, not a copy.
     */
    public Teasers getTeasers() {
        return teasers;
    }

    public void setTeasers(Teasers teasers) {
        this.teasers = teasers;
    }

    /**
     * Called when the location could not be determined.
     */
    @Override
    public void onLocationError() {
        // Only informs the view and does not start any fallback search from here.
        view.showLocationError();
    }

    /**
     * The callback {@link #onLocationReceived(Location)} is called when the location service detected the location of the device.
     * Without a location the default coordinates are used.
     *
     * @param location The location of the device or null
     */
    @Override
    public void onLocationReceived(Location location) {
        // A null location falls back to the fixed coordinates, so a shop search always follows.
        if (location != null) {
            model.loadShopsAt(location);
        } else {
            useDefaultLocation();
        }
    }

    /**
     * The callback method {@link #onShops(ErrorResponse, RetailerShops)} is called by the webservice when a search
     * for shops has been completed at the location. If this was successful, then next step is to load the
     * shop itself. Otherwise, no offers are provided, so empty place holders a shown instead.
     *
     * @param error The error message or null
     * @param list  The list of shops or an empty list
     */
    @Override
    public void onShops(ErrorResponse error, RetailerShops list) {
        if (error == null) {
            // A null or empty result stores nothing and clears the content through
            // showFallbackOffers.
            if (list != null && list.size() > 0) {
                RetailerShop shop = list.get(0);
                // The first entry of the result is used. Removal is tracked for the previously
                // stored shop before the new one is stored as the selected shop and its visit tracked.
                trackShopRemoval(SharedShopStorage.getInstance(context).getShop());
                SharedShopStorage.getInstance(context).setShop(shop);
                // This timestamp opens the 15-minute window in which requestLocation reuses the
                // stored shop instead of searching again.
                SharedPreferenceStore.getInstance(context).setLastShopSearchTime(System.currentTimeMillis());
                SharedPreferenceStore.getInstance(context).setShopSelected(true);
                trackShopVisit(shop);
                // Show the shop and load its details
                applyShop(shop);
            } else {
                showFallbackOffers();
            }
        } else {
            // A not-found error is hidden from the user, but every error still leads to a search
            // at the fallback coordinates.
            if (error.getErrorCode() != ErrorCode.RETAILER_SHOP_NOT_FOUND) showError(error);
            // Use default location in case none has been found at all
            useDefaultLocation();
        }
    }

    /**
     * Set the current shop to the model for loading further details.
     *
     * @param shop The shop details to apply by the view
     */
    public void applyShop(RetailerShop shop) {
        // The shop header appears at once, and the details the loader fetches arrive later through
        // other callbacks.
        view.showRetailerShop(shop);
        model.loadShopDetails(shop);
    }

    /**
     * The callback method {@link #onOffers(ErrorResponse, OffersList)} is triggered when a
     * request for new offers has been finished at the webservice. The result is then presented
     * accordingly by the view.
     *
     * @param error The error message or null
     * @param list  The list of offers or an empty list
     */
    @Override
    public void onOffers(ErrorResponse error, OffersList list) {
        // All four conditions must hold to build the list. A missing group list, an error or an
        // empty result hides the offers section.
        if (error == null && list != null && list.size() > 0 && retailerOfferGroups != null) {
            OffersList upcomingOffers = new OffersList();
            ArrayList<ListEntry> offersItems = new ArrayList<>();
            // The header entry takes the first slot and uses id 0, while the coupon header uses id
            // 1.
            offersItems.add(new OfferEntry(0, R.drawable.ic_start_offers, context.getResources()
                    .getString(R.string.offers_header_txt), context.getResources().getString(R.string.offers_header_sub_txt)));

            // Groups are sorted and offers are bucketed per group by OfferGroupUtils, and the loop
            // follows the iteration order of the returned map.
            Map<RetailerOfferGroup, OffersList> groupedOffers =
                    OfferGroupUtils.groupSortedOffers(OfferGroupUtils.sortGroups(retailerOfferGroups), list);

            for (Map.Entry<RetailerOfferGroup, OffersList> entry : groupedOffers.entrySet()) {
                // skip groups without key or offers
                if (entry.getKey() != null) {
                    if (entry.getValue() != null) {
                        // take offers from the groups in order until three items are listed
                        for (Offer offer : entry.getValue()) {
                            // The header counts toward the limit of three, so at most two offers
                            // are listed. For example, G1=[a] and G2=[b,c] give [header,a,b] and
                            // upcomingOffers [a,b].
                            upcomingOffers.add(offer);
                            offersItems.add(ModelMapper.offerToItem(offer));
                            // stop adding offers when we have three items
                            if (offersItems.size() == 3) break;
                        }
                        // stop adding groups with offers when we have three items
                        if (offersItems.size() == 3) break;
                    }
                }
            }

            // If no group has offers, only the header remains and the size is 1, so the header is
            // still shown.
            if ((offersItems.size() > 0) && (offersItems.size() <= 3)) {
                if (view.isValid()) {
                    view.showOfferGroups(offersItems, upcomingOffers);
                }
            } else {
                if (error != null && error.getErrorCode() != ErrorCode.RETAILER_SHOP_NOT_FOUND) {
                    showError(error);
                }
                if (view.isValid()) {
                    view.hideOffers();
                }
            }
        } else {
            if (error != null && error.getErrorCode() != ErrorCode.RETAILER_SHOP_NOT_FOUND) {
                showError(error);
            }
            if (view.isValid()) {
                view.hideOffers();
            }
        }
    }

    /**
     * The callback method {@link #onBanners(ErrorResponse, Banners)} is called when a request for new banners
     * has been finished at the webservice. The result is then presented accordingly by the view.
     * <p/>
     * Missing banners are filled up with default banners; on failure the banner slider is hidden.
     *
     * @param error   Error code or null
     * @param banners A list of banner or an empty list
     */
    @Override
    public void onBanners(ErrorResponse error, Banners banners) {
        // A null banner list or any error hides the slider, and no error message is shown on this
        // path.
        if (error == null && banners != null) {

            // Fewer than three server banners are topped up with defaults numbered by slot. For
            // example, [A] becomes [A, default 2, default 3].
            int size = banners.size();
            Banners defaultBanner = new Banners();
            switch (size) {
                case 0:
                    // With no server banners, all three defaults numbered 1 to 3 are used.
                    for (int i = 0; i < 3; i++) {
                        Banner bannerItem = new Banner();
                        bannerItem.setId(DEFAULT_BANNER);
                        bannerItem.setImageId(context.getResources().getIdentifier("default_banner_" + (i + 1),
                                "drawable", context.getPackageName()));
                        defaultBanner.add(bannerItem);
                    }
                    banners = defaultBanner;
                    break;
                case 1:
                    // The single server banner keeps the first slot, and defaults 2 and 3 fill the
                    // rest.
                    defaultBanner.add(banners.get(0));
                    for (int i = 1; i < 3; i++) {
                        Banner bannerItem = new Banner();
                        bannerItem.setId(DEFAULT_BANNER);
                        bannerItem.setImageId(context.getResources().getIdentifier("default_banner_" + (i + 1),
                                "drawable", context.getPackageName()));
                        defaultBanner.add(bannerItem);
                    }
                    banners = defaultBanner;
                    break;
                case 2:
                    defaultBanner.add(banners.get(0));
                    defaultBanner.add(banners.get(1));
                    // Only the third slot needs a default, so default 3 is used.
                    Banner bannerItem = new Banner();
                    bannerItem.setId(DEFAULT_BANNER);
                    bannerItem.setImageId(context.getResources().getIdentifier("default_banner_" + (3),
                            "drawable", context.getPackageName()));
                    defaultBanner.add(bannerItem);
                    banners = defaultBanner;
                    break;
                // Three or more server banners pass through unchanged.
                default:
                    break;
            }
            // repeat the last and the first banner at the ends so the slider can loop
            Banners newList = new Banners();
            // The list has at least three entries here, so both ends exist. For example, [A,B,C]
            // becomes [C,A,B,C,A].
            newList.add(banners.get(banners.size() - 1));
            newList.addAll(banners);
            newList.add(banners.get(0));
            view.showBanners(newList);
        } else {
            view.hideBanners();
        }
    }

    /**
     * Builds the placeholder set used by restoreState in the same wrapped layout, which gives five
     * entries: [D3,D1,D2,D3,D1]. getIdentifier returns 0 when a drawable of that name is missing.
     */
    public Banners createDefaultBanners() {
        Banners defaultBanners = new Banners();
        for (int i = 0; i < 3; i++) {
            Banner bannerItem = new Banner();
            bannerItem.setId(DEFAULT_BANNER);
            bannerItem.setImageId(context.getResources().getIdentifier("default_banner_" + (i + 1),
                    "drawable", context.getPackageName()));
            defaultBanners.add(bannerItem);
        }
        Banners newList = new Banners();
        newList.add(defaultBanners.get(defaultBanners.size() - 1));
        newList.addAll(defaultBanners);
        newList.add(defaultBanners.get(0));
        return newList;
    }

    /**
     * The callback method {@link #onCoupons(ErrorResponse, ArrayList)} is called when a request
     * for new coupons has been finished at the webservice. The result is then presented accordingly
     * by the view.
     *
     * @param error       Error code or null
     * @param campaignList A list of campaigns items or an empty list
     */
    @Override
    public void onCoupons(ErrorResponse error, ArrayList<ListItem> campaignList) {
        // An error, a null list or an empty list hides the coupon section, and any error except
        // not-found is also shown.
        if (error == null && campaignList != null && campaignList.size() > 0) {
            ArrayList<ListEntry> campaigns = new ArrayList<>();
            // The header entry uses id 1, which separates it from the offer header with id 0.
            campaigns.add(new OfferEntry(1, R.drawable.ic_start_coupons, context.getResources()
                    .getString(R.string.coupons_header_txt), context.getResources().getString(R.string.coupons_header_sub_txt)));
            ArrayList<ListItem> certificatesList = new ArrayList<>();
            // The counter counts every item examined, including ones of other types. So the loop
            // stops after two input items even if one of them produced no entry.
            int counter = 0;
            for (int i = 0, size = campaignList.size(); i < size; i++) {
                // The type is checked before each cast to CampaignItem, so only items reporting
                // COUPON or GIFT_CERTIFICATE are cast.
                if (campaignList.get(i).getType() == CampaignItem.COUPON) {
                    campaigns.add(ModelMapper.couponToItem((((CampaignItem) campaignList.get(i))
                            .getCoupon())));
                } else {
                    if (campaignList.get(i).getType() == CampaignItem.GIFT_CERTIFICATE) {
                        campaigns.add(ModelMapper.certificateToItem((((CampaignItem) campaignList.get(i))
                                .getGiftCertificate())));
                    }
                }
                // The raw items are kept without a header. For example, [coupon, gift, coupon]
                // gives campaigns [header, couponItem, certItem] and certificatesList [coupon,
                // gift].
                certificatesList.add(campaignList.get(i));
                // show only two campaigns on start page
                counter++;
                if (counter == 2) {
                    break;
                }
            }
            if (view.isValid()) {
                view.showCoupons(campaigns, certificatesList);
            }
        } else {
            if (error != null && error.getErrorCode() != ErrorCode.RETAILER_SHOP_NOT_FOUND) {
                showError(error);
            }
            if (view.isValid()) {
                view.hideCoupons();
            }
        }
    }

    /**
     * Does nothing, not even show progress, when no shop is stored.
     */
    public void loadOffer(int offerId) {
        RetailerShop shop = SharedShopStorage.getInstance(context).getShop();
        if (shop != null) {
            if (view.isValid()) view.showProgress();
            Priority priority = new Priority(3);
            // onSuccess casts the entry to Offer, so a different result type would throw. The
            // onOffer helper is a plain method of the anonymous callback, not an override.
            offerService.getOffer(priority, shop, offerId, new ResponseCallback() {
                @Override
                public void onSuccess(Object entry) {
                    onOffer((Offer) entry);
                }

                public void onOffer(Offer offer) {
                    if (view.isValid()) {
                        view.hideProgress();
                        view.showOffer(offer);
                    }
                }

                @Override
                public void onError(ErrorResponse error) {
                    // Progress is hidden only for a valid view, but the error is reported either
                    // way.
                    if (view.isValid()) view.hideProgress();
                    showError(error);
                }
            });
        }
    }

    /**
     * Runs two requests in sequence: the offer request is sent only after the country lookup
     * succeeds. A failed lookup hides progress and ends the chain.
     */
    public void loadOfferWithCountry(int offerId, String alpha2, RetailerShop shop) {
        if (view.isValid()) {
            view.showProgress();
        }
        Priority priority = new Priority(0, false);
        retailerCountryService.getRetailerCountries(priority, alpha2, new ResponseCallback() {
            @Override
            public void onSuccess(Object entry) {
                onCountries((OfferFinderRetailerCountries) entry);
            }

            public void onCountries(OfferFinderRetailerCountries list) {
                Priority priority = new Priority(1, false);
                offerService.getOffer(priority, shop, offerId, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object entry) {
                        onOffer((Offer) entry);
                    }

                    public void onOffer(Offer offerItem) {
                        if (view.isValid()) {
                            view.hideProgress();
                            // A null offer just hides progress and shows nothing.
                            if (offerItem != null) {
                                view.showOffer(offerItem);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        if (view.isValid()) {
                            view.hideProgress();
                            showError(error);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorResponse error) {
                if (view.isValid()) {
                    view.hideProgress();
                    showError(error);
                }
            }
        });
    }

    /**
     * The id list contains the shop id, or stays empty when the shop is null, and the shop itself
     * is still passed along.
     */
    public void loadGiftCertificate(int campaignId, RetailerShop shop) {
        if (view.isValid()) {
            view.showProgress();
        }
        RetailerShopIds shopIds = new RetailerShopIds();
        if (shop != null) {
            shopIds.add(shop.getId());
        }
        Priority priority = new Priority(3, true);
        campaignService.getCampaignGiftCertificate(priority, shop, shopIds, campaignId,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object entry) {
                        onCertificate((CampaignGiftCertificate) entry);
                    }

                    public void onCertificate(CampaignGiftCertificate certificate) {
                        view.hideProgress();
                        view.showGiftCertificate(certificate);
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        view.hideProgress();
                        showError(error);
                    }
                });
    }

    /**
     * Built like loadGiftCertificate, except that both callbacks check isValid() before touching
     * the view.
     */
    public void loadCoupon(int couponId, RetailerShop shop) {
        if (view.isValid()) {
            view.showProgress();
        }
        RetailerShopIds shopIds = new RetailerShopIds();
        if (shop != null) {
            shopIds.add(shop.getId());
        }
        Priority priority = new Priority(3, true);
        campaignService.getCampaignCoupon(priority, shop, shopIds, couponId,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object entry) {
                        onCoupon((CampaignCoupon) entry);
                    }

                    public void onCoupon(CampaignCoupon coupon) {
                        if (view.isValid()) {
                            view.hideProgress();
                            view.showCoupon(coupon);
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        if (view.isValid()) {
                            view.hideProgress();
                            showError(error);
                        }
                    }
                });
    }

    /**
     * A failed country lookup is reported as a fatal error, while a failed offers request is
     * reported as a normal error.
     */
    public void loadOffersForCountry(String alpha2, RetailerShop shop) {
        if (view.isValid())
            view.showProgress();
        Priority priority = new Priority(0, false);
        retailerCountryService.getRetailerCountries(priority, alpha2, new ResponseCallback() {
            @Override
            public void onSuccess(Object entry) {
                onCountries((OfferFinderRetailerCountries) entry);
            }

            public void onCountries(OfferFinderRetailerCountries list) {
                Priority priority = new Priority(4, true);
                offerService.getOffers(priority, shop, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object entry) {
                        onOffers((OffersList) entry);
                    }

                    public void onOffers(OffersList list) {
                        if (view.isValid()) {
                            view.hideProgress();
                            view.showOffers(list);
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        if (view.isValid()) {
                            view.hideProgress();
                            showError(error);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorResponse error) {
                if (view.isValid()) view.hideProgress();
                showFatalError(error);
            }
        });
    }

    /**
     * Loads the forgot password link and shows it.
     */
    public void requestForgotPassword() {
        // No progress is shown, and a failed request leaves the screen unchanged.
        Priority priority = new Priority(3, false);
        userService.getForgotPasswordUrl(priority, new ResponseCallback() {
            @Override
            public void onSuccess(Object entry) {
                onText((String) entry);
            }

            public void onText(String result) {
                view.showInfo(context.getString(R.string.header_forgot_password), result);
            }

            @Override
            public void onError(ErrorResponse error) {
            }
        });
    }

    /**
     * Loads the link for changing the user data and shows it.
     */
    public void requestChangeData() {
        // Unlike the forgot-password request, a failure here is reported through showError.
        Priority priority = new Priority(3, false);
        userService.getChangeDataUrl(priority, new ResponseCallback() {
            @Override
            public void onSuccess(Object entry) {
                onText((String) entry);
            }

            public void onText(String result) {
                view.showInfo(context.getString(R.string.header_change_data), result);
            }

            @Override
            public void onError(ErrorResponse error) {
                showError(error);
            }
        });
    }

    /**
     * These link helpers only delegate to the share interactor and never touch the view.
     */
    public void openExternalLink(String chooserTitle, String subject, String body) {
        linkService.sendEmailWithSubject(chooserTitle, subject, body);
    }

    public void openActivityLink(Activity activity, String shareSubject) {
        linkService.shareOnTwitter(activity, shareSubject);
    }

    public void openActivityLinkWithParams(Activity activity, String title, String subTitle,
                                           String link) {
        linkService.shareLink(activity, title, subTitle, link);
    }

    public void openExternalLinkWithArgs(String chooserTitle, String emailAddress, String subject, String text) {
        linkService.sendEmail(chooserTitle, emailAddress, subject, text);
    }

    /**
     * A null shop is ignored. Otherwise its single id is sent to addShopToFavorites, which pairs
     * with trackShopRemoval when onShops replaces the stored shop.
     */
    public void trackShopVisit(RetailerShop shop) {
        if (shop != null) {
            ShopIds shopIds = new ShopIds();
            shopIds.add(shop.getId());
            Priority priority = new Priority(5, true);
            shopEventService.addShopToFavorites(priority, shopIds, null);
        }
    }

    public void trackShopRemoval(RetailerShop shop) {
        if (shop != null) {
            ShopIds shopIds = new ShopIds();
            shopIds.add(shop.getId());
            Priority priority = new Priority(5, true);
            shopEventService.removeShopFromFavorites(priority, shopIds, null);
        }
    }

    /**
     * The shop argument is used only for the QR lookup. The follow-up loads read the shop from
     * storage or need none at all.
     */
    public void handleQrCode(RetailerShop shop, String code) {
        if (view.isValid()) {
            view.showProgress();
        }
        Priority priority = new Priority(3, false);
        qrCodeService.getQrCodeInformation(priority, shop, code, new ResponseCallback() {
            @Override
            public void onSuccess(Object entry) {
                onQrCodeInformation((QrCodeInformation) entry);
            }

            public void onQrCodeInformation(QrCodeInformation info) {
                if (view.isValid()) {
                    view.hideProgress();
                }
                // A null result or a missing object type only hides progress.
                if (info != null && info.getObjectType() != null) {
                    String content = info.getContent();
                    switch (info.getObjectType()) {
                        case CAMPAIGN_COUPON:
                            try {
                                // Integer.valueOf throws NumberFormatException for non-numeric or
                                // null content, so a bad id ends that case quietly.
                                int id = Integer.valueOf(content);
                                loadCoupon(id, SharedShopStorage.getInstance(context).getShop());
                            } catch (NumberFormatException e) {
                                // invalid ids are ignored
                            }
                            break;
                        case CAMPAIGN_GIFTCERTIFICATE:
                            try {
                                int id = Integer.valueOf(content);
                                loadGiftCertificate(id, SharedShopStorage.getInstance(context).getShop());
                            } catch (NumberFormatException e) {
                                // invalid ids are ignored
                            }
                            break;
                        case NEWS:
                        case CONTENT:
                            try {
                                // News and content codes both load a newsletter page sized to the
                                // screen width.
                                loadContent(Integer.valueOf(content), SystemUtils.getScreenWidth(context));
                            } catch (NumberFormatException e) {
                                // invalid ids are ignored
                            }
                            break;
                        case OFFER:
                            try {
                                int id = Integer.valueOf(content);
                                // Offer codes go through the country lookup, using the alpha-2
                                // country code of the device.
                                loadOfferWithCountry(id, DeviceInfo.getCountryAlpha2(context),
                                        SharedShopStorage.getInstance(context).getShop());
                            } catch (NumberFormatException e) {
                                // invalid ids are ignored
                            }
                            break;
                        case URL:
                        case URL_INTERN:
                            // Plain and internal URLs open in the info view titled with the app
                            // name, while external URLs are handed to the view to open outside.
                            view.showInfo(context.getString(R.string.app_name), content);
                            break;
                        case URL_EXTERN:
                            view.openExternalUrl(content);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                // Errors only hide progress, and nothing is reported to the user.
                if (view.isValid()) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Fetches the conditions URL for this width and country and passes it to showUserInfo. Errors
     * are ignored.
     */
    public void updateUser(int screenWidth, String countryCode) {
        Priority priority = new Priority(3, false);
        userService.getConditionsUrl(priority, screenWidth, countryCode, new ResponseCallback() {
            @Override
            public void onSuccess(Object entry) {
                onText((String) entry);
            }

            public void onText(String result) {
                if (view.isValid()) {
                    view.showUserInfo(result);
                }
            }

            @Override
            public void onError(ErrorResponse error) {
            }
        });
    }

    /**
     * Same flow as updateUser but for the policy URL, which goes to showText.
     */
    public void updateUserField(int screenWidth, String countryCode) {
        Priority priority = new Priority(3, false);
        userService.getPolicyUrl(priority, screenWidth, countryCode, new ResponseCallback() {
            @Override
            public void onSuccess(Object entry) {
                onText((String) entry);
            }

            public void onText(String result) {
                if (view.isValid()) {
                    view.showText(result);
                }
            }

            @Override
            public void onError(ErrorResponse error) {
            }
        });
    }

    /**
     * With auto search on, a lookup at most 900000 ms (15 minutes) old is reused: 600000 ms reuses
     * the stored shop, while 1200000 ms clears it and asks for a new location. A stored time of -1
     * counts as no lookup.
     */
    private void requestLocation() {
        // Find a shop for your location if auto search is enabled
        if (SharedPreferenceStore.getInstance(context).isAutoShopSearchEnabled()) {
            long lastLookup = SharedPreferenceStore.getInstance(context).getLastShopSearchTime();
            // Determine the age of the the last lookup and use it if younger then 15 minutes
            if ((System.currentTimeMillis() - lastLookup) <= 900000L
                    && lastLookup != -1) {
                // Inside the window but without a selected shop, the fixed coordinates are used
                // rather than a fresh location.
                if (SharedPreferenceStore.getInstance(context).isShopSelected()
                        && SharedShopStorage.getInstance(context).getShop() != null) {
                    applyShop(SharedShopStorage.getInstance(context).getShop());
                } else {
                    useDefaultLocation();
                }
            } else {
                // Last lookup too old or missing: reset the shop and request a new location
                SharedShopStorage.getInstance(context).clearShop();
                // The shop and the selection flag are reset before the new lookup, so a later
                // failure leaves no stale selection behind.
                SharedPreferenceStore.getInstance(context).setShopSelected(false);
                // The location is requested only once Play services reports its settings resolved.
                // When a resolution is needed, the status goes to PlayServicesHelper, and this
                // listener does not request a location.
                PlayServicesHelper.addListener(context, new LocationHelper.SettingsCallback() {
                    @Override
                    public void onResolved() {
                        model.requestLocation();
                    }

                    @Override
                    public void onResolutionRequired(Status status) {
                        PlayServicesHelper.resolveStatus(context, status);
                    }
                });
            }
        } else {
            // use last selected shop or use default location
            if (SharedPreferenceStore.getInstance(context).isShopSelected()
                    && SharedShopStorage.getInstance(context).getShop() != null) {
                // With auto search off, the stored selection is used regardless of its age.
                applyShop(SharedShopStorage.getInstance(context).getShop());
            } else {
                useDefaultLocation();
            }
        }
    }

    /**
     * Clears the content and hides the coupon and offer sections, leaving the banners as they are.
     */
    private void showFallbackOffers() {
        if (view.isValid()) {
            view.clearContent();
            view.hideCoupons();
            view.hideOffers();
        }
    }

    /**
     * Shows the dialog for a mandatory update.
     */
    @Override
    public void onCriticalUpdate() {
        // The user dialog offers no way to skip this update: both buttons clear errors, and only
        // the positive one also dismisses the update.
        if (view.isValid()) {
            view.showOptions(context.getString(R.string.hinweis), context.getString(R.string.critical_update),
                    false, new ConfirmDialog.ConfirmCallback() {

                        @Override
                        public void onPositive() {
                            StartPresenter.this.view.dismissUpdate();
                            StartPresenter.this.view.clearErrors();
                        }

                        @Override
                        public void onNeutral() {
                            /* Ignored because inapplicable here */
                        }

                        @Override
                        public void onNegative() {
                            StartPresenter.this.view.clearErrors();
                        }
                    });
        }
    }

    @Override
    public void onOptionalUpdate() {
        // Only the positive button acts, and it dismisses the update, while the other two buttons
        // do nothing.
        if (view.isValid()) {
            view.showOptions(context.getString(R.string.hinweis), context.getString(R.string.optional_update),
                    true, new ConfirmDialog.ConfirmCallback() {

                        @Override
                        public void onPositive() {
                            StartPresenter.this.view.dismissUpdate();
                        }

                        @Override
                        public void onNeutral() {
                            /* Ignored because inapplicable here */
                        }

                        @Override
                        public void onNegative() {
                            /* Ignored because inapplicable here */
                        }
                    });
        }
    }

    @Override
    public void onRetailerOfferGroups(ErrorResponse error, RetailerOfferGroups list) {
        // Stored before anything else, even on error or a null list, so onOffers sees whatever
        // this call received.
        this.retailerOfferGroups = list;

        // Each migration flag is cleared before its work runs, so each migration runs at most
        // once.
        if (SharedPreferenceStore.getInstance(context).isNeedMigrationOfOlderPreferences()) {
            SharedPreferenceStore.getInstance(context).setNeedMigrationOfOlderPreferences(false);

            Migration migration = new Migration(context);

            SharedPreferenceStore.getInstance(context).setPushNotificationEnabled(migration.notificationMessagesEnabledBeforeMigration());

            // Values are read by their key names from the earlier preferences.
            SharedPreferenceStore.getInstance(context).setBeaconTutorialShown(migration.getBooleanPreferenceForMigration("wizzard_is_shown"));

            SharedPreferenceStore.getInstance(context).setBeaconGeolocationEnabled(migration.getBooleanPreferenceForMigration("brick_active"));
        }
        if (SharedPreferenceStore.getInstance(context).isNeedMigrationOfUser()) {
            SharedPreferenceStore.getInstance(context).setNeedMigrationOfUser(false);
            SharedPreferenceStore.getInstance(context)
                    .setUserRegistrationType(ApplicationInfo.isUserRegistered(context) ? LoginState.REGISTERED : LoginState.ANONYMOUS);
            // The view is told after the registration type has been set from the current login
            // status.
            view.showLoginChanged();
        }
        // This prompt comes up on every run of this callback while push is enabled and the token
        // has not been sent.
        if (SharedPreferenceStore.getInstance(context).isPushNotificationEnabled() &&
                !SharedPreferenceStore.getInstance(context).isPushTokenAlreadySent()) {
            view.showPushPrompt();
        }
        // The beacon prompt appears when PelvatixManager.isSupported() returns true and the
        // tutorial has not been shown.
        if (PelvatixManager.isSupported() && !SharedPreferenceStore.getInstance(context).isBeaconTutorialShown()) {
            view.showBeaconPrompt();
        }

        // The prompts above run even when the request failed, and only the shop selection depends
        // on success.
        if (error == null) {
            // The current version code is saved only after a successful response.
            int currentVersionCode = VersionChecker.getVersionCode(context);
            SharedPreferenceStore.getInstance(context).setAppVersionCode(currentVersionCode);

            if (SharedPreferenceStore.getInstance(context).isNeedMigrationOfOlderStores()) {
                // only the first favoured shop of the previous version is loaded
                SharedPreferenceStore.getInstance(context).setNeedMigrationOfOlderStores(false);
                Migration migration = new Migration(context);
                // Only the first favoured id is used. A found shop goes through onShops(null,
                // list), so it is stored, tracked and applied like a searched shop.
                RetailerShopIds retailerShopIds = migration.favoredRetailerShopsIdsBeforeMigration();
                if (retailerShopIds != null && retailerShopIds.size() > 0) {
                    RetailerShopIds newShopIds = new RetailerShopIds();
                    newShopIds.add(retailerShopIds.get(0));
                    Priority priority = new Priority(2, true);
                    retailerCountryService.getRetailerShops(priority, newShopIds,
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(Object entry) {
                                    onShopsLoaded((RetailerShops) entry);
                                }

                                public void onShopsLoaded(RetailerShops list) {
                                    if (list != null && list.size() > 0) {
                                        StartPresenter.this.onShops(null, list);
                                    } else {
                                        // An empty result or a failed request falls back to the
                                        // normal location flow.
                                        requestLocation();
                                    }
                                }

                                @Override
                                public void onError(ErrorResponse error) {
                                    requestLocation();
                                }
                            });
                } else {
                    requestLocation();
                }
            } else {
                requestLocation();
            }
        } else {
            // On failure no shop is chosen, and the content is cleared to the empty state.
            if (error.getErrorCode() != ErrorCode.RETAILER_SHOP_NOT_FOUND) {
                showError(error);
            }
            showFallbackOffers();
        }
    }

    @Override
    public void onTeasers(ErrorResponse error, Teasers list) {
        // New teasers are skipped if storage already records them as shown or if they are already
        // pending. Then one is shown for the app-start placement.
        if (error == null) {
            if (list != null) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    Teaser teaser = list.get(i);
                    // add teasers not being shown already
                    if (!SharedShopStorage.getInstance(context).hasTeaser(teaser) &&
                            !teasers.contains(teaser)) {
                        teasers.add(teaser);
                    }
                }
                showTeaser(TeaserPlacement.ON_APPSTART);
            }
            // Runs whenever the request succeeded, even for a null list, and always after the
            // merge and display.
            SharedShopStorage.getInstance(context).clearTeasers();
        }
    }

    /**
     * Asks TeaserSelector for the next teaser for this placement using the persisted counts.
     */
    public void showTeaser(TeaserPlacement placement) {
        Teaser result = TeaserSelector.nextTeaser(teasers, placement, placementCounts);
        if (result != null) {
            // skip teasers that have already been shown and try the next one
            if (!SharedShopStorage.getInstance(context).hasTeaser(result)) {
                // A show-once teaser is removed from the pending list and recorded in storage, so
                // hasTeaser filters it out from then on. Other teasers stay pending and can be
                // picked again.
                if (result.isShowOnlyOnce()) {
                    teasers.remove(result);
                    SharedShopStorage.getInstance(context).setTeaser(result);
                }
                view.showTeaser(result);
            } else {
                // The teaser is removed before each retry, so every retry runs on a shorter
                // pending list.
                teasers.remove(result);
                showTeaser(placement);
            }
        } else {
            // When no candidate remains, the view is told the placement is empty.
            view.showEmptyPlacement(placement);
        }
    }

    private void loadPlacementCounts() {
        // Replaces the whole map with the stored counts and drops any counts kept in memory.
        placementCounts = SharedPreferenceStore.getInstance(context).getTeaserCounts();
    }

    /**
     * Teaser counts are persisted only when the owner of this presenter calls this method.
     */
    public void savePlacementCounts() {
        SharedPreferenceStore.getInstance(context).setTeaserCounts(placementCounts);
    }

    /**
     * Shows the newsletter text or URL with an empty title, and a failure is reported as fatal.
     */
    public void loadContent(Integer newsId, int screenWidth) {
        if (view.isValid()) {
            view.showProgress();
        }
        Priority priority = new Priority(1, false);
        contentService.getNewsletterUrl(priority, newsId, screenWidth, new ResponseCallback() {
            @Override
            public void onSuccess(Object entry) {
                onText((String) entry);
            }

            public void onText(String content) {
                if (view.isValid()) {
                    view.hideProgress();
                    view.showInfo("", content);
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                if (view.isValid()) view.hideProgress();
                showFatalError(error);
            }
        });
    }

    /**
     * No progress is shown, and a failure is reported as fatal even when no view is valid.
     */
    public void requestUserInfo(String activationId) {
        Priority priority = new Priority(3, false);
        userService.getActivationUrl(priority, activationId, new ResponseCallback() {
            @Override
            public void onSuccess(Object entry) {
                onText((String) entry);
            }

            public void onText(String result) {
                if (view.isValid()) {
                    view.showInfo("", result);
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                showFatalError(error);
            }
        });
    }

    /**
     * View interface required by this presenter to query for content.
     */
    public interface StartView extends FormView {
        void showErrorInfo(AppEnums.ViewMode mode);

        void showUserInfo(String result);

        /**
         * Called from onRetailerOfferGroups when PelvatixManager reports support and the beacon
         * tutorial has not been shown.
         */
        void showBeaconPrompt();

        void showTeaser(Teaser teaser);

        /**
         * Called by showTeaser when the selector returns no teaser for the placement.
         */
        void showEmptyPlacement(TeaserPlacement placement);

        void openExternalUrl(String url);

        void showPushPrompt();

        void showLoginChanged();

        void dismissUpdate();

        /**
         * Called by applyShop before the details of the shop are loaded.
         */
        void showRetailerShop(RetailerShop shop);

        /**
         * campaigns starts with a header entry followed by at most two mapped items, and the
         * second list holds the raw items without a header. restoreState passes null for both.
         */
        void showCoupons(ArrayList<ListEntry> campaigns,
                         ArrayList<ListItem> couponsAndCertificates);

        /**
         * offerGroups holds a header plus at most two mapped offers, and offers holds the same
         * offers without the header. restoreState passes null for both.
         */
        void showOfferGroups(ArrayList<ListEntry> offerGroups,
                             OffersList offers);

        void showOffer(Offer offer);

        void showGiftCertificate(CampaignGiftCertificate certificate);

        void showCoupon(CampaignCoupon coupon);

        void showOffers(OffersList offers);

        void hideOffers();

        void hideCoupons();

        void showLocationError();

        /**
         * Content and activation results use an empty title, and the other callers pass a string
         * resource or the app name.
         */
        void showInfo(String title, String content);

        void clearContent();

        /**
         * Receives the wrapped list, whose first entry repeats the last banner and whose final
         * entry repeats the first.
         */
        void showBanners(Banners banners);

        void hideBanners();

        void showText(String result);
    }
}
