/*
 * Wires the products-and-services row holder to its layout: bind finds the views with ids item_img
 * and item_name, casts them and stores them in itemIV and itemNameTV, and unbind sets both fields
 * to null.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class ProductsAndServicesAdapter$ViewHolder$$ViewBinder<T extends ProductsAndServicesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so the row layout must have both ids or bind fails with an error
    // naming the field.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemIV'");
    target.itemIV = finder.castView(view, R.id.item_img, "field 'itemIV'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemNameTV'");
    target.itemNameTV = finder.castView(view, R.id.item_name, "field 'itemNameTV'");
  }

  @Override
  public void unbind(T target) {
    target.itemIV = null;
    target.itemNameTV = null;
  }
}
