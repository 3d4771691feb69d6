/*
 * Wires the help/contact row holder to its layout: bind looks up the view with id item_name in the
 * given source, casts it and stores it in itemNameTV, and unbind sets that field back to null.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class HelpContactListAdapter$ViewHolder$$ViewBinder<T extends HelpContactListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming itemNameTV if the layout has no item_name view.
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemNameTV'");
    target.itemNameTV = finder.castView(view, R.id.item_name, "field 'itemNameTV'");
  }

  @Override
  public void unbind(T target) {
    target.itemNameTV = null;
  }
}
