/*
 * Connects CouponListFragment's couponsList and errorTV fields to the recycler_view and error_txt
 * views found in a source, and clears both again on unbind. Each lookup is required, so a missing
 * view stops binding with the quoted field description.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import de.telekom.telekomshop.R;

public class CouponListFragment$$ViewBinder<T extends CouponListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'couponsList'");
    target.couponsList = finder.castView(view, R.id.recycler_view, "field 'couponsList'");
    view = finder.findRequiredView(source, R.id.error_txt, "field 'errorTV'");
    target.errorTV = finder.castView(view, R.id.error_txt, "field 'errorTV'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views of a layout that is no longer in
    // use.
    target.couponsList = null;
    target.errorTV = null;
  }
}
