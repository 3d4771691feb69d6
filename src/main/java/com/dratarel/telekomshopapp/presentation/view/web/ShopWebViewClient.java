package com.dratarel.telekomshopapp.presentation.view.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web pages in the app's WebView; links of other schemes (tel:, mailto:, market: ...) go to
 * the app that handles them.
 */
public class ShopWebViewClient extends WebViewClient {

    private final FragmentActivity activity;

    public ShopWebViewClient(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app for this link: stay on the page
        }
        return true;
    }
}
