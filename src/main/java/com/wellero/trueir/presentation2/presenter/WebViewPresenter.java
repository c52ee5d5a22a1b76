/*
 * Default IWebViewPresenter for any IWebView: it keeps TitlePresenter's title and lifecycle
 * handling and answers every WebView hook with no action. A subclass overrides only the hooks it
 * needs.
 */
package com.wellero.trueir.presentation2.presenter;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.wellero.trueir.presentation2.presenter.impl.TitlePresenter;
import com.wellero.trueir.presentation2.view.IWebView;

/**
 * Lets every page load as the WebView would on its own; subclasses override the URLs they watch.
 */
public class WebViewPresenter<T extends IWebView> extends TitlePresenter<T> implements IWebViewPresenter {

    public WebViewPresenter(T view) {
        super(view);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Null lets the WebView fetch the resource itself.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // False lets the WebView follow the link itself.
        return false;
    }
}
