/*
 * Binds ReceiptListFragment's list and error-text fields to recycler_view and error_txt in its
 * layout. Binding fails with the quoted field name if either id is missing or has the wrong type,
 * and unbind nulls both fields again.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import de.telekom.telekomshop.R;

public class ReceiptListFragment$$ViewBinder<T extends ReceiptListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'receiptsList'");
    target.receiptsList = finder.castView(view, R.id.recycler_view, "field 'receiptsList'");
    view = finder.findRequiredView(source, R.id.error_txt, "field 'errorTV'");
    target.errorTV = finder.castView(view, R.id.error_txt, "field 'errorTV'");
  }

  @Override public void unbind(T target) {
    target.receiptsList = null;
    target.errorTV = null;
  }
}
