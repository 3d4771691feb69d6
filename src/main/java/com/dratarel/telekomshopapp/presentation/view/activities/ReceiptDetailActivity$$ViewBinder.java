/*
 * Binds the receipt detail screen's toolbar from the inflated layout into the activity's field and
 * sets it back to null on unbind; the required lookup makes binding fail if the layout lacks the
 * toolbar id.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

// Generated code from Butter Knife. Do not modify!
public class ReceiptDetailActivity$$ViewBinder<T extends com.dratarel.telekomshopapp.presentation.view.activities.ReceiptDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
