/*
 * Lets ButterKnife fill WebviewFragment.mWebView from the required webview view and clear it on
 * unbind; findRequiredView throws if the layout lacks that id.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class WebviewFragment$$ViewBinder<T extends WebviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
