/*
 * Shows one shop in detail. createIntent packs the shop into the intent, and onCreate reads it
 * back and places a ShopDetailFragment for it in the container. The fragment's requests to
 * navigate, call or book an appointment are passed to the navigator.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dratarel.telekomshopapp.presentation.view.fragments.ShopDetailFragment;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import de.telekom.telekomshop.R;

public class ShopDetailActivity extends BaseActivity implements ShopDetailFragment.ShopDetailListener
{
   private static final String RETAILER_SHOP = "RETAILER_SHOP";

   @Bind(R.id.toolbar)
   Toolbar toolbar;

   private RetailerShop shop;

   @Override
   protected int getLayoutId()
   {
      return R.layout.activity_default;
   }


   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setupToolbar(toolbar, getResources().getString(R.string.header_shop_detail));
      // The shop must be read before the fragment is built, because newInstance receives it;
      // without the extra it is null.
      loadShopFromIntent();
      // replace runs on every onCreate, so a recreated activity swaps in a fresh fragment for the
      // same shop.
      getSupportFragmentManager().beginTransaction()
         .replace(R.id.container, ShopDetailFragment.newInstance(shop)).commit();
   }


   private void loadShopFromIntent()
   {
      shop = (RetailerShop)getIntent().getSerializableExtra(RETAILER_SHOP);
   }


   @Override
   protected void onDestroyHook()
   {
   }


   public static Intent createIntent(Context context, RetailerShop retailerShop)
   {
      Intent intent = new Intent(context, ShopDetailActivity.class);
      intent.putExtra(RETAILER_SHOP, retailerShop);
      // With CLEAR_TOP, an existing ShopDetailActivity in the task has every activity above it
      // closed before this intent is delivered.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      return intent;
   }


   @Override
   public void navigateToShop(RetailerShop shop)
   {
      navigator.openMap(shop);
   }


   @Override
   public void callShop(String phone)
   {
      navigator.dial(phone);
   }


   @Override
   public void bookAppointment(String url)
   {
      navigator.openWebview(getString(R.string.shop_appointment_title), url);
   }
}
