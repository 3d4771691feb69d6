/*
 * Binds the street, location, closing-time and distance text views and the navigate icon of a shop
 * row holder by resource id. Each view is found with findRequiredView and then cast to its field's
 * type. unbind nulls all five fields.
 */
package com.dratarel.telekomshopapp.presentation.view.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

// Generated code from Butter Knife. Do not modify!
public class ShopListAdapter$ViewHolder$$ViewBinder<T extends ShopListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_street, "field 'storeStreetTV'");
    target.storeStreetTV = finder.castView(view, R.id.store_street, "field 'storeStreetTV'");
    view = finder.findRequiredView(source, R.id.store_location, "field 'storeLocationTV'");
    target.storeLocationTV = finder.castView(view, R.id.store_location, "field 'storeLocationTV'");
    view = finder.findRequiredView(source, R.id.store_closing_time, "field 'storeClosingTimeTV'");
    target.storeClosingTimeTV = finder.castView(view, R.id.store_closing_time, "field 'storeClosingTimeTV'");
    view = finder.findRequiredView(source, R.id.store_distance, "field 'storeDistanceTV'");
    target.storeDistanceTV = finder.castView(view, R.id.store_distance, "field 'storeDistanceTV'");
    // navigateIV is cast to an ImageView while the other four fields are VpTextView; castView
    // converts each view to its field's declared type.
    view = finder.findRequiredView(source, R.id.navigate_iv, "field 'navigateIV'");
    target.navigateIV = finder.castView(view, R.id.navigate_iv, "field 'navigateIV'");
  }

  @Override public void unbind(T target) {
    target.storeStreetTV = null;
    target.storeLocationTV = null;
    target.storeClosingTimeTV = null;
    target.storeDistanceTV = null;
    target.navigateIV = null;
  }
}
