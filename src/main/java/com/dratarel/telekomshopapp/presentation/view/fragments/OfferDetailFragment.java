/*
 * Shows one offer in detail and passes the user's buy and find-shop choices to the hosting
 * activity. newInstance stores the offer and two positions. Once the view exists, onViewCreated
 * builds an OfferPresenter and, if an offer is set, bindOfferData fills the image, price,
 * description, validity, footer and buy buttons. The image load callback, whether it succeeds or
 * fails, starts the activity's postponed shared-element enter transition, but only on the page
 * whose position equals the active position. The host must implement OfferDetailListener, and
 * clicks reach it only while the fragment is attached.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.modelmodule.image.ImageLoader;
import com.dratarel.modelmodule.util.DateFormats;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.utils.PriceRangeDisplay;
import com.dratarel.telekomshopapp.presentation.presenters.OfferPresenter;
import com.dratarel.uicomponents.vpwidgets.VpButton;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.ImagePoolType;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import de.telekom.telekomshop.R;

public class OfferDetailFragment extends BaseFragment implements OfferPresenter.OfferView {
    /**
     * Callbacks the hosting activity implements. onClick hands each one the matching value from
     * the offer.
     */
    public interface OfferDetailListener{
        void callHotline(String hotline);
        void openOfferLink(String offerLink);
        void findShop();
    }
    /**
     * Null before onAttach and after onDetach; every branch in onClick checks it first.
     */
    private OfferDetailListener listener;
    @Bind(R.id.grid_item_img) ImageView gridItemIV;
    @Bind(R.id.prefix_txt) VpTextView prefixTV;
    @Bind(R.id.price_part1_txt) VpTextView pricePart1TV;
    @Bind(R.id.price_part2_txt) VpTextView pricePart2TV;
    @Bind(R.id.statt_txt) VpTextView stattTV;
    @Bind(R.id.list_price_txt) VpTextView listPriceTV;
    @Bind(R.id.offer_title_txt) VpTextView offerTitleTV;
    @Bind(R.id.offer_desc_txt) VpTextView offerDescTV;
    @Bind(R.id.offer_validity_txt) VpTextView offerValidityTV;
    @Bind(R.id.priceContainer) LinearLayout priceContainer;
    @Bind(R.id.offer_footer_txt) VpTextView offerFooterTV;
    @Bind(R.id.offer_buy_telephone) VpButton offerBuyTelephoneBtn;
    @Bind(R.id.offer_buy_online) VpButton offerBuyOnlineBtn;
    /**
     * offer, activePosition and position are set only through the setters used by newInstance, and
     * nothing in this class writes them to a Bundle.
     */
    private Offer offer;
    private int activePosition;
    private int position;
    private OfferPresenter presenter;
    /**
     * Holds the last validity string shown. It is left unchanged when the dates are missing.
     */
    private String validityText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offer_detail;
    }

    public static OfferDetailFragment newInstance(Offer offer, int activePosition, int position) {
        OfferDetailFragment fragment = new OfferDetailFragment();
        fragment.setOffer(offer);
        fragment.setActivePosition(activePosition);
        fragment.setPosition(position);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host does not implement
        // OfferDetailListener.
        listener = (OfferDetailListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created each time the view is created. Until then, onShopSelected and
        // onClick cannot reach a presenter.
        presenter = new OfferPresenter(getContext());
        presenter.setView(this);
        // With no offer set, every view keeps its layout defaults and no shared transition is
        // started.
        if (offer != null) {
            bindOfferData();
        }
    }

    private void bindOfferData() {
        if (SystemUtils.isLollipopOrLater()) {
            // For position 3 the name is "3grid_iv", the same name OfferListFragment gives the
            // tapped grid image (selectedOffer + "grid_iv"), so the two images pair up in the
            // transition.
            gridItemIV.setTransitionName(position+"grid_iv");
        }
        // Both callbacks start the transition, so a failed load still ends the postponed
        // transition instead of leaving it waiting.
        ImageLoader.getInstance(getContext()).load(0, gridItemIV, offer.getImageId(), ImagePoolType.RETAILER_OFFER, ContextCompat.getDrawable(getContext(), R.drawable.image_placeholder), new ImageLoader.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                if(SystemUtils.isLollipopOrLater()){
                    startSharedTransition();
                }
            }

            @Override
            public void onImageLoadFailed() {
                if(SystemUtils.isLollipopOrLater()){
                    startSharedTransition();
                }
            }
        });
        offerTitleTV.setText(offer.getTitle());
        // Splits the price across the prefix, two price parts, "statt" and list-price views inside
        // priceContainer. It reads getCurrency().getSymbol(), so the offer must carry a currency.
        PriceRangeDisplay.displayPriceRange(offer.getPrice(), offer.getListPrice(), offer.getPricePrefix(), offer.getPriceSuffix(), offer.getCurrency().getSymbol(),
                priceContainer, prefixTV, pricePart1TV, pricePart2TV, stattTV, listPriceTV);
        offerDescTV.setText(offer.getDescription());
        // The validity line appears only when both dates exist. With either date missing it is
        // hidden, not partly filled.
        if (offer.getValidFrom() == null || offer.getValidTill() == null) {
            offerValidityTV.setVisibility(View.GONE);
        } else {
            offerValidityTV.setVisibility(View.VISIBLE);
            String fromYear = DateFormats.yyyy.format(offer.getValidFrom());
            String tillYear = DateFormats.yyyy.format(offer.getValidTill());
            // When start and end fall in the same year, the start is formatted without a year
            // (ddMM) and only the end carries it (ddMMyyyy), so the year appears once. Otherwise
            // both dates use ddMMyyyy.
            if (fromYear != null && fromYear.equals(tillYear)) {
                String formattedEnd = DateFormats.ddMMyyyy.format(offer.getValidTill());
                String formattedStart = DateFormats.ddMM.format(offer.getValidFrom());
                validityText = String.format(getString(R.string.coupon_offer_detail_validity), formattedStart, formattedEnd);
                offerValidityTV.setText(validityText);
            }  else {
                String formattedEnd = DateFormats.ddMMyyyy.format(offer.getValidTill());
                String formattedStart = DateFormats.ddMMyyyy.format(offer.getValidFrom());
                validityText = String.format(getString(R.string.coupon_offer_detail_validity), formattedStart, formattedEnd);
                offerValidityTV.setText(validityText);
            }
        }

        // A null footer hides the view. A non-null footer, even an empty one, is shown.
        if (offer.getFooter() != null) {
            offerFooterTV.setVisibility(View.VISIBLE);
            offerFooterTV.setText(offer.getFooter());
        } else {
            offerFooterTV.setVisibility(View.GONE);
        }

        String hotline = offer.getHotline();
        String offerLink = offer.getOfferLink();
        // With both a hotline and a link, the two buttons share the row at weight 0.5 each. Their
        // inner margins are half a unit each, so the gap between them adds up to d1u and matches
        // the outer d1u margins.
        if (hotline != null && offerLink != null){
            offerBuyTelephoneBtn.setVisibility(View.VISIBLE);
            offerBuyOnlineBtn.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lpTele = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
            lpTele.setMargins(getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.dhalfu), getResources().getDimensionPixelSize(R.dimen.d1u));

            LinearLayout.LayoutParams lpOnline = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
            lpOnline.setMargins(getResources().getDimensionPixelSize(R.dimen.dhalfu), getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.d1u));

            offerBuyTelephoneBtn.setLayoutParams(lpTele);
            offerBuyOnlineBtn.setLayoutParams(lpOnline);
        } else if (hotline != null && offerLink == null){
            offerBuyTelephoneBtn.setVisibility(View.VISIBLE);
            offerBuyOnlineBtn.setVisibility(View.GONE);

            ViewGroup.LayoutParams param = offerBuyTelephoneBtn.getLayoutParams();
            LinearLayout.LayoutParams lpTele = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            lpTele.setMargins(getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.d1u));
            offerBuyTelephoneBtn.setLayoutParams(lpTele);
        } else if (hotline == null && offerLink != null){
            offerBuyTelephoneBtn.setVisibility(View.GONE);
            offerBuyOnlineBtn.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams lpOnline = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            lpOnline.setMargins(getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.d1u), getResources().getDimensionPixelSize(R.dimen.d1u));
            offerBuyOnlineBtn.setLayoutParams(lpOnline);
        } else{
            // With neither a hotline nor a link, both buttons are hidden.
            offerBuyTelephoneBtn.setVisibility(View.GONE);
            offerBuyOnlineBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the three bound views by id. Both buy actions are tracked before they are forwarded,
     * and find_shop is forwarded without tracking. The online branch checks the link again, so a
     * null link does nothing.
     */
    @OnClick({R.id.find_shop, R.id.offer_buy_telephone, R.id.offer_buy_online})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.offer_buy_telephone:
                if (listener != null) {
                    presenter.trackEvent(MobileApplicationEventType.CUSTOM_BUTTON_CLICK, "Offer order by phone", null);
                    listener.callHotline(offer.getHotline());
                }
                break;
            case R.id.offer_buy_online:
                if (listener != null) {
                    String offerLink = offer.getOfferLink();
                    if (offerLink != null) {
                        presenter.trackEvent(MobileApplicationEventType.CUSTOM_BUTTON_CLICK, "Offer order online", null);
                        listener.openOfferLink(offerLink);
                    }
                }
                break;
            case R.id.find_shop:
                if (listener != null) {
                    listener.findShop();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports which shop was picked for this offer. It needs onViewCreated to have run, because
     * the presenter is created there.
     */
    public void onShopSelected(RetailerShop shop) {
        presenter.trackReceiving(offer.getId(), shop);
    }
    public void setOffer(Offer offer) {
        this.offer = offer;
    }
    public void setActivePosition(int activePosition) {
        this.activePosition = activePosition;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * Returns the image only when isOverlapping reports it against the window's decor view,
     * otherwise null. This is why callers must handle null.
     */
    @Nullable
    public ImageView getSharedImageView() {
        return isOverlapping(getActivity().getWindow().getDecorView(), gridItemIV) ? gridItemIV : null;
    }

    /**
     * Same check as getSharedImageView, applied to the price container.
     */
    @Nullable
    public View getSharedPriceView() {
        return isOverlapping(getActivity().getWindow().getDecorView(), priceContainer) ? priceContainer : null;
    }
    /**
     * Runs only on the page whose position equals activePosition and while the views and activity
     * exist. It waits for the image's next pre-draw, so the transition starts once the image has
     * been laid out. The listener removes itself, so it fires once.
     */
    private void startSharedTransition() {
        if (gridItemIV != null && priceContainer != null && getActivity() != null && position == activePosition) {
            gridItemIV.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    gridItemIV.getViewTreeObserver().removeOnPreDrawListener(this);
                    getActivity().startPostponedEnterTransition();
                    return true;
                }
            });
        }
    }
}
