/*
 * Binds LoginFragment's email and password fields, the terms checkbox image and the terms text
 * view from a source. It also wires four views to click handlers: the checkbox to
 * onTermPrivacyClick, and the login, registration and forgot-data views to their matching methods.
 * Every lookup is required and fails with the quoted description when a view is absent.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_email, "field 'emailET'");
    target.emailET = finder.castView(view, R.id.login_email, "field 'emailET'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'passwordET'");
    target.passwordET = finder.castView(view, R.id.login_password, "field 'passwordET'");
    // The checkbox view is both kept as a field and used as a click target, which is why the
    // description names a field and a method.
    view = finder.findRequiredView(source, R.id.login_box, "field 'termPrivacyBoxIV' and method 'onTermPrivacyClick'");
    target.termPrivacyBoxIV = finder.castView(view, R.id.login_box, "field 'termPrivacyBoxIV'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermPrivacyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_term_privacy, "field 'termPrivacyTV'");
    target.termPrivacyTV = finder.castView(view, R.id.login_term_privacy, "field 'termPrivacyTV'");
    // These three views get no field; they are looked up only to attach listeners.
    view = finder.findRequiredView(source, R.id.login_login, "method 'onLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_registration, "method 'onRegistrationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.login_forgot_data, "method 'onForgotDataClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotDataClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the click listeners stay attached to the views.
    target.emailET = null;
    target.passwordET = null;
    target.termPrivacyBoxIV = null;
    target.termPrivacyTV = null;
  }
}
