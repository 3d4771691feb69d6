/*
 * Binds the coupon detail layout's views into the fragment's package-visible fields, wires two
 * click handlers, and later clears those fields again. bind looks up each id in the source with
 * findRequiredView, casts the view to the field's type and assigns it. The login button and the
 * web-code link also get debouncing click listeners that call the fragment's onClick and
 * onWebcodeUrlClick. unbind nulls every field that bind set, so any use of those fields between
 * unbind and the next bind sees null.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class CouponDetailFragment$$ViewBinder<T extends CouponDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view long enough to cast it and, for the two clickable
    // views, to attach a listener.
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field in that error; castView uses its text when the view's type does not fit the field.
    view = finder.findRequiredView(source, R.id.grid_item_img, "field 'gridItemIV'");
    target.gridItemIV = finder.castView(view, R.id.grid_item_img, "field 'gridItemIV'");
    view = finder.findRequiredView(source, R.id.prefix_txt, "field 'prefixTV'");
    target.prefixTV = finder.castView(view, R.id.prefix_txt, "field 'prefixTV'");
    view = finder.findRequiredView(source, R.id.price_txt, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.price_txt, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.coupon_title_txt, "field 'couponTitleTV'");
    target.couponTitleTV = finder.castView(view, R.id.coupon_title_txt, "field 'couponTitleTV'");
    view = finder.findRequiredView(source, R.id.coupon_headline, "field 'couponHeadlineTV'");
    target.couponHeadlineTV = finder.castView(view, R.id.coupon_headline, "field 'couponHeadlineTV'");
    view = finder.findRequiredView(source, R.id.coupon_desc_txt, "field 'couponDescTV'");
    target.couponDescTV = finder.castView(view, R.id.coupon_desc_txt, "field 'couponDescTV'");
    view = finder.findRequiredView(source, R.id.coupon_validity_txt, "field 'couponValidityTV'");
    target.couponValidityTV = finder.castView(view, R.id.coupon_validity_txt, "field 'couponValidityTV'");
    view = finder.findRequiredView(source, R.id.priceContainer, "field 'priceContainer'");
    target.priceContainer = finder.castView(view, R.id.priceContainer, "field 'priceContainer'");
    // The description names both the field and the handler because this one view serves both.
    view = finder.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login, "field 'loginBtn'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.barcode_iv, "field 'barcodeIV'");
    target.barcodeIV = finder.castView(view, R.id.barcode_iv, "field 'barcodeIV'");
    view = finder.findRequiredView(source, R.id.barcode_webcode_container, "field 'barcodeWebcodeContainerRL'");
    target.barcodeWebcodeContainerRL = finder.castView(view, R.id.barcode_webcode_container, "field 'barcodeWebcodeContainerRL'");
    view = finder.findRequiredView(source, R.id.barcode_img_container, "field 'barcodeImgContainerLL'");
    target.barcodeImgContainerLL = finder.castView(view, R.id.barcode_img_container, "field 'barcodeImgContainerLL'");
    view = finder.findRequiredView(source, R.id.webcode_container, "field 'webcodeContainer'");
    target.webcodeContainer = finder.castView(view, R.id.webcode_container, "field 'webcodeContainer'");
    view = finder.findRequiredView(source, R.id.serial_number_txt, "field 'serialNumberTV'");
    target.serialNumberTV = finder.castView(view, R.id.serial_number_txt, "field 'serialNumberTV'");
    view = finder.findRequiredView(source, R.id.webcode_txt, "field 'webcodeTV'");
    target.webcodeTV = finder.castView(view, R.id.webcode_txt, "field 'webcodeTV'");
    // The web-code link gets a field and a debounced handler in the same way as the login button.
    view = finder.findRequiredView(source, R.id.webcode_url, "field 'webcodeUrlTV' and method 'onWebcodeUrlClick'");
    target.webcodeUrlTV = finder.castView(view, R.id.webcode_url, "field 'webcodeUrlTV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onWebcodeUrlClick();
        }
      });
  }

  /**
   * Clears all sixteen view fields assigned in bind; it removes no click listeners, which stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.gridItemIV = null;
    target.prefixTV = null;
    target.priceTV = null;
    target.couponTitleTV = null;
    target.couponHeadlineTV = null;
    target.couponDescTV = null;
    target.couponValidityTV = null;
    target.priceContainer = null;
    target.loginBtn = null;
    target.barcodeIV = null;
    target.barcodeWebcodeContainerRL = null;
    target.barcodeImgContainerLL = null;
    target.webcodeContainer = null;
    target.serialNumberTV = null;
    target.webcodeTV = null;
    target.webcodeUrlTV = null;
  }
}
