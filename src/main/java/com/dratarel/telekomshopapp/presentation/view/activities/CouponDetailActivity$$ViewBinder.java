/*
 * ButterKnife binder for CouponDetailActivity. bind looks up the toolbar and the detail pager in
 * the source, assigns them to the activity's package-visible fields, and fails with the field's
 * name if either id is missing. unbind sets both fields back to null.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class CouponDetailActivity$$ViewBinder<T extends CouponDetailActivity> implements ButterKnife.ViewBinder<T> {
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
