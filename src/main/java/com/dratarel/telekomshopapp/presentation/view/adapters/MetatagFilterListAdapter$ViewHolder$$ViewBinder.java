/*
 * Wires the metatag filter row holder to its layout: bind finds the views with ids
 * metatag_checkbox and metatag_text in the source and stores them, cast, in metatagCheckboxIV and
 * metatagText, and unbind sets both fields to null.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

public class MetatagFilterListAdapter$ViewHolder$$ViewBinder<T extends MetatagFilterListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing either id makes bind fail with an error naming
    // the field.
    view = finder.findRequiredView(source, R.id.metatag_checkbox, "field 'metatagCheckboxIV'");
    target.metatagCheckboxIV = finder.castView(view, R.id.metatag_checkbox, "field 'metatagCheckboxIV'");
    view = finder.findRequiredView(source, R.id.metatag_text, "field 'metatagText'");
    target.metatagText = finder.castView(view, R.id.metatag_text, "field 'metatagText'");
  }

  @Override
  public void unbind(T target) {
    target.metatagCheckboxIV = null;
    target.metatagText = null;
  }
}
