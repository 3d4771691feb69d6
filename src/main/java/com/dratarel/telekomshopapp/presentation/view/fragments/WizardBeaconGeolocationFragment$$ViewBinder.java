/*
 * Binds WizardBeaconGeolocationFragment for ButterKnife: the required subtitle TextView goes into
 * wizardBeaconGeolocationsubtitleTV and the activate button's clicks call
 * onActivateBeaconGeolocation through a debouncing listener. Unbind clears only the text field,
 * since the button is never stored.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class WizardBeaconGeolocationFragment$$ViewBinder<T extends WizardBeaconGeolocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wizard_beacon_geolocation_subtitle2, "field 'wizardBeaconGeolocationsubtitleTV'");
    target.wizardBeaconGeolocationsubtitleTV = finder.castView(view, R.id.wizard_beacon_geolocation_subtitle2, "field 'wizardBeaconGeolocationsubtitleTV'");
    // The button is looked up just to attach its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.wizard_activate_beacon_geolocation_btn, "method 'onActivateBeaconGeolocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivateBeaconGeolocation();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.wizardBeaconGeolocationsubtitleTV = null;
  }
}
