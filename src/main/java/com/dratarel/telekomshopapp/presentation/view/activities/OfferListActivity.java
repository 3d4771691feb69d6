/*
 * Hosts the offer list fragment and opens the detail pager when an offer is tapped, using a shared
 * element transition when the platform and views allow it. When the detail pager returns,
 * onActivityReenter stores its result, scrolls the list to the offer last shown and postpones the
 * transition. The exit callback installed in onCreate then maps the shared elements onto that
 * offer's image and price views. reenterBundle carries the result from onActivityReenter to the
 * callback and is used once.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.presentation.view.fragments.OfferListFragment;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;

import de.telekom.telekomshop.R;

import java.util.List;
import java.util.Map;

public class OfferListActivity extends BaseActivity implements OfferListFragment.OfferListListener {

    /**
     * Reused from the fragment manager by tag after recreation, so the callbacks always talk to
     * the fragment on screen.
     */
    private OfferListFragment listFragment;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Extras returned by the detail screen, kept only until the next shared element mapping.
     */
    private Bundle reenterBundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SystemUtils.isLollipopOrLater()) {
            setupExitCallback();
        }

        setupToolbar(toolbar, getResources().getString(R.string.header_offer_list));

        setupFragment();
    }

    private void setupFragment() {
        // Looking up the tag first avoids adding a second list fragment when the activity is
        // recreated.
        listFragment = (OfferListFragment) getSupportFragmentManager().findFragmentByTag("offer_list");
        if (listFragment == null) {
            listFragment = OfferListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, listFragment, "offer_list").commit();
        }
    }

    @Override
    protected void onDestroyHook() {
    }

    public static Intent createIntent(final Context context) {
        return new Intent(context, OfferListActivity.class);
    }

    @Override
    public void onOfferClicked(final OffersList offers, final int startPosition, final View gridView, final View priceContainer) {
        // -1 means no offer was picked and is ignored; the animated path needs Lollipop and both
        // the image and price views.
        if (startPosition != -1) {
            if (SystemUtils.isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP) && gridView != null && priceContainer != null) {
                navigator.openOfferDetailWithTransition(offers, startPosition, this, gridView, priceContainer);
            } else {
                navigator.openOfferDetail(offers, startPosition);
            }
        }
    }

    @Override
    public void exit() {
        // Opens the shop screen, then finishes this one.
        navigator.openShop();
        finish();
    }

    private void setupExitCallback() {
        // Set the exit transition
        setExitSharedElementCallback(
                new SharedElementCallback() {
                    @Override
                    public void onMapSharedElements(List<String> names,
                                                    Map<String, View> sharedElements) {
                        // Example: the detail screen started at 2 and closed at 5, so the views of
                        // list item 5 are mapped under the names 5grid_iv and 5price_container.
                        // These names must equal the transition names the detail page uses for
                        // offer 5. When the positions are equal, the default mapping is kept.
                        if (reenterBundle != null) {
                            int startingPosition = reenterBundle.getInt("STARTING_OFFER_POSITION");
                            int currentPosition = reenterBundle.getInt("CURRENT_OFFER_POSITION");
                            if (startingPosition != currentPosition) {
                                View gridView = listFragment.getOfferChildView(currentPosition, R.id.grid_item_img);
                                View priceContainer = listFragment.getOfferChildView(currentPosition, R.id.priceContainer);
                                if (gridView != null && priceContainer != null) {
                                    // Clear existing mappings
                                    names.clear();
                                    sharedElements.clear();
                                    // Map the shared element names to the image and price views.
                                    names.add(currentPosition + "grid_iv");
                                    sharedElements.put(currentPosition + "grid_iv", gridView);
                                    names.add(currentPosition + "price_container");
                                    sharedElements.put(currentPosition + "price_container", priceContainer);
                                }
                            }
                            // Cleared after one use, so later exits, such as leaving the list, use
                            // the default mapping.
                            reenterBundle = null;
                        }
                    }
                });
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copies the returned extras so the exit callback can read them when the return transition
        // maps its elements.
        reenterBundle = new Bundle(data.getExtras());
        int startingPosition = reenterBundle.getInt("STARTING_OFFER_POSITION");
        int currentPosition = reenterBundle.getInt("CURRENT_OFFER_POSITION");
        if (startingPosition != currentPosition) {
            listFragment.scrollToOffer(currentPosition);
        }

        // Called on every return, not only after scrolling.
        listFragment.postponeSharedTransition();
    }

}
