/*
 * Wires ScannerActivity's torch container, torch status text, torch image, barcode view and
 * toolbar to their required views. Any missing view makes findRequiredView fail. Clicks on the
 * torch container are routed to switchFlashlight. unbind nulls all five fields.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.telekom.telekomshop.R;

public class ScannerActivity$$ViewBinder<T extends ScannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.torch_container, "field 'torchContainer' and method 'switchFlashlight'");
    target.torchContainer = finder.castView(view, R.id.torch_container, "field 'torchContainer'");
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which drops a further click
    // that arrives before the previous one has been handled. A quick burst of taps therefore calls
    // switchFlashlight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.switchFlashlight(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.scanner_torch_status_txt, "field 'torchStatusTV'");
    target.torchStatusTV = finder.castView(view, R.id.scanner_torch_status_txt, "field 'torchStatusTV'");
    view = finder.findRequiredView(source, R.id.torch_img, "field 'torchIV'");
    target.torchIV = finder.castView(view, R.id.torch_img, "field 'torchIV'");
    view = finder.findRequiredView(source, R.id.zxing_barcode_scanner, "field 'barcodeView'");
    target.barcodeView = finder.castView(view, R.id.zxing_barcode_scanner, "field 'barcodeView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.torchContainer = null;
    target.torchStatusTV = null;
    target.torchIV = null;
    target.barcodeView = null;
    target.toolbar = null;
  }
}
