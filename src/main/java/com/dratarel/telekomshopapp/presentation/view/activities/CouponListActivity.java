/*
 * Hosts the coupon list screen. onCreate sets the toolbar and reuses or adds the list fragment
 * under the tag "coupon_list", and the fragment calls back through CouponListListener to open
 * coupon details or the login screen. Login outcomes arrive in two ways: as a sticky ResultEvent
 * read while the activity is started, and through onActivityResult for login and registration
 * requests. On Lollipop or later, onActivityReenter keeps the positions returned from the detail
 * screen in reenterBundle, and the exit shared element callback reads that bundle once to remap
 * the return transition to the coupon now shown.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.event.ResultEvent;
import com.dratarel.telekomshopapp.model.utils.IntentKeys;
import com.dratarel.telekomshopapp.presentation.view.fragments.CouponListFragment;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponListActivity extends BaseActivity implements CouponListFragment.CouponListListener {

  @Bind(R.id.toolbar) Toolbar toolbar;
  /**
   * Set in initFragment, either to the instance restored under the tag "coupon_list" or to a new
   * one.
   */
  private CouponListFragment couponListFragment;

  /**
   * Extras copied in onActivityReenter and set back to null by the exit shared element callback,
   * so a remap applies to one return only.
   */
  private Bundle reenterBundle;

  @Override protected int getLayoutId() {
    return R.layout.activity_default;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Shared element transitions exist only from Lollipop on, so the callback is installed only
    // there.
    if (SystemUtils.isLollipopOrLater()) {
      setupSharedElementCallback();
    }
    setupToolbar(toolbar, getResources().getString(R.string.header_coupon_list));
    initFragment();
  }

  @SuppressWarnings("unused")
  @Override protected void onStart() {
    super.onStart();
    // The check avoids a second registration; registering while a sticky ResultEvent is pending
    // delivers it to onEvent straight away on the main thread.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
  }

  @Override protected void onStop() {
    // Events posted while the screen is stopped are missed unless they are sticky, which is why
    // LoginActivity posts its result with postSticky.
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * Priority 1 makes this subscriber run before subscribers of lower priority in the same thread
   * mode.
   */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 1)
  public void onEvent(ResultEvent event) {
    // Only a logged-in result with that code refreshes the list, but every ResultEvent is removed
    // below.
    if (event.getRequestCode() == LoginActivity.LOGIN_FOR_COUPON_DETAIL && event.isSuccess()) {
      if (couponListFragment != null) {
        couponListFragment.refreshCoupons();
      }
    }

    // the event is sticky, so consume it once handled
    EventBus.getDefault().removeStickyEvent(event);
  }

  @Override protected void onDestroyHook() {

  }

  private void initFragment() {
    // After a configuration change the fragment manager restores the fragment, so it is looked up
    // by tag first and only created when none exists.
    couponListFragment = (CouponListFragment) getSupportFragmentManager().findFragmentByTag("coupon_list");
    if (couponListFragment == null) {
      couponListFragment = CouponListFragment.newInstance();
      getSupportFragmentManager().beginTransaction().replace(R.id.container, couponListFragment, "coupon_list").commit();
    }


  }

  /**
   * An explicit intent with no extras; this screen reads no arguments.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, CouponListActivity.class);
  }

  /**
   * The animated detail transition is used only on Lollipop or later and only when both the item
   * view and its shared element are given; otherwise the detail opens without animation.
   */
  @Override public void onCouponSelected(ArrayList<ListItem> coupons, int couponIndex, View view, View sharedElement) {
    if (SystemUtils.isLollipopOrLater() && view != null && sharedElement != null) {
      navigator.openCouponDetailWithTransition(coupons, couponIndex, this, view, sharedElement);
    } else {
      navigator.openCouponDetail(coupons, couponIndex);
    }
  }

  /**
   * An empty list leads to the login screen with LOGIN_FOR_COUPON_LIST and object id -1, whose
   * result is handled in onActivityResult below.
   */
  @Override public void onCouponsEmpty() {
    navigator.openLogin(LoginActivity.LOGIN_FOR_COUPON_LIST, -1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case LoginActivity.LOGIN_FOR_COUPON_LIST:
        // LoginActivity forwards REGISTRATION_SUCCESS when its registration request returns it.
        // This screen then closes as well.
        if (resultCode == IntentKeys.REGISTRATION_SUCCESS) {
          finish();
        } else {
          // Any other outcome of that login, including a cancel, makes the fragment re-render its
          // data.
          if (couponListFragment != null) {
            couponListFragment.notifyDataChanged();
          }
        }
        break;
      case IntentKeys.REGISTRATION_REQUEST:
        // A registration's success closes the screen. Other results change nothing.
        if (resultCode == IntentKeys.REGISTRATION_SUCCESS) {
          finish();
        }
      default:
        break;
    }
  }

  /**
   * Home is opened first, then this screen finishes.
   */
  @Override public void closeScreen() {
    navigator.navigateToHome();
    finish();
  }

  private void setupSharedElementCallback() {
    setExitSharedElementCallback(
        new SharedElementCallback() {
          // when returning from the detail pager at another coupon, remap the shared elements to that coupon's views
          @Override public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (reenterBundle != null) {
              // Example: starting at 2 and returning at 5 drops the default names and maps
              // "5grid_iv" and "5price_container" to the image and price views of coupon 5; equal
              // positions keep the default mapping.
              int startingPosition = reenterBundle.getInt("STARTING_COUPON_POSITION");
              int currentPosition = reenterBundle.getInt("CURRENT_COUPON_POSITION");
              if (startingPosition != currentPosition) {
                View newSharedElement = couponListFragment.findCouponView(currentPosition, R.id.grid_item_img);
                View newSharedElementPriceContainer = couponListFragment.findCouponView(currentPosition, R.id.priceContainer);
                // If either view is not currently found, the default mapping stays rather than a
                // partial one.
                if (newSharedElement != null && newSharedElementPriceContainer != null) {
                  names.clear();
                  sharedElements.clear();
                  names.add(currentPosition + "grid_iv");
                  sharedElements.put(currentPosition + "grid_iv", newSharedElement);
                  names.add(currentPosition + "price_container");
                  sharedElements.put(currentPosition + "price_container", newSharedElementPriceContainer);
                }
              }
              // Cleared on every call so that a later exit transition, started without a re-entry,
              // uses the default mapping.
              reenterBundle = null;


            }
          }
        });
  }

  @Override public void onActivityReenter(int resultCode, Intent data) {
    super.onActivityReenter(resultCode, data);
    // The extras are copied into a new Bundle and kept for the shared element callback.
    reenterBundle = new Bundle(data.getExtras());
    // getInt returns 0 for a missing key, so absent positions compare equal and nothing is
    // scrolled.
    int startingPosition = reenterBundle.getInt("STARTING_COUPON_POSITION");
    int currentPosition = reenterBundle.getInt("CURRENT_COUPON_POSITION");
    // Scrolling first lets the fragment find the current coupon's views when the callback looks
    // them up; scheduleTransition is called in either case.
    if (startingPosition != currentPosition) {
      couponListFragment.scrollToCoupon(currentPosition);
    }
    couponListFragment.scheduleTransition();
  }

}
