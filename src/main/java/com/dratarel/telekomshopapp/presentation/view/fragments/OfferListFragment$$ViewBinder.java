/*
 * Binds the list layout's recycler_view and error_txt into OfferListFragment fields, with an error
 * naming the field if either id is absent. unbind clears both references. No click listeners are
 * attached.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

public class OfferListFragment$$ViewBinder<T extends OfferListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'offersList'");
    target.offersList = finder.castView(view, R.id.recycler_view, "field 'offersList'");
    view = finder.findRequiredView(source, R.id.error_txt, "field 'errorTV'");
    target.errorTV = finder.castView(view, R.id.error_txt, "field 'errorTV'");
  }

  @Override public void unbind(T target) {
    target.offersList = null;
    target.errorTV = null;
  }
}
