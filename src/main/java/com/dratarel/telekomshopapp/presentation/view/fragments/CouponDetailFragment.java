/*
 * Shows one campaign coupon or gift certificate on a detail page and takes part in a
 * shared-element enter transition. newInstance stores the item and two positions on a fresh
 * instance. onViewCreated then fills the bound views from whichever of coupon or gift certificate
 * the item holds, trying the coupon first. Each bind path resets and shows the serial-number, QR
 * and web-code sections, loads the large image, and, when SystemUtils reports Lollipop or later,
 * tags the image and price container with position-based transition names. When the image load
 * finishes, successfully or not, the page whose item position equals the selected position resumes
 * the activity's postponed enter transition; taps go to the hosting activity.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.modelmodule.image.ImageLoader;
import com.dratarel.modelmodule.util.DateFormats;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.utils.BarcodeGenerator;
import com.dratarel.telekomshopapp.model.utils.PriceDisplay;
import com.dratarel.telekomshopapp.presentation.presenters.OfferPresenter;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.uicomponents.vpwidgets.VpButton;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.ImagePoolType;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;

import de.telekom.telekomshop.R;

public class CouponDetailFragment extends BaseFragment implements OfferPresenter.OfferView{


    /**
     * Callbacks to the host: onDetailClick comes from the login button, and openUrl receives the
     * web-code URL taken from a string resource.
     */
    public interface CouponDetailListener{
        void onDetailClick();
        void openUrl(String url);
    }


    /**
     * Must be set through newInstance before the view is created. If it is missing, for example
     * after the fragment is re-created, onViewCreated binds nothing. It is not kept in the
     * arguments Bundle.
     */
    private CampaignItem provider;
    /**
     * The view fields are package-private so the generated binder in the same package can assign
     * them after inflation and null them in unbind.
     */
    @Bind(R.id.grid_item_img)
    ImageView gridItemIV;
    @Bind(R.id.prefix_txt)
    VpTextView prefixTV;
    @Bind(R.id.price_txt)
    VpTextView priceTV;
    @Bind(R.id.coupon_title_txt)
    VpTextView couponTitleTV;
    @Bind(R.id.coupon_headline)
    VpTextView couponHeadlineTV;
    @Bind(R.id.coupon_desc_txt)
    VpTextView couponDescTV;
    @Bind(R.id.coupon_validity_txt) VpTextView couponValidityTV;
    @Bind(R.id.priceContainer)
    LinearLayout priceContainer;
    @Bind(R.id.login)
    VpButton loginBtn;
    @Bind(R.id.barcode_iv) ImageView barcodeIV;
    @Bind(R.id.barcode_webcode_container)
    RelativeLayout barcodeWebcodeContainerRL;
    @Bind(R.id.barcode_img_container)
    LinearLayout barcodeImgContainerLL;
    @Bind(R.id.webcode_container)
    LinearLayout webcodeContainer;
    @Bind(R.id.serial_number_txt)
    VpTextView serialNumberTV;
    @Bind(R.id.webcode_txt)
    VpTextView webcodeTV;
    @Bind(R.id.webcode_url)
    VpTextView webcodeUrlTV;

    /**
     * Non-null only between onAttach and onDetach; both click handlers check it before calling.
     */
    private CouponDetailListener listener;
    /**
     * Position of the page the user opened; only the page whose itemPosition equals it resumes the
     * postponed transition.
     */
    private int selectedPosition;
    /**
     * Prefix for transition names, so position 3 gives 3grid_iv and 3price_container, and also
     * compared with selectedPosition.
     */
    private int itemPosition;
    private String validityText;

    /**
     * The two positions, like the item, live only in fields, so after the system re-creates the
     * fragment through its default constructor they are back to 0.
     */
    public static CouponDetailFragment newInstance(CampaignItem campaignItem, int selectedPosition, int itemPosition){
        CouponDetailFragment couponDetailFragment = new CouponDetailFragment();
        couponDetailFragment.setProvider(campaignItem);
        couponDetailFragment.setSelectedPosition(selectedPosition);
        couponDetailFragment.setItemPosition(itemPosition);
        return couponDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host context implements CouponDetailListener.
        listener = (CouponDetailListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so taps after detach do nothing instead of reaching a host that is gone.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an item the layout keeps its defaults, and no image load is started, so this
        // page never resumes the postponed transition.
        if(provider == null){
            return;
        }
        // A coupon takes precedence; the gift certificate is bound only when the item has no
        // coupon, and nothing is bound if both are null.
        if(provider.getCoupon() != null){
            bindCoupon(provider.getCoupon());
        } else if(provider.getGiftCertificate() != null){
            bindGiftCertificate(provider.getGiftCertificate());
        }
    }

    /**
     * Needs bound views and an attached context. Every optional section is hidden first, so the
     * result depends only on this coupon even when the method runs again.
     */
    public void showCoupon(final CampaignCoupon coupon) {
        barcodeWebcodeContainerRL.setVisibility(View.GONE);
        barcodeImgContainerLL.setVisibility(View.GONE);
        barcodeIV.setVisibility(View.GONE);
        serialNumberTV.setVisibility(View.GONE);
        webcodeContainer.setVisibility(View.GONE);
        loginBtn.setVisibility(View.GONE);
        // Only the anonymous registration type shows the login button; any other state leaves it
        // hidden.
        if(SharedPreferenceStore.getInstance(getContext()).getUserRegistrationType() == LoginState.ANONYMOUS){
            loginBtn.setVisibility(View.VISIBLE);
        }

        // A serial number shows the outer and image containers and the number text, and the QR
        // image is added unless hideQr is set; for example, a serial with hideQr true shows the
        // number without a code.
        if(StringUtils.hasText(coupon.getSerialNumber())) {
            barcodeWebcodeContainerRL.setVisibility(View.VISIBLE);
            barcodeImgContainerLL.setVisibility(View.VISIBLE);
            serialNumberTV.setVisibility(View.VISIBLE);
            serialNumberTV.setText(coupon.getSerialNumber());
            if (!coupon.getHideQr()){
                barcodeIV.setVisibility(View.VISIBLE);
                // The QR bitmap is built from the same serial number shown in the text above it.
                barcodeIV.setImageBitmap(BarcodeGenerator.createQrCode(getContext(), coupon.getSerialNumber()));
            }
        }

        // The web code is independent of the serial number: either one alone makes the outer
        // container visible, while the web-code row appears only when a web code has text.
        if(StringUtils.hasText(coupon.getWebcode())) {
            barcodeWebcodeContainerRL.setVisibility(View.VISIBLE);
            webcodeContainer.setVisibility(View.VISIBLE);
            webcodeTV.setText(coupon.getWebcode());
        }
    }

    /**
     * Same section logic as showCoupon, reading the gift certificate's fields, where the QR flag
     * comes from isHideQr.
     */
    public void showGiftCertificate(final CampaignGiftCertificate giftCertificate) {
        barcodeWebcodeContainerRL.setVisibility(View.GONE);
        barcodeImgContainerLL.setVisibility(View.GONE);
        barcodeIV.setVisibility(View.GONE);
        serialNumberTV.setVisibility(View.GONE);
        webcodeContainer.setVisibility(View.GONE);
        loginBtn.setVisibility(View.GONE);
        if(SharedPreferenceStore.getInstance(getContext()).getUserRegistrationType() == LoginState.ANONYMOUS){
            loginBtn.setVisibility(View.VISIBLE);
        }

        if(StringUtils.hasText(giftCertificate.getSerialNumber())) {
            barcodeWebcodeContainerRL.setVisibility(View.VISIBLE);
            barcodeImgContainerLL.setVisibility(View.VISIBLE);
            serialNumberTV.setVisibility(View.VISIBLE);
            serialNumberTV.setText(giftCertificate.getSerialNumber());
            if(!giftCertificate.isHideQr()){
                barcodeIV.setVisibility(View.VISIBLE);
                barcodeIV.setImageBitmap(BarcodeGenerator.createQrCode(getContext(), giftCertificate.getSerialNumber()));
            }
        }

        if(StringUtils.hasText(giftCertificate.getWebcode())) {
            barcodeWebcodeContainerRL.setVisibility(View.VISIBLE);
            webcodeContainer.setVisibility(View.VISIBLE);
            webcodeTV.setText(giftCertificate.getWebcode());
        }
    }

    /**
     * Called from onViewCreated, so the views are bound; fills the sections, image, title, price,
     * texts and validity line.
     */
    private void bindCoupon(CampaignCoupon coupon){

        showCoupon(coupon);

        // Position-based names keep each page's names distinct, for example 2grid_iv for position
        // 2; a shared-element transition maps views by matching names.
        if(SystemUtils.isLollipopOrLater()) {
            gridItemIV.setTransitionName(itemPosition + "grid_iv");
        }
        // Both callbacks resume the transition, so an image that fails to load still lets the
        // postponed enter transition start; the placeholder drawable is shown until a result
        // arrives.
        ImageLoader.getInstance(getContext()).load(0, gridItemIV, coupon.getBigImageId(), ImagePoolType.COUPON, ContextCompat.getDrawable(getContext(), R.drawable.image_placeholder), new ImageLoader.ImageLoadCallback(){
            @Override
            public void onSuccess(Bitmap bitmap) {
                if(SystemUtils.isLollipopOrLater()) {
                    startPostponedTransition();
                }
            }

            @Override
            public void onError() {
                if(SystemUtils.isLollipopOrLater()) {
                    startPostponedTransition();
                }
            }
        });

        couponTitleTV.setText(coupon.getTitle());
        if(SystemUtils.isLollipopOrLater()) {
            priceContainer.setTransitionName(itemPosition + "price_container");
        }
        // Expects the coupon to have a currency; PriceDisplay receives its symbol, the value, the
        // price container and the prefix view.
        PriceDisplay.displayPrice(coupon.getCurrency().getSymbol(), coupon.getValue(), priceContainer, prefixTV);
        couponHeadlineTV.setText(coupon.getHeadline());
        couponDescTV.setText(coupon.getDescription());
        // The validity line appears only when both dates are present; otherwise it is hidden.
        if(coupon.getValidFrom() != null && coupon.getValidTill() != null) {
            couponValidityTV.setVisibility(View.VISIBLE);

            String fromYear = DateFormats.yyyy.format(coupon.getValidFrom());
            String tillYear = DateFormats.yyyy.format(coupon.getValidTill());
            // When both dates format to the same year, the start is formatted with ddMM and only
            // the end carries the year; across different years both use ddMMyyyy.
            if(fromYear != null && fromYear.equals(tillYear)) {
                String formattedEnd = DateFormats.ddMMyyyy.format(coupon.getValidTill());
                String formattedStart = DateFormats.ddMM.format(coupon.getValidFrom());
                // The string resource receives start then end as its two format arguments.
                validityText = String.format(getString(R.string.coupon_offer_detail_validity), formattedStart, formattedEnd);
                couponValidityTV.setText(validityText);
            } else {
                String formattedEnd = DateFormats.ddMMyyyy.format(coupon.getValidTill());
                String formattedStart = DateFormats.ddMMyyyy.format(coupon.getValidFrom());
                validityText = String.format(getString(R.string.coupon_offer_detail_validity), formattedStart, formattedEnd);
                couponValidityTV.setText(validityText);
            }
        } else {
            couponValidityTV.setVisibility(View.GONE);
        }
    }

    /**
     * Like bindCoupon, except that title, headline and description without text become empty
     * strings, and the price symbol comes from the certificate's unit.
     */
    private void bindGiftCertificate(CampaignGiftCertificate giftCertificate){
        showGiftCertificate(giftCertificate);

        if(SystemUtils.isLollipopOrLater()) {
            gridItemIV.setTransitionName(itemPosition + "grid_iv");
        }
        ImageLoader.getInstance(getContext()).load(0, gridItemIV, giftCertificate.getBigImageId(), ImagePoolType.COUPON, ContextCompat.getDrawable(getContext(), R.drawable.image_placeholder), new ImageLoader.ImageLoadCallback(){
            @Override
            public void onSuccess(Bitmap bitmap) {
                if(SystemUtils.isLollipopOrLater()) {
                    startPostponedTransition();
                }
            }

            @Override
            public void onError() {
                if(SystemUtils.isLollipopOrLater()) {
                    startPostponedTransition();
                }
            }
        });

        couponTitleTV.setText(StringUtils.hasText(giftCertificate.getTitle()) ? giftCertificate.getTitle() : "");
        if(SystemUtils.isLollipopOrLater()) {
            priceContainer.setTransitionName(itemPosition + "price_container");
        }
        // Expects a non-null unit, just as the coupon path expects a currency.
        PriceDisplay.displayPrice(giftCertificate.getUnit().getSymbol(), giftCertificate.getValue(), priceContainer, prefixTV);
        couponHeadlineTV.setText(StringUtils.hasText(giftCertificate.getHeadline()) ? giftCertificate.getHeadline() : "");
        couponDescTV.setText(StringUtils.hasText(giftCertificate.getDescription()) ? giftCertificate.getDescription() : "");
        // Same rule as for coupons: the start drops the year only when both dates fall in the same
        // year.
        if(giftCertificate.getValidFrom() != null && giftCertificate.getValidTill() != null) {
            couponValidityTV.setVisibility(View.VISIBLE);
            String fromYear = DateFormats.yyyy.format(giftCertificate.getValidFrom());
            String tillYear = DateFormats.yyyy.format(giftCertificate.getValidTill());
            if(fromYear != null && fromYear.equals(tillYear)) {
                String formattedEnd = DateFormats.ddMMyyyy.format(giftCertificate.getValidTill());
                String formattedStart = DateFormats.ddMM.format(giftCertificate.getValidFrom());
                validityText = String.format(getString(R.string.coupon_offer_detail_validity), formattedStart, formattedEnd);
                couponValidityTV.setText(validityText);
            } else {
                String formattedEnd = DateFormats.ddMMyyyy.format(giftCertificate.getValidTill());
                String formattedStart = DateFormats.ddMMyyyy.format(giftCertificate.getValidFrom());
                validityText = String.format(getString(R.string.coupon_offer_detail_validity), formattedStart, formattedEnd);
                couponValidityTV.setText(validityText);
            }

        } else {
            couponValidityTV.setVisibility(View.GONE);
        }
    }

    /**
     * Login button tap, forwarded to the host only while the fragment is attached.
     */
    @OnClick(R.id.login)
    public void onClick() {
        if(listener != null){
            listener.onDetailClick();
        }
    }

    @OnClick(R.id.webcode_url)
    public void onWebcodeUrlClick(){
        if(listener != null) {
            // The URL comes from a string resource, so it is the same for every coupon.
            listener.openUrl(getString(R.string.webcode_url).toString());
        }
    }

    public void setProvider(CampaignItem provider) {
        this.provider = provider;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Returns the image only when isOverlapping reports it against the window's decor view,
     * otherwise null; needs an attached activity.
     */
    @Nullable
    public ImageView getGridItemView() {
        View decorView = getActivity().getWindow().getDecorView();
        return isOverlapping(decorView, gridItemIV) ? gridItemIV : null;
    }

    /**
     * Same check as getGridItemView, applied to the price container.
     */
    @Nullable
    public View getPriceContainerView() {
        View decorView = getActivity().getWindow().getDecorView();
        return isOverlapping(decorView, priceContainer) ? priceContainer : null;
    }

    // Resumes the postponed enter transition of the activity once the shared views are about to be drawn,
    // but only for the page that was selected.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startPostponedTransition(){
        // The image load may call back after the views are unbound or the fragment is detached; in
        // that case nothing is resumed.
        if(gridItemIV != null && priceContainer != null && getActivity() != null) {
            if(itemPosition == selectedPosition) {
                // A pre-draw listener goes on both views, and whichever view is about to draw
                // first resumes the activity's transition.
                gridItemIV.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Each listener removes itself on its first call, so later frames
                                // do not resume the transition again.
                                gridItemIV.getViewTreeObserver().removeOnPreDrawListener(this);
                                getActivity().startPostponedEnterTransition();
                                // Returning true lets this frame draw.
                                return true;
                            }
                        });

                priceContainer.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                priceContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                                getActivity().startPostponedEnterTransition();
                                return true;
                            }
                        });
            }
        }
    }

}
