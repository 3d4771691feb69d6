/*
 * Shows one teaser passed in the intent and reports user actions to the statistics service. It
 * records a view when the page is set up, an action click when the more-infos item opens the
 * teaser's URL, and a next click on every finish. Back press goes through finish, so leaving by
 * back is tracked too and also posts the teaser's placement.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.statistics.StatisticsService;
import com.dratarel.modelmodule.statistics.StatisticsServiceImpl;
import com.dratarel.telekomshopapp.model.event.PlacementHolder;
import com.dratarel.telekomshopapp.presentation.view.fragments.TeaserFragment;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.offerfinderservice.LinkDisplayType;
import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.offerfinderservice.TeaserClickType;

import de.telekom.telekomshop.R;

import org.greenrobot.eventbus.EventBus;

public class TeaserActivity extends BaseActivity
{
   private static final String TEASER = "TEASER";

   @Bind(R.id.toolbar)
   Toolbar toolbar;

   private StatisticsService tracker;

   private Teaser teaser;
   private TeaserFragment teaserFragment;


   @Override
   protected int getLayoutId()
   {
      return R.layout.activity_default;
   }


   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // The teaser is read first and tracker is created before showTeaserFragment, because the
      // toolbar title and trackEvent depend on them.
      loadTeaser();
      setupToolbar(toolbar, teaser.getTitle());
      tracker = new StatisticsServiceImpl(this);
      showTeaserFragment();
   }


   private void showTeaserFragment()
   {
      // Tracked on every onCreate, so a recreated activity reports the view again even when the
      // fragment is reused.
      trackEvent(MobileApplicationEventType.TEASER_VIEWED, teaser.getId().toString(), null);
      // Looking up the tag first keeps a recreated activity from adding a second fragment over the
      // restored one.
      teaserFragment = (TeaserFragment)getSupportFragmentManager().findFragmentByTag("teaser");
      if (teaserFragment == null)
      {
         teaserFragment = TeaserFragment.newInstance(teaser);
         getSupportFragmentManager().beginTransaction().replace(R.id.container, teaserFragment, "teaser").commit();
      }
   }


   private void loadTeaser()
   {
      teaser = (Teaser)getIntent().getSerializableExtra(TEASER);
   }


   public static Intent createIntent(Context context, Teaser teaser)
   {
      Intent intent = new Intent(context, TeaserActivity.class);
      intent.putExtra(TEASER, teaser);
      return intent;
   }


   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      getMenuInflater().inflate(R.menu.menu_teaser, menu);
      if (teaser.getUrl() != null && teaser.getTeaserClickType() != TeaserClickType.TEASER)
         menu.findItem(R.id.action_more_infos).setVisible(true);
      else
         menu.findItem(R.id.action_more_infos).setVisible(false);
      return true;
   }


   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      int id = item.getItemId();
      if (id == R.id.action_more_infos)
      {
         String url = teaser.getUrl();
         if (url != null)
         {
            trackEvent(MobileApplicationEventType.TEASER_ACTION_BUTTON_CLICK, teaser.getId().toString(), url);
            // INTERNAL_BROWSER opens the URL in the app's webview screen under the teaser title;
            // any other display type goes to navigator.openUrl.
            if (teaser.getLinkDisplayType() == LinkDisplayType.INTERNAL_BROWSER)
            {
               navigator.openWebview(teaser.getTitle(), url);
            } else
            {
               navigator.openUrl(this, url);
            }
         }
         return true;
      } else
      {
         return super.onOptionsItemSelected(item);
      }
   }


   @Override
   public void finish()
   {
      trackEvent(MobileApplicationEventType.TEASER_NEXT_BUTTON_CLICK, teaser.getId().toString(), null);
      // Sticky, so the placement stays on the bus for subscribers that register after this
      // activity is gone.
      EventBus.getDefault().postSticky(new PlacementHolder(teaser.getTeaserPlacement()));
      super.finish();
   }

   @Override
   public void onBackPressed()
   {
      finish();
   }


   @Override
   protected void onDestroyHook()
   {
   }


   public void trackEvent(MobileApplicationEventType mobileApplicationEventType, String objectId,
      String event)
   {
      // Every event uses the same Priority(2, true) and null as the last argument. objectId is the
      // teaser id as text, and event is the URL or null.
      Priority priority = new Priority(2, true);
      tracker.triggerEvent(priority, mobileApplicationEventType, objectId, event, null);
   }
}
