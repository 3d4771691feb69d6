/*
 * Butter Knife binding for SettingsFragment. bind looks up three SwitchCompat views and the
 * version text view, casting each one to its field type. It also wires clicks on the reset view to
 * onResetAppClick through a debouncing listener. unbind nulls the four stored fields; the reset
 * view is referenced only by its listener. Each lookup throws when the layout lacks the id, naming
 * the field or method in the message.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_beacon_geolocation_switch, "field 'beaconGeolocationSC'");
    // castView checks the view against SwitchCompat, so a plain Switch or other widget with this
    // id makes binding fail at once.
    target.beaconGeolocationSC = finder.castView(view, R.id.settings_beacon_geolocation_switch, "field 'beaconGeolocationSC'");
    view = finder.findRequiredView(source, R.id.settings_shop_search_switch, "field 'shopSearchSC'");
    target.shopSearchSC = finder.castView(view, R.id.settings_shop_search_switch, "field 'shopSearchSC'");
    view = finder.findRequiredView(source, R.id.settings_pn_switch, "field 'pushSC'");
    target.pushSC = finder.castView(view, R.id.settings_pn_switch, "field 'pushSC'");
    view = finder.findRequiredView(source, R.id.settings_version_txt, "field 'versionTV'");
    target.versionTV = finder.castView(view, R.id.settings_version_txt, "field 'versionTV'");
    view = finder.findRequiredView(source, R.id.settings_reset, "method 'onResetAppClick'");
    // The anonymous listener captures target, which is why bind's target parameter is final; a
    // fast second tap is ignored by the debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetAppClick();
      }
    });
  }

  /**
   * Only fields are cleared. The reset click listener stays on the view, but it goes away with
   * that view.
   */
  @Override
  public void unbind(T target) {
    target.beaconGeolocationSC = null;
    target.shopSearchSC = null;
    target.pushSC = null;
    target.versionTV = null;
  }
}
