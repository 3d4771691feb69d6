/*
 * Binds the drawer fragment's navigationDrawerList field to the RecyclerView with id
 * navigation_drawer_list, and clears that field on unbind so the fragment keeps no reference to a
 * released view.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class NavigationDrawerFragment$$ViewBinder<T extends NavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source lacks this id, so a layout without the list cannot bind
    // with a null field.
    view = (View) finder.findRequiredView(source, R.id.navigation_drawer_list, "field 'navigationDrawerList'");
    target.navigationDrawerList = (RecyclerView) finder.castView(view, R.id.navigation_drawer_list, "field 'navigationDrawerList'");
  }

  @Override public void unbind(T target) {
    target.navigationDrawerList = null;
  }
}
