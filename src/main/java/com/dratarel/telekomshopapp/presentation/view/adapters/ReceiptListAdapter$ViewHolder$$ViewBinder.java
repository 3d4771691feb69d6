/*
 * Binds the four text views of a receipt row holder by resource id, and releases them again. bind
 * looks up each view with findRequiredView, which fails with a message naming the field if the
 * layout lacks it. It then casts the view to the field's declared type. unbind nulls the same four
 * fields so the holder no longer references the row's views.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

// Generated code from Butter Knife. Do not modify!
public class ReceiptListAdapter$ViewHolder$$ViewBinder<T extends ReceiptListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receipt_shop_name, "field 'receiptShopNameTV'");
    target.receiptShopNameTV = finder.castView(view, R.id.receipt_shop_name, "field 'receiptShopNameTV'");
    view = finder.findRequiredView(source, R.id.receipt_shop_street, "field 'receiptShopStreetTV'");
    target.receiptShopStreetTV = finder.castView(view, R.id.receipt_shop_street, "field 'receiptShopStreetTV'");
    view = finder.findRequiredView(source, R.id.receipt_date, "field 'receiptDateTV'");
    target.receiptDateTV = finder.castView(view, R.id.receipt_date, "field 'receiptDateTV'");
    view = finder.findRequiredView(source, R.id.receipt_amount, "field 'receiptAmountTV'");
    target.receiptAmountTV = finder.castView(view, R.id.receipt_amount, "field 'receiptAmountTV'");
  }

  /**
   * Any of these fields read after unbind is null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.receiptShopNameTV = null;
    target.receiptShopStreetTV = null;
    target.receiptDateTV = null;
    target.receiptAmountTV = null;
  }
}
