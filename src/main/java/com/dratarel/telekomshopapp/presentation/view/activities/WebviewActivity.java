/*
 * Shows a web page under a toolbar titled from the intent. createIntent stores the title and URL
 * as extras. onCreate reads them and places a WebviewFragment for the URL, reusing one already
 * found under the webview tag.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dratarel.telekomshopapp.presentation.view.fragments.WebviewFragment;

import de.telekom.telekomshop.R;

public class WebviewActivity extends BaseActivity
{

   private static final String TITLE = "TITLE";
   public static final String URL = "URL";

   @Bind(R.id.toolbar)
   Toolbar toolbar;

   private WebviewFragment webviewFragment;
   private String title;
   private String url;
   public static Intent createIntent(Context context, String title, String url)
   {
      Intent intent = new Intent(context, WebviewActivity.class);
      intent.putExtra(TITLE, title);
      intent.putExtra(URL, url);
      return intent;
   }

   private void loadExtras()
   {
      Bundle extras = getIntent().getExtras();
      // getExtras is null for an intent without extras, so this expects an intent built by
      // createIntent.
      title = extras.getString(TITLE);
      url = extras.getString(URL);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      loadExtras();

      setupToolbar(toolbar, title);

      // After recreation the restored fragment is kept and newInstance is not called again, so it
      // keeps the URL it was built with.
      webviewFragment = (WebviewFragment)getSupportFragmentManager().findFragmentByTag("webview");
      if (webviewFragment == null)
      {
         webviewFragment = WebviewFragment.newInstance(url);
         getSupportFragmentManager().beginTransaction().replace(R.id.container, webviewFragment, "webview").commit();
      }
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
}
