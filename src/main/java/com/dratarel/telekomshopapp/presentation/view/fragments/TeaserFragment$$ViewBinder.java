/*
 * Wires TeaserFragment for ButterKnife: bind finds the required image_teaser view, stores it in
 * teaserIV and routes its clicks to onTeaserImageClick, and unbind clears the field again.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class TeaserFragment$$ViewBinder<T extends TeaserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_teaser, "field 'teaserIV' and method 'onTeaserImageClick'");
    target.teaserIV = finder.castView(view, R.id.image_teaser, "field 'teaserIV'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeaserImageClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.teaserIV = null;
  }
}
