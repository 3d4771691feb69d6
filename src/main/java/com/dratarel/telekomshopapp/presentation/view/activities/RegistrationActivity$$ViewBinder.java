/*
 * Looks up the required toolbar view in the source and assigns it to RegistrationActivity's
 * toolbar field on bind. Unbind sets that field back to null.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
