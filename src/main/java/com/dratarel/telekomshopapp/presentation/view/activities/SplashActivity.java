package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import de.telekom.telekomshop.R;

/**
 * Waits 1.5 s on a background thread, then opens MainActivity. It passes an activation code when
 * the launch URI carries one.
 */
public class SplashActivity extends BaseActivity
{
   @Override
   protected int getLayoutId()
   {
      return R.layout.activity_splash;
   }

   @Override
   protected void onDestroyHook()
   {
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      Thread background = new Thread()
      {
         public void run()
         {
            try {
               sleep(1500);
            } catch (InterruptedException e)
            {
               e.printStackTrace();
            } finally
            {
               // Runs in finally, so an interrupted sleep still moves on. A splash that was left
               // during the wait is finished by onPause, and then opens nothing.
               if (isFinishing())
               {
                  return;
               }
               Uri data = getIntent().getData();
               String activationCode = null;
               if (data != null)
               {
                  // the code is everything after the first '=' of the launch URI
                  String dataString = data.toString();
                  // For example, "...?code=AB12" gives "AB12". With no '=', indexOf returns -1 and
                  // the whole URI string is taken.
                  activationCode = dataString.substring(dataString.indexOf("=") + 1, dataString.length());
               }
               // An empty code, as from a URI ending in '=', falls back to the default start.
               if (activationCode != null && !activationCode.isEmpty())
               {
                  Intent intent = MainActivity.createActivationIntent(SplashActivity.this, activationCode);
                  startActivity(intent);
               } else
               {
                  startActivity(MainActivity.createDefaultIntent(SplashActivity.this));
               }
            }
         }
      };
      background.start();
   }
   @Override
   protected void onPause()
   {
      super.onPause();
      // Finishing on pause keeps the splash out of the back stack once MainActivity covers it.
      finish();
   }
}
