/*
 * Base for the app's activities. onCreate inflates the layout named by the subclass's getLayoutId,
 * binds ButterKnife fields, creates a Navigator and looks up the coordinator layout. From onStart
 * to onStop each instance is registered on the default EventBus and as a LifecycleHelper listener.
 * When the app comes back to the foreground, a sticky StringValue is posted if a Bitplace event id
 * is stored. onEvent then loads the matching message and offers, in a dialog, to open MainActivity
 * with it.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratarel.modelmodule.util.LifecycleHelper;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.telekomshopapp.model.pelvatix.PelvatixManager;
import com.dratarel.telekomshopapp.model.event.StringValue;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.pushnotifications.PushResponseHandler;
import com.dratarel.telekomshopapp.presentation.TelekomShopApplication;
import com.dratarel.telekomshopapp.presentation.view.dialog.DialogHelper;
import com.dratarel.telekomshopapp.presentation.view.navigation.Navigator;
import com.dratarel.uicomponents.dialogs.ConfirmDialog;

import de.telekom.telekomshop.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity. It provides the toolbar creation for all derived classes.
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleHelper.LifecycleListener {
  //the coordinator layout of the activity, can be used to display "Snackbar"'s
  protected CoordinatorLayout coordinatorLayout;

  protected Navigator navigator;

  public static boolean appIsBackground;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind and the findViewById below, because both look
    // up views in it. coordinatorLayout stays null if the layout has no coordinator_layout id.
    setContentView(getLayoutId());
    ButterKnife.bind(this);
    navigator = new Navigator(this);
    coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
  }

  protected abstract int getLayoutId();

  /**
   * The title goes into the toolbar's own toolbar_title TextView, which the toolbar must contain,
   * and the action bar's built-in title is hidden. A null title keeps the layout's text. The up
   * arrow acts like the back key.
   */
  protected void setupToolbar(Toolbar toolbar, String title) {
    setSupportActionBar(toolbar);
    TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

    if (title != null) {
      toolbarTitle.setText(title);
    }

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  public void goBack() {
    getSupportFragmentManager().popBackStack();
  }

  /**
   * Replaces the fragment in the container and adds the transaction to the back stack.
   * @param fragment Fragment to show
   * @param tag Tag of Fragment
   */
  protected void replaceFragment(Fragment fragment, String tag) {
    // The tag names both the fragment and its back-stack entry, so goBack pops exactly this
    // replacement. The layout must hold R.id.container, and commit throws if called after the
    // state has been saved.
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.container, fragment, tag);
    fragmentTransaction.addToBackStack(tag);
    fragmentTransaction.commit();
  }

  protected TextView findToolbarTitle(Toolbar toolbar) {
    return (TextView) toolbar.findViewById(R.id.toolbar_title);
  }

  @Override
  public void onEnterForeground() {
    onDestroyHook();
    PushResponseHandler.eventHandlingBitplace = true;
    // The event is sticky, so it still reaches onEvent in an activity that registers after this
    // call. onEvent reads the stored id from preferences itself.
    if (StringUtils.hasText(SharedPreferenceStore.getInstance(this).getBitplaceEventId())) {
      EventBus.getDefault().postSticky(new StringValue());
    }
  }

  @Override
  public void onEnterBackground() {
    PushResponseHandler.eventHandlingBitplace = false;
  }

  @Override
  protected void onStart() {
    // Registration happens before super.onStart. The isRegistered check matters because subclasses
    // such as CouponDetailActivity register again in their own onStart, and EventBus rejects a
    // second registration of the same subscriber.
    LifecycleHelper.getInstanceSafe(getApplication()).addListener(this);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onStart();
  }

  @Override
  protected void onStop() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onStop();
    LifecycleHelper.getInstanceSafe(getApplication()).removeListener(this);
  }

  @Override
  public void onPaused(Activity activity) {
  }

  @Override
  public void onResumed(Activity activity) {
  }

  /**
   * A value carried in the event is loaded with loadMessage; without one, a stored Bitplace event
   * id is read, cleared and loaded with loadInboxMessages. The sticky event is removed in both
   * cases, so the next activity to register does not handle it again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 0)
  public void onEvent(StringValue eventMessage) {
    if (StringUtils.hasText(eventMessage.getValue())) {
      TelekomShopApplication.getBitplaceHelper().loadMessage(eventMessage.getValue(), new PelvatixManager.MessageBodyListener() {
        @Override
        public void onMessageBody(String body) {
          showBeaconGeolocationDialog(body);
        }
      });
    } else if (StringUtils.hasText(SharedPreferenceStore.getInstance(this).getBitplaceEventId())) {
      final String eventId = SharedPreferenceStore.getInstance(this).getBitplaceEventId();

      // The id is cleared before the asynchronous load starts, so a later return to the foreground
      // does not post the event again for the same id.
      SharedPreferenceStore.getInstance(this).clearBitplaceEventId();

      TelekomShopApplication.getBitplaceHelper().loadInboxMessages(eventId, new PelvatixManager.InboxMessageListener() {
        @Override
        public void onInboxMessage(String message) {
          showBeaconGeolocationDialog(message);
        }
      });
    }
    EventBus.getDefault().removeStickyEvent(eventMessage);
  }

  /**
   * Receives the loaded message body or inbox message and passes it to
   * MainActivity.createBitplaceIntent when the user answers yes. The no and neutral answers do
   * nothing here.
   */
  private void showBeaconGeolocationDialog(final String eventId) {
    DialogHelper.showThreeButtonDialog(this,
        this.getString(R.string.hinweis),
        this.getString(R.string.beacon_geolocation_message),
        this.getString(R.string.no), this.getString(R.string.yes), false,
        new ConfirmDialog.ConfirmCallback() {

          @Override
          public void onPositive() {
            startActivity(MainActivity.createBitplaceIntent(BaseActivity.this, eventId));
          }

          @Override
          public void onNegative() {
          }

          @Override
          public void onNeutral() {
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  protected abstract void onDestroyHook();

  public CoordinatorLayout getCoordinatorLayout() {
    return coordinatorLayout;
  }

  /**
   * Opens the shop through the navigator, then finishes this activity.
   */
  public void exit() {
    navigator.openShop();
    finish();
  }
}
