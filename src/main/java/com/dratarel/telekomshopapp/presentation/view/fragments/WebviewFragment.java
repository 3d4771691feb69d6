/*
 * Shows one web page inside the app: the URL set through newInstance is loaded once the view
 * exists, page state and history go into the instance-state bundle and come back from it, and the
 * back key steps through page history before the activity gets it. The WebView is paused and
 * resumed together with the fragment.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.dratarel.telekomshopapp.presentation.view.web.ShopWebViewClient;

import de.telekom.telekomshop.R;

public class WebviewFragment extends BaseFragment {

    @Bind(R.id.webview)
    WebView mWebView;

    private String url;

    public static WebviewFragment newInstance(String url) {
        WebviewFragment fragment = new WebviewFragment();
        // Kept in a field rather than in arguments; the retained instance holds it across
        // rotation.
        fragment.setUrl(url);
        return fragment;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView(view);
        // A fresh start loads the URL; on recreation the bundle written by onSaveInstanceState
        // restores the pages instead of reloading.
        if(url != null && savedInstanceState == null) {
            // Load url into webview
            if(!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            mWebView.loadUrl(url);
        } else {
            // Restore web view state
            mWebView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pauses and resumes the WebView's own processing together with the fragment.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    private void setupWebView(View view) {
        // Enable zoom and JS in webview
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;

                // Back is consumed only when the page can go back: both down and up events return
                // true so the activity never sees that press, but navigation runs once, on the
                // down event. Otherwise false hands back to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mWebView.goBack();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Page navigation goes through ShopWebViewClient, which receives the activity.
        mWebView.setWebViewClient(new ShopWebViewClient(getActivity()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves history and page state for the restore branch in onViewCreated.
        mWebView.saveState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }
}
