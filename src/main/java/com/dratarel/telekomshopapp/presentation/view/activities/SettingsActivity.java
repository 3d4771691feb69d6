/*
 * Hosts the settings screen. onCreate titles the toolbar and attaches one SettingsFragment under
 * the "settings" tag, reusing a restored instance when the fragment manager already has it. The
 * fragment reports back through SettingsListener: an app reset closes the activity, and a settings
 * update starts the push service through PushHelper.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dratarel.telekomshopapp.model.pushnotifications.PushHelper;
import com.dratarel.telekomshopapp.presentation.view.fragments.SettingsFragment;

import de.telekom.telekomshop.R;

public class SettingsActivity extends BaseActivity implements SettingsFragment.SettingsListener
{
  @Bind(R.id.toolbar)
  Toolbar toolbar;

  private SettingsFragment settingsFragment;

  public static Intent createIntent(Context context)
  {
    return new Intent(context, SettingsActivity.class);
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
    setupToolbar(toolbar, getString(R.string.header_settings));

    // Looking up the tag first keeps a second fragment from being added over the restored one
    // after recreation.
    settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("settings");
    if (settingsFragment == null)
    {
      settingsFragment = SettingsFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
                                 .replace(R.id.container, settingsFragment, "settings")
                                 .commit();
    }
  }

  @Override
  public void onAppReset()
  {
    finish();
  }

  @Override
  public void onSettingsUpdated()
  {
    PushHelper.startPushService(this);
  }


}
