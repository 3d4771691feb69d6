/*
 * Connects the PDF fragment's pdfView field to the layout view with id pdf_view on bind, and sets
 * it back to null on unbind so the fragment stops holding the view.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class PdfViewFragment$$ViewBinder<T extends PdfViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pdf_view, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdf_view, "field 'pdfView'");
  }

  @Override public void unbind(T target) {
    target.pdfView = null;
  }
}
