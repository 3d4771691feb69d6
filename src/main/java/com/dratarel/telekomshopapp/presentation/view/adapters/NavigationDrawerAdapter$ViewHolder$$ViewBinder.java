/*
 * Wires the navigation footer holder to its layout: bind finds the views with ids datenschutz and
 * impressum and stores them, cast, in datenschutzTV and impressumTV, and unbind sets both fields
 * back to null.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

public class NavigationDrawerAdapter$ViewHolder$$ViewBinder<T extends NavigationDrawerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so this binder may only run on a layout that has both ids, which
    // the holder ensures by binding footer rows only.
    view = finder.findRequiredView(source, R.id.datenschutz, "field 'datenschutzTV'");
    target.datenschutzTV = finder.castView(view, R.id.datenschutz, "field 'datenschutzTV'");
    view = finder.findRequiredView(source, R.id.impressum, "field 'impressumTV'");
    target.impressumTV = finder.castView(view, R.id.impressum, "field 'impressumTV'");
  }

  @Override
  public void unbind(T target) {
    target.datenschutzTV = null;
    target.impressumTV = null;
  }
}
