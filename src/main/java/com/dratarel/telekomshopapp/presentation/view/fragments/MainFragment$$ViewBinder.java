/*
 * Connects a MainFragment instance to its inflated layout. bind looks up each required view by id
 * in source, casts it to the type of the matching fragment field and assigns it. It also wires the
 * shop search text and the search icon so that a click on either calls onOpenShopSearchActivity on
 * the target. unbind clears only the view fields, so the fragment holds no view references after
 * its layout goes away, while the click listeners stay on the views themselves.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent
    // from source, so every view listed here must exist in the layout; castView then checks it
    // against the field's declared type.
    view = finder.findRequiredView(source, R.id.mainscreen_list, "field 'mainScreenList'");
    target.mainScreenList = finder.castView(view, R.id.mainscreen_list, "field 'mainScreenList'");
    view = finder.findRequiredView(source, R.id.mainscreen_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.mainscreen_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.mainscreen_shop_container_ll, "field 'mainScreenShopContainer'");
    target.mainScreenShopContainer = finder.castView(view, R.id.mainscreen_shop_container_ll, "field 'mainScreenShopContainer'");
    view = finder.findRequiredView(source, R.id.mainscreen_shop_txt, "field 'mainScreenShopTV'");
    target.mainScreenShopTV = finder.castView(view, R.id.mainscreen_shop_txt, "field 'mainScreenShopTV'");
    view = finder.findRequiredView(source, R.id.mainscreen_no_shop_txt, "field 'mainScreenNoShopTV'");
    target.mainScreenNoShopTV = finder.castView(view, R.id.mainscreen_no_shop_txt, "field 'mainScreenNoShopTV'");
    // The search text is both stored as a field and made clickable; DebouncingOnClickListener
    // drops a click that follows another too closely.
    view = finder.findRequiredView(source, R.id.shop_search_tv, "field 'mainScreenShopSearchTV' and method 'onOpenShopSearchActivity'");
    target.mainScreenShopSearchTV = finder.castView(view, R.id.shop_search_tv, "field 'mainScreenShopSearchTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOpenShopSearchActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.no_offers_coupons_txt, "field 'noOffersCouponsTV'");
    target.noOffersCouponsTV = finder.castView(view, R.id.no_offers_coupons_txt, "field 'noOffersCouponsTV'");
    view = finder.findRequiredView(source, R.id.no_coupons_base_container, "field 'noOffersCouponsRL'");
    target.noOffersCouponsRL = finder.castView(view, R.id.no_coupons_base_container, "field 'noOffersCouponsRL'");
    // The search icon is only a click target with no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.shop_search_iv, "method 'onOpenShopSearchActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOpenShopSearchActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mainScreenList = null;
    target.progressBar = null;
    target.mainScreenShopContainer = null;
    target.mainScreenShopTV = null;
    target.mainScreenNoShopTV = null;
    target.mainScreenShopSearchTV = null;
    target.noOffersCouponsTV = null;
    target.noOffersCouponsRL = null;
  }
}
