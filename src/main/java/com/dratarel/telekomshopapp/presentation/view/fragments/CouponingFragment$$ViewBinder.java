/*
 * Looks up CouponingFragment's barcode image and its now-id, street and remaining-time text views
 * in a source and assigns them to its fields, and unbind sets all four back to null. Each lookup
 * is required, so a missing view stops binding with a message naming the field.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import de.telekom.telekomshop.R;

public class CouponingFragment$$ViewBinder<T extends CouponingFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.now_id_barcode_iv, "field 'nowIdBarcodeIV'");
    target.nowIdBarcodeIV = finder.castView(view, R.id.now_id_barcode_iv, "field 'nowIdBarcodeIV'");
    view = finder.findRequiredView(source, R.id.now_id_txt, "field 'nowIdTV'");
    target.nowIdTV = finder.castView(view, R.id.now_id_txt, "field 'nowIdTV'");
    view = finder.findRequiredView(source, R.id.street_txt, "field 'streetTV'");
    target.streetTV = finder.castView(view, R.id.street_txt, "field 'streetTV'");
    view = finder.findRequiredView(source, R.id.time_remaining_txt, "field 'timeRemainingTV'");
    target.timeRemainingTV = finder.castView(view, R.id.time_remaining_txt, "field 'timeRemainingTV'");
  }

  @Override
  public void unbind(T target) {
    // Once this runs, the fragment's own null check on timeRemainingTV keeps a late countdown tick
    // from writing to a released view.
    target.nowIdBarcodeIV = null;
    target.nowIdTV = null;
    target.streetTV = null;
    target.timeRemainingTV = null;
  }
}
