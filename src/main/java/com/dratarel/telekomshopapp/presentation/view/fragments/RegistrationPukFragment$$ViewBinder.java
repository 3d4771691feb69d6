/*
 * Butter Knife binding for RegistrationPukFragment. bind stores the PUK text view in the fragment
 * and routes clicks on the send view to onPukSendClick. unbind clears only pukTV, because the send
 * view is referenced by its listener and never stored.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class RegistrationPukFragment$$ViewBinder<T extends RegistrationPukFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.registration_puk_puk, "field 'pukTV'");
    target.pukTV = finder.castView(view, R.id.registration_puk_puk, "field 'pukTV'");
    view = finder.findRequiredView(source, R.id.registration_puk_send, "method 'onPukSendClick'");
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a fast
    // double tap triggers onPukSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPukSendClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pukTV = null;
  }
}
