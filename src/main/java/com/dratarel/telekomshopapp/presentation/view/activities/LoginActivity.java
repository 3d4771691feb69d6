/*
 * Shows the login fragment for a caller that passes a request code and an object id through
 * createIntent. Whenever finish runs, it posts a sticky ResultEvent carrying those two values and
 * whether the stored registration type is other than anonymous, so that the caller's EventBus
 * subscriber can read the outcome. The fragment's callbacks open a web view or the registration
 * screen, and a successful registration is passed back with setResult before finishing.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.telekomshopapp.model.event.ResultEvent;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.model.utils.IntentKeys;
import com.dratarel.telekomshopapp.presentation.view.fragments.LoginFragment;

import de.telekom.telekomshop.R;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginFragment.LoginListener {


  /**
   * Request codes sent as the request_code extra and echoed in the ResultEvent, so each caller can
   * tell which of its login requests returned; CouponListActivity also checks
   * LOGIN_FOR_COUPON_LIST in onActivityResult.
   */
  public static final int LOGIN_FOR_COUPON_DETAIL = 10;
  public static final int LOGIN_FOR_COUPONING = 11;
  public static final int LOGIN_FOR_GET_COUPON = 12;
  public static final int LOGIN_FOR_GET_COUPON_SCANNER = 13;
  public static final int LOGIN_FOR_GET_GIFT_CERTIFICATE_SCANNER = 14;
  public static final int LOGIN_FOR_RECEIPTS_LIST = 15;
  public static final int LOGIN_FOR_MENU = 16;
  public static final int LOGIN_FOR_COUPON_LIST = 17;
  public static final int LOGIN_FOR_CAMPAIGN_GIFTCERTIFICATE = 18;

  /**
   * Extra keys shared by createIntent and readIntentExtras.
   */
  private static final String REQUEST_CODE = "request_code";
  private static final String OBJECT_ID = "object_id";

  @Bind(R.id.toolbar) Toolbar toolbar;
  private LoginFragment loginFragment;
  /**
   * Both stay 0 when the intent lacks the matching extra.
   */
  private int requestCode;
  private int objectId;

  @Override protected int getLayoutId() {
    return R.layout.activity_default;
  }

  /**
   * Example: createIntent(context, LOGIN_FOR_COUPON_LIST, -1) yields the extras request_code 17
   * and object_id -1.
   */
  public static Intent createIntent(Context context, int requestCode, int id) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra(REQUEST_CODE, requestCode);
    intent.putExtra(OBJECT_ID, id);
    return intent;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupToolbar(toolbar, getString(R.string.header_login));
    readIntentExtras();
    // A fragment restored after a configuration change is reused; a new one is added only when
    // none exists.
    loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("login");
    if (loginFragment == null) {
      loginFragment = LoginFragment.newInstance();
      getSupportFragmentManager().
          beginTransaction().replace(R.id.container, loginFragment, "login").commit();
    }
  }

  private void readIntentExtras() {
    if (getIntent() != null) {
      if (getIntent().hasExtra(REQUEST_CODE)) {
        requestCode = getIntent().getExtras().getInt(REQUEST_CODE);
      }
      if (getIntent().hasExtra(OBJECT_ID)) {
        objectId = getIntent().getExtras().getInt(OBJECT_ID);
      }
    }
  }

  @Override protected void onDestroyHook() {

  }

  /**
   * A successful login only finishes the screen; finish reports the outcome.
   */
  @Override public void onLoginSucceeded() {
    finish();
  }

  // report the login outcome as a sticky event so the stopped calling screen receives it on return
  @Override public void finish() {
    // Success is read from the stored registration type rather than from how the screen closed, so
    // any type other than ANONYMOUS is reported as success.
    if (SharedPreferenceStore.getInstance(this).getUserRegistrationType() == LoginState.ANONYMOUS) {
      EventBus.getDefault().postSticky(new ResultEvent(false, requestCode, objectId));
    } else {
      EventBus.getDefault().postSticky(new ResultEvent(true, requestCode, objectId));
    }
    super.finish();
  }

  @Override public void onLoginRequested(String title, String url) {
    navigator.openWebview(title, url);
  }


  @Override public void onRegistrationRequested() {
    // REGISTRATION_REQUEST is the request code that onActivityResult below handles.
    navigator.openRegistration(IntentKeys.REGISTRATION_REQUEST);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case IntentKeys.REGISTRATION_REQUEST:
        if (resultCode == IntentKeys.REGISTRATION_SUCCESS) {
          // Passes the success on to the caller before finishing, so a caller such as CouponListActivity
          // closes too.
          setResult(resultCode);
          finish();
        }
        break;
      // Results for any other request code are ignored.
      default:
        break;
    }
  }
}
