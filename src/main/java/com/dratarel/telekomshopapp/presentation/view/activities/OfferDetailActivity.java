/*
 * Shows a swipeable pager of offer details, opened from a list of offers at a given position, and
 * returns the final position to the caller so a shared element animation can land on the right
 * list item. onCreate reads the offer list and positions from the intent or saved state.
 * setupPager then builds the adapter and reports each newly shown offer through OfferPresenter
 * once per position. The adapter keeps currentFragment pointing at the visible page, and both the
 * share action and the return transition callback read it. Sharing opens a bottom sheet, and the
 * chosen target comes back through onShareTargetSelected.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.TelekomShopApplication;
import com.dratarel.telekomshopapp.presentation.presenters.OfferPresenter;
import com.dratarel.telekomshopapp.presentation.view.fragments.OfferDetailFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShareBottomSheetFragment;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfferDetailActivity extends BaseActivity implements OfferDetailFragment.OfferDetailListener,
        ShareBottomSheetFragment.ShareTargetListener {

    /**
     * Intent extra key for the offer list; createIntent writes it and readIntentExtras reads it.
     */
    private static final String OFFERS = "OFFERS";
    /**
     * Index of the page now shown; it is updated on every page change, saved across recreation and
     * sent back as CURRENT_OFFER_POSITION.
     */
    private int currentPosition;
    /**
     * Set only in finishAfterTransition when a result is returned; the enter callback remaps
     * shared elements only while it is true, so it acts on the way back and not on entry.
     */
    private boolean finishingWithResult;

    @Bind(R.id.detail_pager)
    ViewPager detailVP;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Position the caller opened, read from the intent on every creation; it is compared with
     * currentPosition to decide whether the return animation needs a new target.
     */
    private int startingPosition;

    /**
     * Fragment of the primary page as last reported by the adapter; null until the pager sets a
     * primary item.
     */
    private OfferDetailFragment currentFragment;

    private OffersList offers;
    /**
     * Created in onCreate before setupPager, whose first trackOffer call depends on it.
     */
    private OfferPresenter tracker;

    /**
     * remember which offer position was already tracked
     */
    private Integer notifiedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_default;
    }

    /**
     * orientation at first creation; the shared element return transition only runs if it is unchanged.
     */
    private int initialOrientation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is recorded only on first creation; on recreation the last reported
        // position is restored instead, so the same offer is not reported twice.
        if (savedInstanceState == null) {
            initialOrientation = getResources().getConfiguration().orientation;
        } else {
            notifiedPosition = savedInstanceState.getInt("alreadyNotifiedPosition");
        }
        if (SystemUtils.isLollipopOrLater()) {
            // On Lollipop and later the enter transition is held back until it is started
            // elsewhere, and the callback that redirects shared elements on return is installed.
            postponeEnterTransition();
            configureSharedElements();
        }

        tracker = new OfferPresenter(this);

        setupToolbar(toolbar, getResources().getString(R.string.header_offer_detail));

        // Must run before setupPager, which needs offers and currentPosition.
        readIntentExtras(savedInstanceState);

        setupPager();
    }

    private void setupPager() {
        OfferPagerAdapter offerPagerAdapter = new OfferPagerAdapter(getSupportFragmentManager(), offers);
        detailVP.setAdapter(offerPagerAdapter);

        // currentPosition is -1 only if the intent or saved state carried -1; with a non-empty
        // list it then falls back to the first page.
        if (currentPosition == -1) {
            if (offers != null && offers.size() > 0) {
                currentPosition = 0;
                detailVP.setCurrentItem(0);
            }
        } else {
            detailVP.setCurrentItem(currentPosition);
        }
        // Reports the initial page. Example: opened at position 3, offer 3 is reported; a swipe to
        // 4 reports offer 4; after rotation at 4, the restored notifiedPosition of 4 suppresses a
        // second report.
        trackOffer(currentPosition);

        detailVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the saved and returned position in step with the page the user settled on,
                // then reports it.
                currentPosition = position;
                trackOffer(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager adapter that creates one OfferDetailFragment per offer; as a state adapter, it may
     * destroy the fragments of distant pages while keeping their saved state.
     */
    private class OfferPagerAdapter extends FragmentStatePagerAdapter {
        private final OffersList offers;

        public OfferPagerAdapter(FragmentManager fragmentManager, final OffersList list) {
            super(fragmentManager);
            offers = list;
        }

        /**
         * Return the Fragment associated with a specified position.
         */
        @Override
        public Fragment getItem(int position) {
            // The pager asks only for indices below getCount, so offers is non-null whenever this
            // runs.
            return OfferDetailFragment.newInstance(offers.get(position), startingPosition, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            super.destroyItem(container, position, view);
        }

        /**
         * Return the title to display for this page.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            // A null list yields an empty pager instead of failing.
            return (offers != null) ? offers.size() : 0;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this for the page it treats as current, so currentFragment follows
            // the visible offer for sharing and the return transition.
            super.setPrimaryItem(container, position, object);
            currentFragment = (OfferDetailFragment) object;
        }
    }

    /**
     * Reports the offer together with the stored shop, but skips the report when the position
     * equals the last one reported; notifiedPosition is saved in onSaveInstanceState, so this
     * holds across recreation.
     */
    private void trackOffer(final int offerPosition) {
        if (notifiedPosition != offerPosition) {
            notifiedPosition = offerPosition;
            tracker.trackOffer(SharedShopStorage.getInstance(TelekomShopApplication.getContext()).getShop(),
                    offers.get(offerPosition));
        }
    }

    /**
     * Saved state overrides only currentPosition; the offer list and starting position always come
     * from the intent.
     */
    private void readIntentExtras(Bundle savedInstanceState) {
        offers = ShopUtils.toOffersList((ArrayList) getIntent().getSerializableExtra(OFFERS));
        startingPosition = getIntent().getIntExtra("STARTING_OFFER_POSITION", 0);
        if (savedInstanceState == null) {
            currentPosition = startingPosition;
        } else {
            currentPosition = savedInstanceState.getInt("CURRENT_OFFER_POSITION");
        }
    }

    @Override
    protected void onDestroyHook() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_offer_and_coupon_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        // Share opens a bottom sheet for text sharing; this activity implements its target
        // listener, so the chosen app arrives in onShareTargetSelected. Other items fall through
        // to the base class.
        switch (item.getItemId()) {
            // respond to menu item selection
            case R.id.action_share:
                ShareBottomSheetFragment dialog = ShareBottomSheetFragment.newInstance(ShareBottomSheetFragment.ShareType.TEXT);
                getSupportFragmentManager().beginTransaction().add(dialog, "bottom_sheet_share_fragment").commit();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void findShop() {
        navigator.openShop();
    }

    @Override
    public void openOfferLink(final String url) {
        navigator.openWebview("", url);
    }

    @Override
    public void callHotline(final String hotlineNumber) {
        navigator.dial(hotlineNumber);
    }

    /**
     * Builds the launch intent; its extra keys must match those read in readIntentExtras.
     */
    public static Intent createIntent(final Context context, final OffersList offers, final int startPosition) {
        Intent i = new Intent(context, OfferDetailActivity.class);
        i.putExtra(OFFERS, offers);
        i.putExtra("STARTING_OFFER_POSITION", startPosition);
        return i;
    }

    @Override
    public void onShareTargetSelected(final String packageName, final ResolveInfo target) {
        // If a shop is stored, the visible fragment is told about it before the message is built.
        if (currentFragment != null && SharedShopStorage.getInstance(this).getShop() != null) {
            currentFragment.onShopSelected(SharedShopStorage.getInstance(this).getShop());
        }

        // Without a valid page there is nothing to share.
        if (currentPosition < 0) {
            return;
        }
        Offer offer = offers.get(currentPosition);
        String text;
        if (offer.getTitle() != null) {
            text = offer.getTitle();
        } else {
            text = "";
        }
        // The offer title, or an empty string when it has none, fills the placeholder of the share
        // message.
        String message = String.format(getString(R.string.message_share_offer), text);
        // The visible fragment's offer image is saved as a bitmap and attached; without a
        // fragment, only the text is shared.
        Uri attachment = currentFragment != null ? ShopUtils.saveViewBitmap(currentFragment.getSharedImageView()) : null;

        navigator.shareContent(message, attachment, packageName, target);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate restores both positions; without notifiedPosition, the current offer would be
        // reported again after rotation.
        outState.putInt("CURRENT_OFFER_POSITION", currentPosition);
        outState.putInt("alreadyNotifiedPosition", notifiedPosition);
    }

    @Override
    public void finishAfterTransition() {
        // The result and the shared element return run only when the orientation matches the one
        // recorded at first creation; otherwise the activity finishes without a result.
        if (initialOrientation == getResources().getConfiguration().orientation) {
            //send result back to the calling activity
            finishingWithResult = true;
            Intent data = new Intent();
            data.putExtra("STARTING_OFFER_POSITION", startingPosition);
            data.putExtra("CURRENT_OFFER_POSITION", currentPosition);
            // These flags tell the caller that the result came from offers, not coupons.
            data.putExtra("SHARED_ELEMENT_FOR_OFFERS", true);
            data.putExtra("SHARED_ELEMENT_FOR_COUPONS", false);
            setResult(Activity.RESULT_OK, data);
            super.finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * On the return trip, if the user swiped away from the starting page, the shared elements are
     * remapped to the visible fragment's image and price views under their own transition names.
     * If the fragment has neither view, all mappings are cleared, so no element animates back.
     * While the starting page is still shown, the default mapping is kept.
     */
    private void configureSharedElements() {
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if (finishingWithResult && currentFragment != null) {
                    ImageView sharedImage = currentFragment.getSharedImageView();
                    View sharedPriceContainer = currentFragment.getSharedPriceView();

                    if (sharedImage != null || sharedPriceContainer != null) {
                        if (startingPosition != currentPosition) {
                            // Clear existing mappings
                            names.clear();
                            sharedElements.clear();
                            // Map the first shared element name to the child ImageView.
                            if (sharedImage != null) {
                                names.add(sharedImage.getTransitionName());
                                sharedElements.put(sharedImage.getTransitionName(), sharedImage);
                            }
                            if (sharedPriceContainer != null) {
                                names.add(sharedPriceContainer.getTransitionName());
                                sharedElements.put(sharedPriceContainer.getTransitionName(), sharedPriceContainer);
                            }
                        }
                    } else {
                        names.clear();
                        sharedElements.clear();
                    }
                }
            }
        });
    }
}
