/*
 * Binds the offer detail screen's toolbar and offer pager from the inflated layout into the
 * activity's fields, and sets both fields back to null on unbind. The activity may use these
 * fields only between binding and unbinding.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

// Generated code from Butter Knife. Do not modify!
public class OfferDetailActivity$$ViewBinder<T extends com.dratarel.telekomshopapp.presentation.view.activities.OfferDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a layout that lacks either id fails when binding instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.detail_pager, "field 'detailVP'");
    target.detailVP = (ViewPager) finder.castView(view, R.id.detail_pager, "field 'detailVP'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.detailVP = null;
  }
}
