/*
 * Butter Knife binding for RegistrationPasswordFragment. bind looks up the four info text views in
 * the inflated layout and stores them in the fragment's package-private fields. unbind clears them
 * again. findRequiredView fails when an id is missing from the layout and puts the quoted field
 * name in its message, so the layout must contain all four ids.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class RegistrationPasswordFragment$$ViewBinder<T extends RegistrationPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registration_password_info_info1, "field 'infoInfo1TV'");
    // castView checks the found view against the field's TextView type, so a layout that uses
    // another widget for this id fails here rather than later.
    target.infoInfo1TV = finder.castView(view, R.id.registration_password_info_info1, "field 'infoInfo1TV'");
    view = finder.findRequiredView(source, R.id.registration_password_info_info2, "field 'infoInfo2TV'");
    target.infoInfo2TV = finder.castView(view, R.id.registration_password_info_info2, "field 'infoInfo2TV'");
    view = finder.findRequiredView(source, R.id.registration_password_info_info3, "field 'infoInfo3TV'");
    target.infoInfo3TV = finder.castView(view, R.id.registration_password_info_info3, "field 'infoInfo3TV'");
    view = finder.findRequiredView(source, R.id.registration_password_info_info4, "field 'infoInfo4TV'");
    target.infoInfo4TV = finder.castView(view, R.id.registration_password_info_info4, "field 'infoInfo4TV'");
  }

  /**
   * Nulls each field that bind sets, so the fragment keeps no references to views after unbinding;
   * any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.infoInfo1TV = null;
    target.infoInfo2TV = null;
    target.infoInfo3TV = null;
    target.infoInfo4TV = null;
  }
}
