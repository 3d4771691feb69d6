/*
 * Runs registration as a sequence of fragments in one container: the input form, an optional
 * password page, the PUK page once the user is updated, and a final page. Each step goes through
 * replaceFragment, which tags the fragment and adds it to the back stack. The options menu and
 * back handling read those tags to decide what to offer. resultCode is the state the steps share:
 * each step sets it, onSaveInstanceState persists it, and finish() hands it to the caller.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.dratarel.telekomshopapp.model.utils.IntentKeys;
import com.dratarel.telekomshopapp.presentation.view.fragments.RegistrationFinalFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.RegistrationFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.RegistrationPasswordFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.RegistrationPukFragment;
import com.dratarel.wsmodule.models.User;

import de.telekom.telekomshop.R;

public class RegistrationActivity
    extends BaseActivity
    implements RegistrationFragment.RegistrationListener
{

  @Bind(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Starts as a failure. The form steps set failure again and the PUK and final steps success, so
   * finish() reports whichever group the last step shown belongs to.
   */
  private int resultCode = IntentKeys.REGISTRATION_FAILURE;

  public static Intent createIntent(Context context)
  {
    return new Intent(context, RegistrationActivity.class);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_default;
  }

  @Override
  protected void onDestroyHook()
  {

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Only a fresh start shows the input form. After recreation the fragment manager restores the
    // fragments itself, so only resultCode is read back, keeping its current value if the key is
    // absent.
    if (savedInstanceState == null)
    {
      showRegistrationForm();
    } else
    {
      resultCode = savedInstanceState.getInt("resultCode", resultCode);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putInt("resultCode", resultCode);
  }

  public void showRegistrationForm()
  {
    resultCode = IntentKeys.REGISTRATION_FAILURE;
    setupToolbar(toolbar, getString(R.string.header_registration));
    replaceFragment(RegistrationFragment.newInstance(), "INPUT");
  }

  public void showPasswordForm()
  {
    resultCode = IntentKeys.REGISTRATION_FAILURE;
    setupToolbar(toolbar, "");
    replaceFragment(RegistrationPasswordFragment.newInstance(), "PASSWORD");
  }

  @Override
  public void onUserUpdated(User user)
  {
    // From here the form steps are discarded. clearBackStack queues a pop for every entry before
    // the PUK fragment is added, so PUK ends up as the only back-stack entry and a back press then
    // finishes through onBackPressed. The up arrow is hidden as well.
    resultCode = IntentKeys.REGISTRATION_SUCCESS;
    clearBackStack();
    setupToolbar(toolbar, "");
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    replaceFragment(RegistrationPukFragment.newInstance(user), "PUK");
  }

  public void showFinalForm()
  {
    resultCode = IntentKeys.REGISTRATION_SUCCESS;
    clearBackStack();
    setupToolbar(toolbar, getString(R.string.header_registration_final));
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    replaceFragment(RegistrationFinalFragment.newInstance(), "FINAL");
  }

  @Override
  public void onPasswordInfoRequested()
  {
    showPasswordForm();
  }

  @Override
  public void onCredentialsChanged(String title, String url)
  {
    navigator.openWebview(title, url);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_registration, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu)
  {
    // The next action starts hidden. It is shown with the next title while the PUK fragment is
    // visible, otherwise with the done title while the final fragment is visible. The PUK check
    // wins if both match.
    menu.findItem(R.id.action_next).setVisible(false);

    Fragment pukFragment = getSupportFragmentManager().findFragmentByTag("PUK");
    if (pukFragment != null && pukFragment.isVisible())
    {
      menu.findItem(R.id.action_next).setVisible(true);
      menu.findItem(R.id.action_next).setTitle(getString(R.string.menu_next));
    } else
    {
      Fragment finalFragment = getSupportFragmentManager().findFragmentByTag("FINAL");
      if (finalFragment != null && finalFragment.isVisible())
      {
        menu.findItem(R.id.action_next).setVisible(true);
        menu.findItem(R.id.action_next).setTitle(getString(R.string.menu_done));
      }
    }

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
      // The same action moves from the PUK page to the final page, and from the final page
      // finishes with the success code. In any other state it does nothing, but the click is still
      // reported as handled.
      case R.id.action_next:
        Fragment pukFragment = getSupportFragmentManager().findFragmentByTag("PUK");
        if (pukFragment != null && pukFragment.isVisible())
        {
          showFinalForm();
        } else
        {
          Fragment finalFragment = getSupportFragmentManager().findFragmentByTag("FINAL");
          if (finalFragment != null && finalFragment.isVisible())
          {
            finish();
          }
        }
        break;

      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  public void replaceFragment(Fragment fragment, String tag)
  {

    FragmentManager fm = getSupportFragmentManager();

    // An existing fragment with the same tag causes the request to be ignored, and nothing is
    // committed once the activity is finishing. invalidateOptionsMenu makes onPrepareOptionsMenu
    // re-evaluate the next action for the new step.
    if (!isFinishing() && fm.findFragmentByTag(tag) == null)
    {
      FragmentTransaction transaction = fm.beginTransaction();

      transaction.replace(R.id.container, fragment, tag);
      transaction.addToBackStack(tag);
      transaction.commit();
      invalidateOptionsMenu();
    }
  }

  private void clearBackStack()
  {
    FragmentManager fm = getSupportFragmentManager();
    // The count is read once, before popping. Each popBackStack call is only queued, so the entry
    // count does not drop until the manager runs it. One pop per counted entry empties the stack.
    int backCount = fm.getBackStackEntryCount();
    for (int i = 0; i < backCount; i++)
    {
      fm.popBackStack();
    }
  }

  @Override
  public void finish()
  {
    Intent output = new Intent();
    // When the activity is embedded in a parent, the result goes to the parent, otherwise to this
    // activity. The Intent carries no extras, so the code alone reports the outcome.
    if (getParent() == null)
    {
      setResult(resultCode, output);
    } else
    {
      getParent().setResult(resultCode, output);
    }
    super.finish();
  }

  @Override
  public void onBackPressed()
  {
    // With only one entry left, a pop would leave the container empty, so the activity finishes
    // and reports resultCode instead. After a pop, the registration title is set again when the
    // input form is visible, because showPasswordForm had cleared it.
    if (getSupportFragmentManager().getBackStackEntryCount() == 1)
    {
      finish();
    } else
    {
      super.onBackPressed();

      Fragment inputFragment = getSupportFragmentManager().findFragmentByTag("INPUT");
      if (inputFragment != null && inputFragment.isVisible())
      {
        setupToolbar(toolbar, getString(R.string.header_registration));
      }
    }
  }

}
