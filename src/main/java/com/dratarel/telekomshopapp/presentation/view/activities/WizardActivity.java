/*
 * Runs a two-step wizard: a pager fragment comes first, and skipping it closes the activity.
 * Finishing the pager checks fine location and asks for it when missing. The answer, or an
 * existing grant, leads to onLocationResult, which stores the beacon geolocation setting, starts
 * monitoring only when granted, and switches to the beacon fragment. That fragment's done callback
 * closes the activity. currentFragment holds whichever of the two was placed last.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.telekomshopapp.presentation.TelekomShopApplication;
import com.dratarel.telekomshopapp.presentation.view.fragments.BaseFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.WizardBeaconGeolocationActivatedFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.WizardPagerFragment;

import de.telekom.telekomshop.R;

public class WizardActivity extends BaseActivity implements WizardBeaconGeolocationActivatedFragment.WizardDoneListener,
   WizardPagerFragment.WizardPagerListener
{
   private final int startPage = 0;
   private BaseFragment currentFragment;

   @Override
   protected int getLayoutId()
   {
      return R.layout.activity_default_no_toolbar;
   }


   public static Intent createIntent(Context context)
   {
      return new Intent(context, WizardActivity.class);
   }


   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      showWizardPager();
   }


   private void showWizardPager()
   {
      // Looking up the tag first keeps a recreated activity on the restored pager instead of
      // adding another.
      currentFragment = (WizardPagerFragment)getSupportFragmentManager()
         .findFragmentByTag(WizardPagerFragment.FRAGMENT_TAG);
      if (currentFragment == null)
      {
         currentFragment = WizardPagerFragment.newInstance();
         getSupportFragmentManager().beginTransaction()
            .replace(R.id.container, currentFragment, WizardPagerFragment.FRAGMENT_TAG).commit();
      }
   }

   private void showBeaconFragment()
   {
      // The swap is posted to this thread's queue, so it runs after the current callback, which
      // can be onRequestPermissionsResult, has returned.
      new Handler().post(new Runnable()
      {
         @Override
         public void run()
         {
            // A beacon fragment already present under its tag is reused and no transaction runs.
            currentFragment = (WizardBeaconGeolocationActivatedFragment)getSupportFragmentManager()
               .findFragmentByTag(WizardBeaconGeolocationActivatedFragment.FRAGMENT_TAG);
            if (currentFragment == null)
            {
               currentFragment = WizardBeaconGeolocationActivatedFragment.newInstance();
               getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment,
                  WizardBeaconGeolocationActivatedFragment.FRAGMENT_TAG).commit();
            }
         }
      });
   }


   @Override
   protected void onDestroyHook()
   {
   }


   @Override
   public void onSkip()
   {
      finish();
   }


   @Override
   public void onFinish()
   {
      // Request code 0 here is the one onRequestPermissionsResult matches. With the permission
      // already held, no prompt is shown and the wizard goes straight on as granted.
      if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
      {
         ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 0);
      } else
      {
         onLocationResult(true);
      }
   }


   @Override
   public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
   {
      switch (requestCode)
      {
         case 0:
            // An empty grantResults, as from a cancelled prompt, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
               onLocationResult(true);
            } else
            {
               onLocationResult(false);
            }
            break;
         default:
            break;
      }
   }

   private void onLocationResult(boolean granted)
   {
      // the wizard counts as done either way; beacons only start with the permission
      SharedPreferenceStore.getInstance(this).setBeaconGeolocationEnabled(true);
      if (granted)
      {
         TelekomShopApplication.getBitplaceHelper().startMonitoring();
      }
      showBeaconFragment();
   }

   /**
    * The title and URL are passed unchanged to the navigator's webview screen.
    */
   @Override
   public void onAccept(String title, String url)
   {
      navigator.openWebview(title, url);
   }

   @Override
   public void onDone()
   {
      finish();
   }
}
