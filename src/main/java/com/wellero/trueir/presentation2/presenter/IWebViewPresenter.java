/*
 * Lets a WebViewFragment's WebViewClient consult its presenter for each URL, to serve a
 * replacement response or take over navigation, and report finished pages; title and lifecycle
 * calls come from ITitlePresenter.
 */
package com.wellero.trueir.presentation2.presenter;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Presenter of a WebViewFragment; its WebViewClient hands page events and URL decisions here.
 */
public interface IWebViewPresenter extends ITitlePresenter {

    /**
     * Called once the page at url has finished loading.
     */
    void onPageFinished(WebView view, String url);

    /**
     * A response to serve instead of loading url, or null to load it normally.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    /**
     * True when the presenter handled url, so the WebView does not load it.
     */
    boolean shouldOverrideUrlLoading(String url);
}
