/*
 * Binds the icon and name views of a share row holder by resource id. findRequiredView fails for a
 * view missing from the layout. unbind nulls both fields again.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

// Generated code from Butter Knife. Do not modify!
public class ShareListAdapter$ViewHolder$$ViewBinder<T extends ShareListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemIV'");
    target.itemIV = finder.castView(view, R.id.item_img, "field 'itemIV'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemNameTV'");
    target.itemNameTV = finder.castView(view, R.id.item_name, "field 'itemNameTV'");
  }

  @Override public void unbind(T target) {
    target.itemIV = null;
    target.itemNameTV = null;
  }
}
