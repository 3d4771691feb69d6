/*
 * Shows the start screen: a banner carousel above a grid that lists coupon entries followed by
 * offer entries, the selected shop line, and a placeholder when neither list has data. The hosting
 * activity must implement FragmentHost. In onViewCreated the fragment takes the shared
 * StartPresenter from the host and attaches itself as its view; the presenter then pushes data
 * back through the StartView methods, while taps and deep links go out through the presenter or
 * the host. Displayed state is kept in fields, written to the Bundle in onSaveInstanceState and
 * redrawn from the same keys on recreation. A Handler timer advances the carousel every DELAY
 * milliseconds while the fragment is resumed.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.modelmodule.state2.AppEnums;
import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.modelmodule.contenttype.DeepLinkType;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.pelvatix.PelvatixManager;
import com.dratarel.telekomshopapp.model.mapper.ModelMapper;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.TelekomShopApplication;
import com.dratarel.telekomshopapp.presentation.presenters.StartPresenter;
import com.dratarel.telekomshopapp.presentation.view.activities.LoginActivity;
import com.dratarel.telekomshopapp.presentation.view.adapters.BannerPagerAdapter;
import com.dratarel.telekomshopapp.presentation.view.adapters.MainScreenAdapter;
import com.dratarel.telekomshopapp.presentation.view.decoration.OfferSpacingDecoration;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.telekomshopapp.presentation.view.listentry.CouponEntry;
import com.dratarel.telekomshopapp.presentation.view.listentry.ListEntry;
import com.dratarel.telekomshopapp.presentation.view.listentry.PriceOffer;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;
import com.dratarel.uicomponents.viewpagers.PagerContainer;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.Log;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;
import com.dratarel.wsmodule.models.offerfinderservice.Banner;
import com.dratarel.wsmodule.models.offerfinderservice.Banners;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.offerfinderservice.TeaserPlacement;
import com.dratarel.wsmodule.models.offerfinderservice.Teasers;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import de.telekom.telekomshop.R;

import java.util.ArrayList;

public class MainFragment extends BaseFragment implements StartPresenter.StartView {
    /**
     * Milliseconds between automatic banner advances, and also the first delay after each start of
     * the timer.
     */
    public static final int DELAY = 5000;
    @Bind(R.id.mainscreen_list)
    RecyclerView mainScreenList;
    /**
     * Not bound by annotation; setupViewPager takes it from the PagerContainer, so it is null
     * until that runs.
     */
    ViewPager viewPager;
    @Bind(R.id.mainscreen_progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.mainscreen_shop_container_ll)
    LinearLayout mainScreenShopContainer;
    @Bind(R.id.mainscreen_no_shop_txt)
    VpTextView mainScreenNoShopTV;
    @Bind(R.id.mainscreen_shop_txt)
    VpTextView mainScreenShopTV;
    @Bind(R.id.shop_search_tv)
    VpTextView mainScreenShopSearchTV;
    @Bind(R.id.no_offers_coupons_txt)
    VpTextView noOffersCouponsTV;
    @Bind(R.id.no_coupons_base_container)
    RelativeLayout noOffersCouponsRL;
    private GridLayoutManager gridLayoutManager;
    private RetailerShop retailerShop;
    private Handler handler = new Handler();
    private Banners banners;
    private BannerPagerAdapter bannerAdapter;
    private MainScreenAdapter offersGridAdapter;
    /**
     * Set in onAttach and cleared in onDetach; navigation calls check it for null, so they are
     * dropped while the fragment is detached.
     */
    private FragmentHost host;
    /**
     * Position the carousel advances from; stopAutoScroll resets it to 0 and onPageSelected sets
     * it to the selected page.
     */
    private int currentPage;
    /**
     * Number of banners last shown, 0 after hideBanners; the page listeners keep the pager between
     * positions 1 and pageCount - 2.
     */
    private int pageCount;
    private PagerContainer pagerContainer;
    /**
     * offers and coupons hold the model lists handed to detail screens, while offerItems and
     * couponItems hold the entries drawn in the grid; each pair is saved and restored together.
     */
    private OffersList offers;
    private ArrayList<ListItem> coupons;
    private ArrayList<ListEntry> offerItems;
    private ArrayList<ListEntry> couponItems;
    /**
     * Guards against posting autoScrollRunnable twice, which would make the carousel advance twice
     * per DELAY.
     */
    private boolean autoScrollActive = false;
    private StartPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    public MainFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the hosting context implements FragmentHost.
        this.host = (FragmentHost) context;
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter comes from the host, and attaching here makes later StartView calls land
        // on this instance.
        presenter = host.getPresenter();
        presenter.attachView(this);
        // Shows the spinner and hides the grid and the empty placeholder until showOfferGroups,
        // showCoupons or hideOffers changes them.
        showLoading();
        setupList();
        setupViewPager(view);
        updateShopSearchVisibility();
        if (savedInstanceState != null) {
            RetailerShop shop = (RetailerShop) savedInstanceState.getSerializable("retailerShop");
            if (shop != null) {
                showRetailerShop(shop);
            } else {
                clearContent();
            }

            OffersList offers;
            // Offers may come back either as an OffersList or as a plain ArrayList of Offer, which
            // ShopUtils converts; anything else counts as no offers.
            if (savedInstanceState.getSerializable("offer") instanceof OffersList) {
                offers = (OffersList) savedInstanceState.getSerializable("offer");
            } else if (savedInstanceState.getSerializable("offer") instanceof ArrayList<?>) {
                offers = ShopUtils.toOffersList((ArrayList<Offer>) savedInstanceState.getSerializable("offer"));
            } else {
                offers = null;
            }

            if (savedInstanceState.getSerializable("coupon") instanceof ArrayList<?>) {
                // The model coupon list goes straight into the field, while the local variable
                // coupons below holds the grid entries under the same name.
                coupons = (ArrayList<ListItem>) savedInstanceState.getSerializable("coupon");
            }

            Banners banners;
            if (savedInstanceState.getSerializable("banner") instanceof Banners) {
                banners = (Banners) savedInstanceState.getSerializable("banner");
            } else if (savedInstanceState.getSerializable("banner") instanceof ArrayList<?>) {
                banners = ShopUtils.toBanners((ArrayList<Banner>) savedInstanceState.getSerializable("banner"));
            } else {
                banners = null;
            }
            ArrayList<ListEntry> items =
                    (ArrayList<ListEntry>) savedInstanceState.getSerializable("offer_view");
            ArrayList<ListEntry> coupons =
                    (ArrayList<ListEntry>) savedInstanceState.getSerializable("coupon_view");

            if (savedInstanceState.getSerializable("teaser") instanceof Teasers) {
                // Teasers are handed back to the presenter rather than kept here, matching where
                // onSaveInstanceState read them from.
                presenter.setTeasers((Teasers) savedInstanceState.getSerializable("teaser"));
            }

            // Coupons are restored before offers because showCoupons does not redraw the grid and
            // hideOffers picks the placeholder from the coupons field; the refreshList inside
            // showOfferGroups or hideOffers then draws both groups.
            if (this.coupons != null && coupons != null) {
                showCoupons(coupons, this.coupons);
            } else {
                hideCoupons();
            }

            if (offers != null && items != null) {
                showOfferGroups(items, offers);
            } else {
                hideOffers();
            }

            // Without saved banners pageCount drops to 0, which stops onPageSelected from pinning
            // the pager to a negative position.
            if (banners != null) {
                showBanners(banners);
            } else {
                hideBanners();
            }
        }
        // Signalled last, after the presenter is attached and any saved content has been redrawn.
        if(host != null) host.onFragmentReady();
    }

    private void updateShopSearchVisibility() {
        if (isTwoColumnGrid()) {
            mainScreenShopSearchTV.setVisibility(View.GONE);
        } else {
            mainScreenShopSearchTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every key here must match the one read in onViewCreated; null fields are stored as they
        // are and come back as absent content.
        outState.putSerializable("teaser", presenter.getTeasers());
        outState.putSerializable("retailerShop", retailerShop);
        outState.putSerializable("offer", offers);
        outState.putSerializable("offer_view", offerItems);
        outState.putSerializable("coupon", coupons);
        outState.putSerializable("coupon_view", couponItems);
        outState.putSerializable("banner", banners);
    }

    @Override
    public void onResume() {
        Log.i("LOG_TAG", "onResume");
        super.onResume();
        // Stopping first clears any timer still active, so the next advance waits a full DELAY.
        stopAutoScroll();
        startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the self-reposting runnable so the pager is not advanced while the fragment is
        // paused.
        stopAutoScroll();
    }

    private void setupViewPager(View mainView) {
        int width;
        int height;
        // Example for a 1080 pixel wide screen: the two-column layout gives 1080 by 432 (1080 /
        // 2.5); otherwise width is 1080 / 1.9 = 568 and height 568 / 2.5 = 227, after truncation.
        if (isTwoColumnGrid()) {
            width = SystemUtils.getScreenWidth(getContext());
            double factor = 2.5;
            height = (int) (width / factor);
        } else {
            double factor = 1.9;
            width = (int) (SystemUtils.getScreenWidth(getContext()) / factor);
            double heightFactor = 2.5;
            height = (int) (width / heightFactor);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.CENTER;

        pagerContainer = (PagerContainer) mainView.findViewById(R.id.pager_container);
        viewPager = pagerContainer.getViewPager();
        viewPager.setLayoutParams(layoutParams);

        // With the narrower pager, turning off clipChildren lets pages draw outside the pager's
        // own bounds, separated by a 15 pixel margin.
        if (!isTwoColumnGrid()) {
            viewPager.setPageMargin(15);
            viewPager.setClipChildren(false);
        }

        bannerAdapter = new BannerPagerAdapter(getContext());
        viewPager.setAdapter(bannerAdapter);
        bannerAdapter.setListener(new BannerPagerAdapter.OnBannerClickListener() {

            @Override
            public void onBannerClick(Banner banner) {
                // Depending on the object type, the banner content holds a page key, a URL or a
                // numeric id; a non-numeric id is caught and the tap does nothing.
                switch (banner.getObjectType()) {
                    case URL_EXTERN:
                        if (host != null) {
                            host.openPageKey(banner.getContent());
                        }
                        break;
                    case URL_INTERN:
                        if (host != null) {
                            // Uses the app name as the title when the banner has no name text.
                            host.openWebView(StringUtils.hasText(banner.getName()) ? banner.getName() : getString
                                    (R.string.app_name), banner.getContent());
                        }
                        break;
                    case OFFER:
                        try {
                            int id = Integer.parseInt(banner.getContent());
                            presenter.loadOffer(id);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case NEWS:
                    case CONTENT:
                    case MOBILE_WEBPAGE:
                        try {
                            int id = Integer.valueOf(banner.getContent());
                            presenter.loadContent(id, SystemUtils.getScreenWidth(getContext()));
                        } catch (NumberFormatException ignored) {
                        }
                        break;
                    case CAMPAIGN_COUPON:
                    case CAMPAIGN_CHECKIN_COUPON:
                    case CAMPAIGN_CHECKIN_COUPON_THIRD_PARTY:
                        try {
                            int id = Integer.parseInt(banner.getContent());
                            // Coupon loads pass the shop kept in SharedShopStorage, not the
                            // retailerShop field shown on screen.
                            presenter.loadCoupon(id, SharedShopStorage.getInstance(getContext()).getShop());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

        });
        // Together these callbacks keep the pager off position 0 and off anything past pageCount -
        // 2; with 5 banners the reachable positions are 1 to 3.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on each scroll step, so dragging onto position 0 snaps back to 1 at once.
                if (position == 0) {
                    viewPager.setCurrentItem(1);
                }
                if (position == pageCount - 2) {
                    viewPager.setCurrentItem(pageCount - 2);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                {
                    viewPager.setCurrentItem(1);
                }
                // The pageCount > 0 check avoids jumping to position -2 when no banners are shown.
                if (pageCount > 0 && position >= pageCount - 2)
                {
                    viewPager.setCurrentItem(pageCount - 2);
                }
                // Restarting the timer means a manual swipe postpones the next automatic advance
                // by a full DELAY; because stopAutoScroll zeroes currentPage, the position is
                // stored after it.
                stopAutoScroll();
                currentPage = position;
                startAutoScroll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        mainScreenList.setVisibility(View.GONE);
        noOffersCouponsRL.setVisibility(View.GONE);
    }

    private void setupList() {
        // Nested scrolling is off, and the column count comes from the main_screen_grid_columns
        // integer resource.
        mainScreenList.setNestedScrollingEnabled(false);
        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.main_grid_spacing);
        mainScreenList.addItemDecoration(new OfferSpacingDecoration(itemSpacing));
        gridLayoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer
                .main_screen_grid_columns), GridLayoutManager.VERTICAL, false);
        mainScreenList.setLayoutManager(gridLayoutManager);
        offersGridAdapter = new MainScreenAdapter(getContext());
        mainScreenList.setAdapter(offersGridAdapter);
        offersGridAdapter.setListener(new MainScreenAdapter.MainScreenListener() {
            @Override
            public void onOfferClick(int position, PriceOffer item, View imageView, View priceView) {
                if (host != null) {
                    // Maps the tapped entry back to an Offer and finds its index in the offers
                    // model list, or -1 when no equal offer is present; that index is what the
                    // detail screen receives.
                    int pos = offers.indexOf(ModelMapper.itemToOffer(item));
                    if (SystemUtils.isLollipopOrLater() && pos != -1) {
                        // Transition names are built from the index, for example "3grid_iv" for
                        // the fourth offer, and are set only on Lollipop or later.
                        imageView.setTransitionName(pos + "grid_iv");
                    }
                    presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_OFFER_BUTTON_CLICK, String
                            .valueOf(item.getId()), null);
                    host.openOfferDetails(offers, pos, imageView, priceView);
                }
            }

            @Override
            public void onCouponClick(int position, CouponEntry item, View imageView, View priceView) {
                if (host != null) {
                    CampaignCoupon coupon = new CampaignCoupon();
                    coupon.setId(item.getId());
                    // Scans every coupon model item and compares the coupon id or the gift
                    // certificate id, depending on the item type; the last match wins, and pos
                    // stays 0 when nothing matches.
                    int pos = 0;
                    for (int i = 0; i < coupons.size(); i++) {
                        if (coupons.get(i).getType() == CampaignItem.COUPON) {
                            if (((CampaignItem) coupons.get(i)).getCoupon().getId() == item.getId()) {
                                pos = i;
                            }
                        } else if (coupons.get(i).getType() == CampaignItem.GIFT_CERTIFICATE) {
                            if (((CampaignItem) coupons.get(i)).getGiftCertificate().getId() == item.getId()) {
                                pos = i;
                            }
                        }
                    }
                    if (SystemUtils.isLollipopOrLater() && pos != -1) {
                        imageView.setTransitionName(pos + "grid_iv");
                        priceView.setTransitionName(pos + "price_container");
                    }
                    presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_COUPONS_BUTTON_CLICK, String
                            .valueOf(item.getId()), null);
                    // Coupon details receive the full model list with the found index and both
                    // views for the shared transition.
                    host.openCouponDetails(coupons, pos, imageView, priceView);
                }
            }

            @Override
            public void onPrimaryHeaderClick() {
                if (host != null) {
                    presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_OFFER_BUTTON_CLICK, null, null);
                    host.openOffers();
                }
            }

            @Override
            public void onSecondaryHeaderClick() {
                if (host != null) {
                    presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_COUPONS_BUTTON_CLICK, null, null);
                    host.openCoupons();
                }
            }
        });
    }

    @OnClick({R.id.shop_search_tv, R.id.shop_search_iv})
    public void onOpenShopSearchActivity() {
        if (host != null) {
            presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_STOREFINDER_BUTTON_CLICK, null, null);
            host.openShopSearch();
        }
    }

    public void loadContent() {
        // Passes null, so the presenter has no saved state to restore from.
        presenter.restoreState(null);
    }

    public void refreshContent() {
        presenter.useDefaultLocation();
    }

    @Override
    public void showRetailerShop(RetailerShop shop) {
        retailerShop = shop;
        mainScreenShopContainer.setVisibility(View.VISIBLE);
        mainScreenNoShopTV.setVisibility(View.GONE);
        String shopAddress = shop.getStreet() + " in " + shop.getLocation();
        mainScreenShopTV.setText(shopAddress);
    }

    @Override
    public void clearContent() {
        // Forgetting the shop here also keeps it out of the next saved state.
        retailerShop = null;
        mainScreenShopContainer.setVisibility(View.GONE);
        mainScreenNoShopTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBanners(Banners list) {
        bannerAdapter.setBanners(list);
        banners = list;
        pageCount = banners.size();
        // With two or more banners the pager starts at position 1, the first position the page
        // listeners allow.
        if (banners != null && banners.size() >= 2) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void hideBanners() {
        // Only the fields are reset and the adapter keeps its last banners; advanceBanner stops
        // because banners is null.
        banners = null;
        pageCount = 0;
    }

    @Override
    public void showOfferGroups(ArrayList<ListEntry> displayedItems, OffersList offersList) {
        // Replaces both offer fields, reveals the grid and redraws it with the current coupon
        // entries first.
        offers = offersList;
        offerItems = displayedItems;
        progressBar.setVisibility(View.GONE);
        mainScreenList.setVisibility(View.VISIBLE);
        noOffersCouponsRL.setVisibility(View.GONE);
        refreshList();
    }

    @Override
    public void hideOffers() {
        offers = null;
        offerItems = null;
        // When coupons are still present the grid stays with only coupon entries; otherwise the
        // placeholder replaces the grid.
        if (coupons == null) {
            noOffersCouponsRL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            mainScreenList.setVisibility(View.GONE);
        } else {
            noOffersCouponsRL.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        refreshList();
    }

    @Override
    public void showCoupons(ArrayList<ListEntry> displayedItems, ArrayList<ListItem> couponsList) {
        // Does not redraw the grid; new coupon entries appear at the next refreshList, run by
        // showOfferGroups, hideOffers or hideCoupons.
        coupons = couponsList;
        couponItems = displayedItems;
        progressBar.setVisibility(View.GONE);
        mainScreenList.setVisibility(View.VISIBLE);
        noOffersCouponsRL.setVisibility(View.GONE);
    }

    @Override
    public void hideCoupons() {
        coupons = null;
        couponItems = null;
        noOffersCouponsRL.setVisibility(View.GONE);
        // The redraw keeps any offer entries and drops the coupon ones.
        refreshList();
    }

    private void refreshList() {
        // Builds a new list on each call, with coupon entries first and then offer entries; when
        // both are null the adapter receives an empty list.
        ArrayList<ListEntry> list = new ArrayList<>();
        if (couponItems != null) {
            list.addAll(couponItems);
        }
        if (offerItems != null) {
            list.addAll(offerItems);
        }
        offersGridAdapter.setItems(list);
    }

    @Override
    public void showErrorInfo(AppEnums.ViewMode mode) {

    }

    @Override
    public void showLocationError() {
        // A location error closes the whole host instead of showing a message here.
        if (host != null) {
            host.finishHost();
        }
    }

    @Override
    public void showInfo(String title, String message) {
        if (host != null) {
            host.openWebView(title, message);
        }
    }

    @Override
    public void showOffer(Offer offer) {
        if (host != null) {
            // A single loaded offer is wrapped in its own list at index 0, with no views for a
            // shared transition.
            OffersList list = new OffersList();
            list.add(offer);
            host.openOfferDetails(list, 0, null, null);
        }
    }

    @Override
    public void showCoupon(CampaignCoupon campaignCoupon) {
        if (host != null) {
            ArrayList<ListItem> couponList = new ArrayList<>();
            // Wrapped as a CampaignItem with no gift certificate, so it fits the list type that
            // coupon details take.
            couponList.add(new CampaignItem(campaignCoupon, null));
            host.openCouponDetails(couponList, 0, null, null);
        }
    }

    @Override
    public void showOffers(OffersList offers) {
        if (host != null) {
            host.openOffers();
        }
    }

    @Override
    public void showText(String url) {
        // Opens the given URL in the host's web view under the header_policy string.
        showInfo(getString(R.string.header_policy), url);
    }

    @Override
    public void showUserInfo(String url) {
        showInfo(getString(R.string.header_nutzungsbedingungen), url);
    }

    @Override
    public void dismissUpdate() {
        if (host != null) {
            host.openLoginScreen();
        }
    }

    @Override
    public void showPushPrompt() {
        if (host != null) {
            host.openRegistrationScreen();
        }
    }

    @Override
    public void showTeaser(Teaser teaser) {
        if (host != null) {
            host.openTeaserDetail(teaser);
        }
    }

    @Override
    public void showEmptyPlacement(TeaserPlacement item) {
        if (host != null) {
            host.openPlacement(item);
        }
    }

    @Override
    public void showLoginChanged() {
        if(host != null) {
            host.openSettings();
        }
    }

    @Override
    public void openExternalUrl(String pageKey) {
        if (host != null) {
            host.openPageKey(pageKey);
        }
    }

    @Override
    public void showGiftCertificate(CampaignGiftCertificate certificate) {
        if (host != null) {
            ArrayList<ListItem> couponList = new ArrayList<>();
            // Wrapped as a CampaignItem with no coupon; certificates go to the certificate list
            // rather than to coupon details.
            couponList.add(new CampaignItem(null, certificate));
            host.openCertificateList(couponList, 0);
        }
    }

    @Override
    public void showBeaconPrompt() {
        if(host != null) {
            host.openContactScreen();
        }
    }

    /**
     * The contract the hosting activity must implement; the host also supplies the StartPresenter
     * through getPresenter. This fragment passes null views to the detail methods when there is no
     * shared element.
     */
    public interface FragmentHost {

        void loginAndOpen(int requestCode, int objectId);

        void openOfferDetails(OffersList data, int position, View mView, View priceView);

        void openTeaserDetail(Teaser teaser);

        void openPlacement(TeaserPlacement item);

        void openReceipt(Integer id);

        void openPageKey(String pageName);

        void openWebView(String title, String url);

        void openCertificateList(ArrayList<ListItem> data, int position);

        void openCouponDetails(ArrayList<ListItem> list, int position, View imageView, View priceView);

        void finishHost();

        void openLoginScreen();

        void openRegistrationScreen();

        void openReceipts();

        void onFragmentReady();

        void openSettings();

        void openContactScreen();

        StartPresenter getPresenter();

        void openOffers();

        void openCoupons();

        void openShopSearch();
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    public void handleDeepLink (DeepLinkType linkType, String param) {
        // Null link types are ignored. Id-based types parse param as an int and drop the link
        // without notice when it is not a number; list types need only the host.
        if(linkType != null) {
            int value;
            switch (linkType) {
                case NEWS:
                case CONTENT: {
                    try {
                        value = Integer.valueOf(param);
                        presenter.loadContent(value, SystemUtils.getScreenWidth(getContext()));
                    }catch (NumberFormatException e) {
                        //no valid int param
                    }
                    break;
                }
                case CAMPAIGN_COUPON: {
                    try {
                        value = Integer.valueOf(param);
                        LoginState registrationType = SharedPreferenceStore.getInstance(getContext
                                ()).getUserRegistrationType();
                        // Anonymous users are asked to log in first, and on confirm the request
                        // code and coupon id are forwarded to host.loginAndOpen.
                        if (registrationType == LoginState.ANONYMOUS) {
                            showLoginRequiredDialog(LoginActivity.LOGIN_FOR_GET_COUPON, value);
                        } else {
                            presenter.loadCoupon(value, SharedShopStorage.getInstance(getContext()).getShop());
                        }
                    } catch (NumberFormatException e) {
                        //no valid int param
                    }
                    break;
                }
                case CAMPAIGN_GIFTCERTIFICATE: {
                    try {
                        value = Integer.valueOf(param);
                        LoginState registrationType = SharedPreferenceStore.getInstance(getContext
                                ()).getUserRegistrationType();
                        if (registrationType == LoginState.ANONYMOUS) {
                            showLoginRequiredDialog(LoginActivity.LOGIN_FOR_CAMPAIGN_GIFTCERTIFICATE, value);
                        } else {
                            presenter.loadGiftCertificate(value, SharedShopStorage.getInstance(getContext()).getShop());
                        }
                    }catch (NumberFormatException e) {
                        //no valid int param
                    }
                    break;
                }
                case OFFER: {
                    try {
                        value = Integer.valueOf(param);
                        String countryCode = DeviceInfo.getCountryAlpha2(getContext());
                        // Offer links also send the device's two-letter country code along with
                        // the stored shop.
                        presenter.loadOfferWithCountry(value, countryCode,SharedShopStorage.getInstance(getContext()).getShop());
                    }catch (NumberFormatException e) {
                        //no valid int param
                    }
                    break;
                }
                case RECEIPT: {
                    try {
                        value = Integer.valueOf(param);
                        if (host != null) {
                            host.openReceipt(value);
                        }
                    }catch (NumberFormatException e) {
                        //no valid int param
                    }
                    break;
                }
                case BITPLACE: {
                    // The message for param is loaded through the listener and shown in the beacon
                    // dialog; confirming that dialog feeds the message body to handleQrCode.
                    TelekomShopApplication.getBitplaceHelper().loadMessage(param, new PelvatixManager.MessageBodyListener() {

                        @Override
                        public void onMessageBody(String messageBody) {
                            showBeaconDialog(messageBody, null);
                        }
                    });
                    break;
                }
                case RECEIPT_LIST: {
                    if(host != null) {
                        host.openReceipts();
                    }
                    break;
                }
                case CAMPAIGN_COUPON_LIST: {
                    if(host != null) {
                        presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_COUPONS_BUTTON_CLICK, null, null);
                        host.openCoupons();
                    }
                    break;
                }
                case CAMPAIGN_GIFTCERTIFICATE_LIST: {
                    if(host != null) {
                        // Gift certificate list links open the same coupon screen and are tracked
                        // with the same event as coupon list links.
                        presenter.trackEvent(MobileApplicationEventType.MAINSCREEN_COUPONS_BUTTON_CLICK, null, null);
                        host.openCoupons();
                    }
                    break;
                }
                case OFFER_LIST: {
                    if(host != null) {
                        host.openOffers();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    public void redeemCode(String code) {
        // Codes go through the same handleQrCode path as beacon messages, together with the stored
        // shop.
        presenter.handleQrCode(SharedShopStorage.getInstance(getContext()).getShop(), code);
    }

    public void showBeaconDialog(final String messageBody, String title) {
        // Uses the hinweis string as the title when none is given; cancel and dismiss do nothing.
        showOptions(title == null ? getString(R.string.hinweis) : title,
                getString(R.string.beacon_geolocation_message), false, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                presenter.handleQrCode(SharedShopStorage.getInstance(getContext()).getShop(), messageBody);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public void trackScreen(String activationId) {
        presenter.requestUserInfo(activationId);
    }

    public void notifyViewReady() {
        presenter.requestChangeData();
    }

    public void onResumeLoad() {
        presenter.requestForgotPassword();
    }

    public void sendContactEmail() {
        // The subject template is formatted with the app version, and the presenter then opens the
        // external link with the title, email address, subject and message body.
        String subject = String.format(getString(R.string.contact_subject), TelekomShopApplication.getAppVersion());

        presenter.openExternalLinkWithArgs(getString(R.string.contact_title),
                getString(R.string.contact_email), subject,
                getString(R.string.contact_msg));
    }

    private void showLoginRequiredDialog(final int requestCode, final int objectId) {
        // Cancel and dismiss do nothing, so the deep link is dropped unless the user confirms.
        showOptions(getString(R.string.hinweis), getString(R.string.user_not_logged_in), false, new
                ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (host != null) {
                            host.loginAndOpen(requestCode, objectId);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * Reposts itself after each advance, so a single post keeps the carousel moving until
     * stopAutoScroll removes it.
     */
    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            MainFragment.this.advanceBanner();
            handler.postDelayed(autoScrollRunnable, DELAY);
        }
    };

    public void startAutoScroll() {
        if (!autoScrollActive) {
            autoScrollActive = true;
            handler.postDelayed(autoScrollRunnable, DELAY);
        }
    }

    public void stopAutoScroll() {
        if (autoScrollActive) {
            handler.removeCallbacks(autoScrollRunnable);
            // Resetting currentPage means the next advance moves to position 1, unless
            // onPageSelected stores a position first.
            currentPage = 0;
            autoScrollActive = false;
        }
    }

    public void advanceBanner() {
        // Needs at least two banners. Example with pageCount 5: currentPage goes 1 to 2 to 3, then
        // 3 equals 5 - 2 so it wraps to 1; each move is animated.
        if (banners != null && banners.size() > 1) {
            if (currentPage == pageCount - 2) {
                currentPage = 1;
            } else {
                currentPage++;
            }
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    public void notifyOfferChanged(int pos) {
        // mainScreenList is null before binding and after unbind; the offer at pos is mapped to
        // its grid entry, and the list scrolls to that entry's adapter index.
        if (mainScreenList != null) {
            mainScreenList.scrollToPosition(offersGridAdapter.indexOfOffer(ModelMapper.offerToItem
                    (offers.get(pos))));
        }
    }

    public void notifyCouponChanged(int pos) {
        if (mainScreenList != null) {
            mainScreenList.scrollToPosition(offersGridAdapter.indexOfCoupon(ModelMapper.voucherToItem
                    (coupons.get(pos))));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void prepareSharedTransition() {
        if (mainScreenList == null || getActivity() == null) {
            return;
        }
        // Holds the activity's enter transition until the list's next pre-draw, when its item
        // views are laid out; the listener removes itself so it fires only once.
        getActivity().postponeEnterTransition();
        mainScreenList.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean onPreDraw() {

                        mainScreenList.getViewTreeObserver().removeOnPreDrawListener(this);

                        mainScreenList.requestLayout();
                        getActivity().startPostponedEnterTransition();

                        // Returning true lets that frame draw.
                        return true;
                    }
                });
    }

    public View findOfferView(int pos, int viewId) {
        // findViewByPosition returns null when the entry's row is not currently laid out, for
        // example when it is scrolled off screen, and then no child view is searched.
        View view = gridLayoutManager.findViewByPosition(offersGridAdapter.indexOfOffer(ModelMapper.offerToItem
                (offers.get(pos))));
        return view != null ? view.findViewById(viewId) : null;
    }

    public View findCouponView(int pos, int viewId) {
        View view = gridLayoutManager.findViewByPosition(offersGridAdapter.indexOfCoupon(ModelMapper.voucherToItem
                (coupons.get(pos))));
        return view != null ? view.findViewById(viewId) : null;
    }

    @Override
    public void clearErrors() {
        super.clearErrors();
        // After the base class clears its errors, the hosting activity is closed.
        getActivity().finish();
    }
}
