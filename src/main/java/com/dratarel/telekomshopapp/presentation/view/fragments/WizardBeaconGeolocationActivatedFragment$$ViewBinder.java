/*
 * Connects the required wizard_done button to
 * WizardBeaconGeolocationActivatedFragment.onWizardDoneClick through a debouncing click listener;
 * no field is bound, so unbind has nothing to clear.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class WizardBeaconGeolocationActivatedFragment$$ViewBinder<T extends WizardBeaconGeolocationActivatedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wizard_done, "method 'onWizardDoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWizardDoneClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
