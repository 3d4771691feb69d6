/*
 * Binds the list fragment's two views: the RecyclerView with id recycler_view to
 * productsAndServicesList, and the view with id error_txt to errorTV. Each view is looked up as
 * required and cast to its field's type.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class ProductsAndServicesFragment$$ViewBinder<T extends ProductsAndServicesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'productsAndServicesList'");
    target.productsAndServicesList = finder.castView(view, R.id.recycler_view, "field 'productsAndServicesList'");
    view = finder.findRequiredView(source, R.id.error_txt, "field 'errorTV'");
    target.errorTV = finder.castView(view, R.id.error_txt, "field 'errorTV'");
  }

  /**
   * Clears both fields so the fragment no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.productsAndServicesList = null;
    target.errorTV = null;
  }
}
