/*
 * Modal screen whose body is a single WebView with JavaScript and DOM storage enabled. An inner
 * WebViewClient forwards page-finished, request-intercept and URL-override callbacks to the
 * presenter. The older string-based and newer request-based overloads both feed the same presenter
 * methods, so the presenter sees a plain URL string either way. loadUrl only works after
 * doCreateBodyView has created the view.
 */
package com.wellero.trueir.presentation2.view.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyneno.android.tool.Log;
import com.wellero.trueir.presentation2.presenter.IWebViewPresenter;
import com.wellero.trueir.presentation2.view.IWebView;

public abstract class WebViewFragment<T extends IWebViewPresenter> extends ModalFragment<T> implements IWebView {

    private WebView mWebView;

    @Override
    protected View doCreateBodyView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.setBackgroundColor(Color.WHITE);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Routes WebView callbacks to the presenter through MyWebViewClient.
        mWebView.setWebViewClient(new MyWebViewClient());

        return mWebView;
    }

    protected WebView getWebView() {
        return mWebView;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getPresenter().onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A null response from the presenter lets the WebView load the resource itself;
            // otherwise its response is used.
            return getPresenter().shouldInterceptRequest(view, url);
        }

        @TargetApi(21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The runtime check keeps WebResourceRequest calls off older systems; the annotation
            // only silences the API-level lint check.
            if(Build.VERSION.SDK_INT >= 21) {
                return getPresenter().shouldInterceptRequest(view, request.getUrl().toString());
            } else
                return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("shouldOverrideUrlLoading1 = " + url);
            // Returning true tells the WebView not to load the URL itself, so the presenter
            // decides what each navigation does.
            return getPresenter().shouldOverrideUrlLoading(url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On versions below N the call falls back to the framework default instead of the
            // presenter.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.e("shouldOverrideUrlLoading2 = " + request.getUrl().toString());
                return getPresenter().shouldOverrideUrlLoading(request.getUrl().toString());
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        // Requires doCreateBodyView to have run, since mWebView is created there.
        mWebView.loadUrl(url);
    }
}
