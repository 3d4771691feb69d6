/*
 * Binds the toolbar view of a CouponListActivity to its toolbar field: bind looks up R.id.toolbar
 * in the source, failing if it is absent, and casts it into the field, and unbind sets the field
 * back to null.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
