/*
 * Hosts the couponing flow, switching one container between the couponing fragment and a shop list
 * fragment. onCreate restores either fragment by tag or adds a new couponing fragment;
 * onStoreChangeRequested swaps in the shop list, and onBackPressed or onFragmentReady point
 * currentFragment back at the couponing fragment. currentFragment decides the toolbar title and,
 * through updateMenuVisibility, whether the search, location and filter actions show. Search
 * queries from the SearchView or a search intent, and metatag choices from the bottom sheet, are
 * passed on to the shop list fragment.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.Bind;

import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.pushnotifications.PushResponseHandler;
import com.dratarel.telekomshopapp.presentation.presenters.ShopListPresenter;
import com.dratarel.telekomshopapp.presentation.view.model.filter.FilterOption;
import com.dratarel.telekomshopapp.presentation.view.fragments.BaseFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.CouponingFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.MetatagFilterBottomSheetFragment;
import com.dratarel.telekomshopapp.presentation.view.fragments.ShopListCouponingFragment;
import com.dratarel.wsmodule.models.retailerservice.Metatags;

import de.telekom.telekomshop.R;

import java.util.ArrayList;
import java.util.List;

public class CouponingActivity extends BaseActivity implements CouponingFragment.CouponingListener, MetatagFilterBottomSheetFragment.MetatagFilterListener {

  @Bind(R.id.toolbar) Toolbar toolbar;
  private ShopListCouponingFragment shopListFragment;
  private ShopListPresenter shopListPresenter;
  private SearchView searchView;
  /**
   * Taken from the inflated menu in onCreateOptionsMenu and made visible by updateMenuVisibility
   * when the shop list is current.
   */
  private MenuItem searchMenuItem, metatagFilterMenuItem, locationSearchMenuItem;
  private CouponingFragment couponingFragment;
  private BaseFragment currentFragment;
  /**
   * Latest text in the search field; it is updated on every keystroke, but only a submit runs a
   * search.
   */
  private String currentQuery;
  private Menu optionsMenu;
  /**
   * Last selection from the filter bottom sheet; null until one is made, which leaves every option
   * unselected when the sheet opens.
   */
  private Metatags metatags = null;

  /**
   * Returning true from both methods marks the event as handled, so the SearchView runs no default
   * action of its own on submit.
   */
  SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
    @Override public boolean onQueryTextSubmit(String s) {
      currentQuery = s;
      searchShops(currentQuery);
      return true;
    }

    @Override public boolean onQueryTextChange(String s) {
      currentQuery = s;
      return true;
    }
  };


  @Override protected int getLayoutId() {
    return R.layout.activity_couponing;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupToolbar(toolbar, getResources().getString(R.string.header_couponing));
    shopListPresenter = new ShopListPresenter(this);
    // If the couponing fragment is restored, currentFragment stays null until onFragmentReady sets
    // it, unless a restored shop list is current.
    couponingFragment = (CouponingFragment) getSupportFragmentManager().findFragmentByTag("couponing");
    // A restored shop list means the user was on it, so it becomes current and the shop finder
    // title replaces the couponing one.
    shopListFragment = (ShopListCouponingFragment) getSupportFragmentManager().findFragmentByTag("shopList");
    if (shopListFragment != null) {
      currentFragment = shopListFragment;
      setupToolbar(toolbar, getResources().getString(R.string.header_shop_finder));
    }
    // Only when no couponing fragment was restored is a new one added and made current; it
    // replaces whatever the container holds.
    if (couponingFragment == null) {
      couponingFragment = CouponingFragment.newInstance();
      currentFragment = couponingFragment;
      getSupportFragmentManager().beginTransaction().replace(R.id.container, couponingFragment, "couponing").commit();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // The static flag on PushResponseHandler is true only while this screen is resumed and is
    // cleared again in onPause.
    PushResponseHandler.eventHandlingReceipts = true;
  }

  @Override protected void onPause() {
    PushResponseHandler.eventHandlingReceipts = false;
    super.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override protected void onDestroyHook() {

  }

  public static Intent createIntent(Context context) {
    return new Intent(context, CouponingActivity.class);
  }


  @Override public void onStoreIdSelected(int receiptId) {
    navigator.openReceiptDetail(receiptId, null, true);
  }

  @Override public void onStoreChangeRequested() {
    setupToolbar(toolbar, getResources().getString(R.string.header_shop_finder));
    // A new shop list is created on every request and made current before the menu update, so
    // updateMenuVisibility shows the shop list actions.
    shopListFragment = ShopListCouponingFragment.newInstance();
    replaceFragment(shopListFragment, "shopList");
    currentFragment = shopListFragment;
    updateMenuVisibility();
  }

  /**
   * Called back by the couponing fragment; after a restore with no shop list current, this is
   * where currentFragment gets set.
   */
  @Override public void onFragmentReady(CouponingFragment couponingFragment) {
    this.currentFragment = couponingFragment;
    updateMenuVisibility();
    setupToolbar(toolbar, getResources().getString(R.string.header_couponing));
  }

  @Override public void onBackPressed() {
    // Leaving the shop list resets currentFragment, title and menu to the couponing state before
    // super.onBackPressed does the navigation.
    if (currentFragment instanceof ShopListCouponingFragment) {
      currentFragment = couponingFragment;
      setupToolbar(toolbar, getResources().getString(R.string.header_couponing));
      updateMenuVisibility();
    }
    super.onBackPressed();
  }


  /**
   * Inflates the shop menu and keeps the menu and its three items for updateMenuVisibility, then
   * styles the SearchView with a white hint, the full screen width, custom icons and this
   * activity's searchable configuration.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_shop, menu);
    optionsMenu = menu;
    searchMenuItem = menu.findItem(R.id.action_search);
    locationSearchMenuItem = menu.findItem(R.id.action_location_search);
    metatagFilterMenuItem = menu.findItem(R.id.action_metatag_filter);
    SearchManager searchManager = (android.app.SearchManager) getSystemService(Context.SEARCH_SERVICE);
    searchView = null;
    if (searchMenuItem != null) {
      searchView = (SearchView) searchMenuItem.getActionView();
      // Html.fromHtml turns the font tag into a white colour span on the hint text.
      searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + getString(R.string.search) + "</font>"));
    }
    searchView.setMaxWidth(SystemUtils.getScreenWidth(this));
    if (searchView != null) {
      ((ImageView) searchView.findViewById(android.support.design.R.id.search_button)).setImageResource(R.drawable.ic_action_search);
      ((ImageView) searchView.findViewById(android.support.design.R.id.search_voice_btn)).setImageResource(R.drawable.ic_hardware_keyboard_voice);
      ((ImageView) searchView.findViewById(android.support.design.R.id.search_close_btn)).setImageResource(R.drawable.ic_navigation_close);
      // Links the view to the searchable configuration declared for this activity's component.
      searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
      searchView.setOnQueryTextListener(queryListener);
    }
    updateMenuVisibility();
    return true;
  }

  // the couponing screen shows no menu, the shop list shows search and filter actions
  private void updateMenuVisibility() {
    if (currentFragment instanceof CouponingFragment) {
      if (optionsMenu != null) {
        optionsMenu.clear();
      }
    } else {
      // Reached whenever currentFragment is not a CouponingFragment, including while it is still
      // null.
      searchMenuItem.setVisible(true);
      locationSearchMenuItem.setVisible(true);
      metatagFilterMenuItem.setVisible(true);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.action_location_search) {
      startLocationSearch();
      return true;
    } else if (id == R.id.action_metatag_filter) {
      // The bottom sheet is added under the tag "bottom_sheet", with options built from the
      // current selection so that earlier choices show as selected.
      getSupportFragmentManager().beginTransaction().add(MetatagFilterBottomSheetFragment.newInstance(buildMetatagItems(metatags, this)), "bottom_sheet").commit();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }


  /**
   * Setting the query with submit true sends it through queryListener.onQueryTextSubmit, and from
   * there to searchShops.
   */
  @Override protected void onNewIntent(Intent intent) {
    if (intent != null) {
      String queryString = intent.getStringExtra(SearchManager.QUERY);
      searchView.setQuery(queryString, true);
    }
  }

  /**
   * Resets the presenter's static offset before the search; with no shop list fragment, the query
   * is only stored in currentQuery.
   */
  private void searchShops(String query) {
    ShopListPresenter.resetOffset();
    if (shopListFragment != null) {
      shopListFragment.search(query);
    }
  }

  /**
   * Resets the same static offset and asks the shop list, if present, to show its empty state.
   */
  private void startLocationSearch() {
    ShopListPresenter.resetOffset();
    if (shopListFragment != null) {
      shopListFragment.showEmptyState();
    }
  }

  /**
   * The selection is kept for the next time the sheet opens and is forwarded only while the shop
   * list is current.
   */
  @Override public void onMetatagSelected(Metatags metatags) {
    this.metatags = metatags;
    if (currentFragment instanceof ShopListCouponingFragment) {
      ((ShopListCouponingFragment) currentFragment).setMetatags(this.metatags);
    }
  }

  /**
   * Builds one option per entry of the metatags string array, in array order, selected when the
   * given Metatags contains that label. Example: with three labels and a selection holding only
   * the second, the result is three options with only the second selected; a null selection leaves
   * all three unselected.
   */
  private static List<FilterOption> buildMetatagItems(Metatags selected, Context context) {
    List<FilterOption> data = new ArrayList<>();
    String[] metatags_str = context.getResources().getStringArray(R.array.metatags);
    for (String metatag_str : metatags_str) {
      FilterOption item = new FilterOption();
      item.setLabel(metatag_str);
      data.add(item);


      if (selected != null && selected.contains(metatag_str)) {
        item.setSelected(true);
      } else {
        item.setSelected(false);
      }
    }
    return data;
  }

}
