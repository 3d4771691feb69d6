/*
 * Hosts the shop finder: a map page and a list page in a tabbed pager, with search and a metatag
 * filter sheet in the toolbar menu. The pager adapter records the page in front as
 * currentFragment. Searches, location search and permission answers go only to that page, and do
 * nothing while it is null. Chosen metatags are kept here so they are ticked when the sheet
 * reopens, and they are handed to the presenter. onRefresh asks for fine location, and the answer
 * decides whether the front page loads shops or shows its list.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.presentation.presenters.ShopListPresenter;
import com.dratarel.telekomshopapp.presentation.view.fragments.MetatagFilterBottomSheetFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.RetailerShopFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShopListFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShopMapFragment;
import com.dratarel.telekomshopapp.presentation.view.model.filter.FilterOption;
import com.dratarel.uicomponents.fonts.FontHelper;
import com.dratarel.uicomponents.tabs.SlidingTabLayout;
import com.dratarel.wsmodule.models.retailerservice.Metatags;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity
   implements RetailerShopFragment.RetailerShopListener, MetatagFilterBottomSheetFragment.MetatagFilterListener
{
   /**
    * Request code for the prompt in onRefresh; onRequestPermissionsResult matches on it to
    * recognise that answer.
    */
   private final static int REQUEST_FINE_LOCATION = 0;

   @Bind(R.id.store_tabs)
   SlidingTabLayout slidingTabs;

   @Bind(R.id.store_view_pager)
   ViewPager storeVP;

   @Bind(R.id.toolbar)
   Toolbar toolbar;

   private ShopPagerAdapter pagerAdapter;

   private ShopListPresenter presenter;
   private SearchView searchView;
   /**
    * Set from ShopPagerAdapter.setPrimaryItem; it stays null until the pager has reported a page,
    * hence the checks before each use.
    */
   private RetailerShopFragment currentFragment;
   private Metatags metatags = null;
   private String searchQuery;

   SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener()
   {
      @Override
      public boolean onQueryTextChange(String query)
      {
         // A keystroke only records the text and reports the event as handled; no search runs
         // until the query is submitted.
         searchQuery = query;
         return true;
      }

      @Override
      public boolean onQueryTextSubmit(String query)
      {
         searchQuery = query;
         searchShops(searchQuery);
         return true;
      }
   };

   @Override
   protected int getLayoutId()
   {
      return R.layout.activity_shop;
   }


   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState)
   {
      // toolbar, storeVP and slidingTabs are used right after this call, so they must be bound by
      // the time super.onCreate returns.
      super.onCreate(savedInstanceState);
      setupToolbar(toolbar, getResources().getString(R.string.header_shop_finder));
      // initPresenter runs before initViewPager, so getPresenter already returns a non-null
      // presenter once pages are attached.
      initPresenter();
      initViewPager();
   }


   private void initPresenter()
   {
      presenter = new ShopListPresenter(this);
   }


   private void initViewPager()
   {
      pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager());
      storeVP.setAdapter(pagerAdapter);
      storeVP.setCurrentItem(0);
      slidingTabs.setDistributeEvenly(false);
      slidingTabs.setCustomTabSelectorBackground(R.drawable.tabs_background_selector);
      slidingTabs.setTabTextViewBackgroundColor(
         ContextCompat.getColorStateList(this, R.color.tabs_text_background_selector));
      slidingTabs.setTextTypeface(FontHelper.getTypeface(this, getString(R.string.telegrotesk_medium)));
      slidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer()
      {
         @Override
         public int getTabColor(int position)
         {
            return ContextCompat.getColor(ShopActivity.this, android.R.color.transparent);
         }
      });
      slidingTabs.setViewPager(storeVP);
   }


   @Override
   public ShopListPresenter getPresenter()
   {
      return presenter;
   }


   @Override
   public void onShopSelected(RetailerShop shop)
   {
      navigator.openShopDetail(shop);
   }


   @Override
   public void onShopDetails(RetailerShop shop)
   {
      navigator.openMap(shop);
   }


   /**
    * Called when a page asks to reload; the answer always arrives in onRequestPermissionsResult,
    * even when the permission was granted before.
    */
   @Override
   public void onRefresh()
   {
      ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
         REQUEST_FINE_LOCATION);
   }


   @Override
   public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
   {
      switch (requestCode)
      {
         case REQUEST_FINE_LOCATION:
            // An empty grantResults, as a cancelled prompt gives, counts as a denial, and the page
            // then shows its list instead of loading shops.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
               if (currentFragment != null)
                  currentFragment.loadShops();
            } else
            {
               if (currentFragment != null)
                  currentFragment.showShopList();
            }
            break;
         default:
            break;
      }
   }


   @Override
   public void onMetatagSelected(Metatags metatags)
   {
      // Stored first so that the next filter sheet opens with this selection ticked.
      this.metatags = metatags;
      presenter.applyMetatags(metatags);
   }


   @Override
   protected void onDestroyHook()
   {
   }


   public static Intent createIntent(Context context)
   {
      return new Intent(context, ShopActivity.class);
   }


   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      getMenuInflater().inflate(R.menu.menu_shop, menu);
      MenuItem searchMenuItem = menu.findItem(R.id.action_search);
      SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
      searchView = null;
      if (searchMenuItem != null)
      {
         searchView = (SearchView)searchMenuItem.getActionView();
         // The hint is wrapped in a font tag and passed through Html.fromHtml, so the hint text is
         // drawn in that colour.
         searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + getString(R.string.search) + "</font>"));
      }
      searchView.setMaxWidth(SystemUtils.getScreenWidth(this));
      if (searchView != null)
      {
         // The search, voice and close icons are swapped for the app's own drawables, located by
         // the support library's ids inside the SearchView.
         ImageView searchButton = (ImageView)searchView.findViewById(android.support.design.R.id.search_button);
         searchButton.setImageResource(R.drawable.ic_action_search);

         ImageView voiceButton = (ImageView)searchView.findViewById(android.support.design.R.id.search_voice_btn);
         voiceButton.setImageResource(R.drawable.ic_hardware_keyboard_voice);

         ImageView closeButton = (ImageView)searchView.findViewById(android.support.design.R.id.search_close_btn);
         closeButton.setImageResource(R.drawable.ic_navigation_close);

         searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
         searchView.setOnQueryTextListener(queryListener);
      }
      return true;
   }


   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      int id = item.getItemId();
      if (id == R.id.action_location_search)
      {
         showLocationSearch();
      } else if (id == R.id.action_metatag_filter)
      {
         // The sheet is added as a fragment tagged bottom_sheet, with one option per string in
         // R.array.metatags and the current metatags ticked.
         getSupportFragmentManager().beginTransaction().add(MetatagFilterBottomSheetFragment
            .newInstance(buildMetatagItems(metatags, this)), "bottom_sheet").commit();
      } else
      {
         return super.onOptionsItemSelected(item);
      }
      return true;
   }


   @Override
   protected void onNewIntent(Intent intent)
   {
      // setQuery with submit true hands the query to queryListener.onQueryTextSubmit, so it takes
      // the same path as a typed search. Before the menu has built searchView, the intent is
      // ignored.
      if (intent != null && searchView != null)
      {
         String query = intent.getStringExtra(SearchManager.QUERY);
         searchView.setQuery(query, true);
      }
   }


   private void searchShops(String query)
   {
      // The presenter's shared offset is reset before the front page searches, so a new query does
      // not carry on from the previous one's offset.
      ShopListPresenter.resetOffset();
      if (currentFragment != null)
         currentFragment.search(query);
   }


   private void showLocationSearch()
   {
      // Location search also resets the offset, but it only asks the front page to show its empty
      // state and starts no search.
      ShopListPresenter.resetOffset();
      if (currentFragment != null)
         currentFragment.showEmptyState();
   }


   /**
    * Builds one FilterOption per label in R.array.metatags, in array order, marked selected when
    * metatags contains that label. Example: labels {A, B} with metatags holding only B give [A
    * unselected, B selected]. Null metatags leave every option unselected.
    */
   private static List<FilterOption> buildMetatagItems(Metatags metatags, Context context)
   {
      List<FilterOption> filterOptions = new ArrayList<>();
      String[] metatagsArray = context.getResources().getStringArray(R.array.metatags);
      for (String metatag : metatagsArray)
      {
         FilterOption filterOption = new FilterOption();
         filterOption.setLabel(metatag);
         filterOptions.add(filterOption);

         if (metatags != null && metatags.contains(metatag))
            filterOption.setSelected(true);
         else
            filterOption.setSelected(false);
      }
      return filterOptions;
   }


   /**
    * Two pages, map at 0 and list at 1. getCount is titles.length, so the page count follows that
    * array. As a state adapter it may drop off-screen pages and later rebuild them through
    * getItem.
    */
   class ShopPagerAdapter extends FragmentStatePagerAdapter
   {
      CharSequence titles[] = {"KARTE", "LISTE"};


      public ShopPagerAdapter(FragmentManager fm)
      {
         super(fm);
      }


      @Override
      public Fragment getItem(int position)
      {
         RetailerShopFragment fragment;
         switch (position)
         {
            case 0:
               fragment = ShopMapFragment.newInstance();
               break;
            case 1:
               fragment = ShopListFragment.newInstance();
               break;
            // A position past 1 would get a new map page, but with two titles getCount keeps the
            // pager from asking for one.
            default:
               fragment = ShopMapFragment.newInstance();
               break;
         }
         return fragment;
      }


      @Override
      public CharSequence getPageTitle(int position)
      {
         return titles[position];
      }


      @Override
      public int getCount()
      {
         return titles.length;
      }


      @Override
      public void setPrimaryItem(ViewGroup container, int position, Object object)
      {
         super.setPrimaryItem(container, position, object);
         // The ViewPager passes the page object now in front. Every page getItem builds is a
         // RetailerShopFragment, so the cast holds and currentFragment follows page switches.
         currentFragment = (RetailerShopFragment)object;
      }
   }
}
