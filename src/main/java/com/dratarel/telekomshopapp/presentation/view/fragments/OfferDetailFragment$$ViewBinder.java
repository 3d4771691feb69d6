/*
 * Wires the offer detail layout into an OfferDetailFragment. bind looks up each required view by
 * resource id in the source, casts it into the matching target field, and attaches click listeners
 * that pass the telephone, online and find-shop taps to target.onClick. unbind clears the same
 * field references so the fragment keeps no views after release. bind needs the inflated layout,
 * because findRequiredView reports an error when an id is absent; the description string passed
 * with each lookup names the field or method in that error.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratarel.uicomponents.vpwidgets.VpButton;
import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

public class OfferDetailFragment$$ViewBinder<T extends OfferDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a castView to the declared field type, so a view of the wrong class
   * fails at bind time, not when the fragment first touches the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, and it holds only the most recent result.
    view = finder.findRequiredView(source, R.id.grid_item_img, "field 'gridItemIV'");
    target.gridItemIV = finder.castView(view, R.id.grid_item_img, "field 'gridItemIV'");
    view = finder.findRequiredView(source, R.id.prefix_txt, "field 'prefixTV'");
    target.prefixTV = finder.castView(view, R.id.prefix_txt, "field 'prefixTV'");
    view = finder.findRequiredView(source, R.id.price_part1_txt, "field 'pricePart1TV'");
    target.pricePart1TV = finder.castView(view, R.id.price_part1_txt, "field 'pricePart1TV'");
    view = finder.findRequiredView(source, R.id.price_part2_txt, "field 'pricePart2TV'");
    target.pricePart2TV = finder.castView(view, R.id.price_part2_txt, "field 'pricePart2TV'");
    view = finder.findRequiredView(source, R.id.statt_txt, "field 'stattTV'");
    target.stattTV = finder.castView(view, R.id.statt_txt, "field 'stattTV'");
    view = finder.findRequiredView(source, R.id.list_price_txt, "field 'listPriceTV'");
    target.listPriceTV = finder.castView(view, R.id.list_price_txt, "field 'listPriceTV'");
    view = finder.findRequiredView(source, R.id.offer_title_txt, "field 'offerTitleTV'");
    target.offerTitleTV = finder.castView(view, R.id.offer_title_txt, "field 'offerTitleTV'");
    view = finder.findRequiredView(source, R.id.offer_desc_txt, "field 'offerDescTV'");
    target.offerDescTV = finder.castView(view, R.id.offer_desc_txt, "field 'offerDescTV'");
    view = finder.findRequiredView(source, R.id.offer_validity_txt, "field 'offerValidityTV'");
    target.offerValidityTV = finder.castView(view, R.id.offer_validity_txt, "field 'offerValidityTV'");
    view = finder.findRequiredView(source, R.id.priceContainer, "field 'priceContainer'");
    target.priceContainer = finder.castView(view, R.id.priceContainer, "field 'priceContainer'");
    view = finder.findRequiredView(source, R.id.offer_footer_txt, "field 'offerFooterTV'");
    target.offerFooterTV = finder.castView(view, R.id.offer_footer_txt, "field 'offerFooterTV'");
    // The description names both the field and the onClick method because this one view serves
    // both bindings, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.offer_buy_telephone, "field 'offerBuyTelephoneBtn' and method 'onClick'");
    target.offerBuyTelephoneBtn = finder.castView(view, R.id.offer_buy_telephone, "field 'offerBuyTelephoneBtn'");
    // DebouncingOnClickListener ignores further clicks until it has handled the first and reset
    // itself. A quick double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.offer_buy_online, "field 'offerBuyOnlineBtn' and method 'onClick'");
    target.offerBuyOnlineBtn = finder.castView(view, R.id.offer_buy_online, "field 'offerBuyOnlineBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // find_shop has no field, only a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.find_shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets all thirteen bound fields to null. The click listeners stay attached to their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.gridItemIV = null;
    target.prefixTV = null;
    target.pricePart1TV = null;
    target.pricePart2TV = null;
    target.stattTV = null;
    target.listPriceTV = null;
    target.offerTitleTV = null;
    target.offerDescTV = null;
    target.offerValidityTV = null;
    target.priceContainer = null;
    target.offerFooterTV = null;
    target.offerBuyTelephoneBtn = null;
    target.offerBuyOnlineBtn = null;
  }
}
