/*
 * Title-bar view that can also load a page from a URL string.
 */
package com.wellero.trueir.presentation2.view;

public interface IWebView extends ITitleView {

    void loadUrl(String url);
}
