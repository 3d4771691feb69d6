/*
 * Binds WizardPagerFragment for ButterKnife: the required wizard_pager view is cast into pagerVP,
 * and the skip button's clicks go to onWizardSkipClick through a debouncing listener. Unbind
 * clears only pagerVP, the one stored field.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class WizardPagerFragment$$ViewBinder<T extends WizardPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wizard_pager, "field 'pagerVP'");
    target.pagerVP = finder.castView(view, R.id.wizard_pager, "field 'pagerVP'");
    view = finder.findRequiredView(source, R.id.wizard_skip, "method 'onWizardSkipClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWizardSkipClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pagerVP = null;
  }
}
