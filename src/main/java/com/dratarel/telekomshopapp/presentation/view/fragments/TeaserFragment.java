package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratarel.modelmodule.image.ImageLoader;
import com.dratarel.telekomshopapp.presentation.view.activities.TeaserActivity;
import com.dratarel.wsmodule.models.ImagePoolType;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.offerfinderservice.TeaserClickType;

import de.telekom.telekomshop.R;

/**
 * Fragment displaying a {@link Teaser}
 */
public class TeaserFragment extends BaseFragment {
    // View instance containing a teaser ImageView
    @Bind(R.id.image_teaser)
    ImageView teaserIV;
    // Teaser bitmap cached
    Bitmap teaserBitmap;
    // Teaser contained by the fragment
    Teaser teaser;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teaser;
    }

    /**
     * Creates a {@link TeaserFragment} containing a {@link Teaser}
     */
    public static TeaserFragment newInstance(Teaser teaser) {
        // The teaser is kept in a field, not in arguments. A fragment recreated by the system
        // without this factory has no teaser and shows nothing.
        TeaserFragment fragment = new TeaserFragment();
        fragment.setTeaser(teaser);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadTeaserImage();
    }

    /**
     * Loads the teaser image, or shows the bitmap kept from an earlier load
     */
    private void loadTeaserImage() {
        if (teaser != null) {
            if (teaserBitmap == null) {
                // Only a successful load caches the bitmap. After a failure it stays null, so the
                // next view creation loads again.
                ImageLoader.getInstance(getContext()).load(0, teaserIV, teaser.getImageId(), ImagePoolType.RETAILER_TEASER,
                        new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onLoaded(Bitmap bitmap) {
                                TeaserFragment.this.teaserBitmap = bitmap;
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
            } else {
                teaserIV.setImageBitmap(teaserBitmap);
            }
        }
    }

    /**
     * Sets the {@link Teaser} shown by this fragment
     */
    public void setTeaser(Teaser teaser) {
        this.teaser = teaser;
    }

    /**
     * On {@link Teaser} image click ->
     * - if acceptable click options contains the image
     * -> {@link TeaserActivity} fires an event {@link MobileApplicationEventType#TEASER_NEXT_BUTTON_CLICK}
     * -> terminates itself
     */
    @OnClick(R.id.image_teaser)
    public void onTeaserImageClick() {
        // Track and finish TeaserActivity if teaserClickType contains TeaserClickType.TEASER
        if (teaser != null && (teaser.getTeaserClickType() == TeaserClickType.BOTH || teaser.getTeaserClickType() == TeaserClickType.TEASER)) {
            ((TeaserActivity) getContext()).trackEvent(MobileApplicationEventType.TEASER_NEXT_BUTTON_CLICK, teaser.getId().toString(), null);
            ((TeaserActivity) getContext()).finish();
        }
    }
}
