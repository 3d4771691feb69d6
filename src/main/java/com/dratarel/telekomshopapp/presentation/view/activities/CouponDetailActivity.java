/*
 * Shows the campaign coupons and gift certificates passed in the intent in a ViewPager, one
 * CouponDetailFragment per page, starting at the requested position. currentPosition follows the
 * selected page and couponFragment follows the pager's primary fragment. Together they drive
 * tracking, sharing, redisplay after a failed ResultEvent and the shared element mapping. On a
 * back transition in the same orientation, finishAfterTransition returns the starting and current
 * positions to the caller.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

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
import com.dratarel.telekomshopapp.model.event.ResultEvent;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.TelekomShopApplication;
import com.dratarel.telekomshopapp.presentation.presenters.OfferPresenter;
import com.dratarel.telekomshopapp.presentation.view.fragments.CouponDetailFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShareBottomSheetFragment;
import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.wsmodule.models.campaignservice.CampaignCoupon;
import com.dratarel.wsmodule.models.campaignservice.CampaignGiftCertificate;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponDetailActivity extends BaseActivity implements CouponDetailFragment.CouponDetailListener, ShareBottomSheetFragment.ShareTargetListener {

  private static final String CAMPAIGN_COUPONS = "CAMPAIGN_COUPONS";

  private ArrayList<CampaignItem> coupons;

  @Bind(R.id.toolbar)
  Toolbar toolbar;

  @Bind(R.id.detail_pager)
  ViewPager detailVP;

  // Initial starting position when coupon detail activity is opened
  private int startingPosition;
  // Current shown coupon detail position
  private int currentPosition;

  /**
   * Set by CouponPagerAdapter.setPrimaryItem to the visible page's fragment. It is null until the
   * pager has chosen one, so each use checks it first.
   */
  private CouponDetailFragment couponFragment;
  /**
   * Becomes true only in finishAfterTransition, so the shared element callback remaps views only
   * on the way back, not on entry.
   */
  private boolean isReturning;
  /**
   * Set only on a fresh start. After recreation it stays 0, which matches neither portrait nor
   * landscape, so finishAfterTransition takes the plain finish path.
   */
  private int initialOrientation;

  private OfferPresenter tracker;
  /**
   * The last position reported to the tracker, or -1 before any. It is saved and restored so that
   * recreating the activity does not track the same page twice.
   */
  private Integer notifiedPosition = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_detail_default;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      initialOrientation = getResources().getConfiguration().orientation;
    } else {
      notifiedPosition = savedInstanceState.getInt("alreadyNotifiedPosition");
    }
    if (SystemUtils.isLollipopOrLater()) {
      // Holds the shared element enter transition until startPostponedEnterTransition is called.
      postponeEnterTransition();
      setupSharedElementCallback();
    }
    tracker = new OfferPresenter(this);
    setupToolbar(toolbar, getResources().getString(R.string.header_coupon_detail));
    // Order matters: readIntentExtras fills coupons and currentPosition, which setupViewPager
    // needs for the adapter and the first tracking call.
    readIntentExtras(savedInstanceState);
    setupViewPager();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // BaseActivity.onStart has already registered this instance, so this check normally skips a
    // second register.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onStop() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onStop();
  }

  /**
   * Priority 2 puts this subscriber ahead of lower-priority subscribers of the same event. Success
   * closes the screen. Failure reloads the current item into the visible fragment according to its
   * type, for example the coupon at position 2 through showCoupon. The sticky event is not removed
   * here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 2)
  public void onEvent(ResultEvent event) {
    if (event.isSuccess()) {
      finish();
    } else {
      if (couponFragment != null && currentPosition != -1) {
        if (coupons.get(currentPosition).getType() == CampaignItem.COUPON) {
          couponFragment.showCoupon(coupons.get(currentPosition).getCoupon());
        } else if (coupons.get(currentPosition).getType() == CampaignItem.GIFT_CERTIFICATE) {
          couponFragment.showGiftCertificate(coupons.get(currentPosition).getGiftCertificate());
        }
      }
    }
  }

  private void setupViewPager() {
    CouponPagerAdapter adapter = new CouponPagerAdapter(getSupportFragmentManager(), coupons);
    detailVP.setAdapter(adapter);

    // -1 can only come from the intent or the saved state; in that case the first item is chosen
    // if there is one. Otherwise the stored position is used, so a STARTING_COUPON_POSITION of 3
    // opens the fourth page.
    if (currentPosition == -1) {
      if (coupons != null && coupons.size() > 0) {
        detailVP.setCurrentItem(currentPosition = 0);
      }
    } else {
      detailVP.setCurrentItem(currentPosition);
    }

    // The initial page is tracked explicitly, because the listener added below is attached after
    // setCurrentItem and only sees later page changes.
    trackCouponView(currentPosition);

    detailVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        currentPosition = position;
        trackCouponView(currentPosition);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private void trackCouponView(int position) {
    // Compares only with the last reported position. Swiping 0→1→0 tracks three times, while a
    // recreation that restores notifiedPosition 1 while on page 1 tracks nothing. The Integer is
    // unboxed for the comparison.
    if (notifiedPosition != position) {
      notifiedPosition = position;
      if (coupons.get(position).getType() == CampaignItem.COUPON) {
        tracker.trackCoupon(SharedShopStorage.getInstance(TelekomShopApplication.getContext()).getShop(),
            coupons.get(position).getCoupon());
      } else if (coupons.get(position).getType() == CampaignItem.GIFT_CERTIFICATE) {
        tracker.trackCertificate(SharedShopStorage.getInstance(TelekomShopApplication.getContext()).getShop(),
            coupons.get(position).getGiftCertificate());
      }
    }
  }

  private void readIntentExtras(Bundle savedInstanceState) {
    // Unchecked cast of the serialized list that createIntent put in. It is null if the extra is
    // missing, which CouponPagerAdapter.getCount treats as zero pages.
    coupons = (ArrayList<CampaignItem>) getIntent().getSerializableExtra(CAMPAIGN_COUPONS);
    startingPosition = getIntent().getIntExtra("STARTING_COUPON_POSITION", 0);

    if (savedInstanceState == null) {
      // A fresh start opens at the requested position; a recreation resumes the page saved in
      // onSaveInstanceState.
      currentPosition = startingPosition;
    } else {
      currentPosition = savedInstanceState.getInt("CURRENT_COUPON_POSITION");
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
    boolean result;
    if (item.getItemId() == R.id.action_share) {
      // This activity implements ShareBottomSheetFragment.ShareTargetListener;
      // onShareTargetSelected below builds the shared content.
      getSupportFragmentManager()
          .beginTransaction()
          .add(ShareBottomSheetFragment.newInstance(ShareBottomSheetFragment.ShareType.TEXT),
              "bottom_sheet_share_fragment")
          .commit();
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * The list travels as a Serializable extra, and position becomes startingPosition in the new
   * activity.
   */
  public static Intent createIntent(Context context, ArrayList<CampaignItem> coupons, int position) {
    Intent intent = new Intent(context, CouponDetailActivity.class);
    intent.putExtra(CAMPAIGN_COUPONS, coupons);
    intent.putExtra("STARTING_COUPON_POSITION", position);
    return intent;
  }

  @Override
  public void onDetailClick() {
    navigator.openLogin(LoginActivity.LOGIN_FOR_COUPON_DETAIL, -1);
  }

  @Override
  public void openUrl(String url) {
    navigator.openWebview(getString(R.string.app_name), url);
  }

  @Override
  public void onShareTargetSelected(String packageName, ResolveInfo resolveInfo) {
    String price;
    String shareMessage;
    Uri image;

    if (currentPosition < 0) {
      return;
    }
    if (coupons.get(currentPosition).getType() == CampaignItem.COUPON) {
      CampaignCoupon coupon = coupons.get(currentPosition).getCoupon();
      // The price text is the formatted value, a space and the currency symbol. The message
      // prefers the headline, then the title, then an empty string.
      price = ShopUtils.formatDecimalSimple(coupon.getValue()) + " " + coupon.getCurrency().getSymbol();
      shareMessage = coupon.getHeadline() != null ? coupon.getHeadline() : coupon.getTitle() != null ? coupon.getTitle() : "";
    } else if (coupons.get(currentPosition).getType() == CampaignItem.GIFT_CERTIFICATE)  {
      CampaignGiftCertificate certificate = coupons.get(currentPosition).getGiftCertificate();
      price = ShopUtils.formatDecimalSimple(certificate.getValue()) + " "  + certificate.getUnit().getSymbol();
      shareMessage = certificate.getHeadline() != null ? certificate.getHeadline() : certificate.getTitle() != null ? certificate.getTitle() : "";
    } else {
      return;
    }

    // shareMessage fills the first placeholder of message_share_coupon and price fills the second.
    String message = String.format(getString(R.string.message_share_coupon), shareMessage, price);
    // The image is a bitmap of the visible fragment's grid image view, or null when there is no
    // primary fragment.
    image = couponFragment != null ? ShopUtils.saveViewBitmap(couponFragment.getGridItemView()) : null;
    navigator.shareContent(message, image, packageName, resolveInfo);
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("CURRENT_COUPON_POSITION", currentPosition);
    outState.putInt("alreadyNotifiedPosition", notifiedPosition);
  }

  @Override
  public void finishAfterTransition() {
    // Check if orientation has changed (portrait, landscape)
    if (initialOrientation == getResources().getConfiguration().orientation) {
      // In the same orientation, the caller gets RESULT_OK with both positions and the coupon
      // flag. For example, opened at 2 and swiped to 4, the result holds 2 and 4, telling the
      // caller which cell to map.
      isReturning = true;
      Intent data = new Intent();
      data.putExtra("STARTING_COUPON_POSITION", startingPosition);
      data.putExtra("CURRENT_COUPON_POSITION", currentPosition);
      data.putExtra("SHARED_ELEMENT_FOR_COUPONS", true);
      data.putExtra("SHARED_ELEMENT_FOR_OFFERS", false);
      setResult(RESULT_OK, data);
      super.finishAfterTransition();
    } else {
      // After a rotation the return animation is skipped and no result is set.
      finish();
    }
  }

  /**
   * The default mapping is kept when the user is back on the starting page. Returning from another
   * page swaps in the current fragment's image and price views under their own transition names,
   * so the animation uses the views now shown.
   */
  private void setupSharedElementCallback() {
    setEnterSharedElementCallback(new SharedElementCallback() {
      @Override
      public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        if (isReturning && couponFragment != null) {
          ImageView imageView = couponFragment.getGridItemView();
          View priceView = couponFragment.getPriceContainerView();
          if (imageView == null && priceView == null) {
            // No shared element views available, so no shared element transition
            names.clear();
            sharedElements.clear();
          } else if (startingPosition != currentPosition) {
            // The position changed, so map the views of the current fragment instead
            names.clear();
            sharedElements.clear();
            if (imageView != null) {
              names.add(imageView.getTransitionName());
              sharedElements.put(imageView.getTransitionName(), imageView);
            }
            if (priceView != null) {
              names.add(priceView.getTransitionName());
              sharedElements.put(priceView.getTransitionName(), priceView);
            }
          }
        }
      }
    });
  }

  /**
   * FragmentStatePagerAdapter keeps only the saved state of off-screen pages. Each page is built
   * in getItem from its item, the startingPosition and its own position.
   */
  private class CouponPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<CampaignItem> coupons;

    public CouponPagerAdapter(FragmentManager fm, ArrayList<CampaignItem> coupons) {
      super(fm);
      this.coupons = coupons;
    }

    @Override
    public Fragment getItem(int position) {
      return CouponDetailFragment.newInstance(coupons.get(position), startingPosition, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return "";
    }

    @Override
    public int getCount() {
      return coupons != null ? coupons.size() : 0;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      super.setPrimaryItem(container, position, object);
      // Called by the ViewPager for its current page, which keeps couponFragment pointing at the
      // fragment on screen.
      couponFragment = (CouponDetailFragment) object;
    }
  }
}
