/*
 * Web page screen whose presenter loads the URL from the "url" argument, or a fixed fallback
 * address, and sets the host activity's result to OK each time a page finishes loading.
 */
package com.wellero.trueir.presentation2.view.fragment;

import android.app.Activity;
import android.webkit.WebView;

import com.wellero.trueir.presentation2.presenter.WebViewPresenter;

public class UnlockCreditLimitFragment extends WebViewFragment<UnlockCreditLimitFragment.UnLockCreditLimitPresenter> {
    @Override
    protected UnLockCreditLimitPresenter initPresenter() {
        return new UnLockCreditLimitPresenter(this);
    }

    /**
     * Inner, non-static class so it can reach the fragment's arguments and loadUrl.
     */
    class UnLockCreditLimitPresenter extends WebViewPresenter<UnlockCreditLimitFragment>{
        public UnLockCreditLimitPresenter(UnlockCreditLimitFragment unlockCreditLimitFragment) {
            super(unlockCreditLimitFragment);
            String url = getArguments() != null ? getArguments().getString("url") : null;
            // Loading starts in the presenter constructor, so the fragment's web view must already
            // exist when initPresenter runs.
            UnlockCreditLimitFragment.this.loadUrl(url != null ? url : "http://www.google.com");
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Runs on every finished page load, including later navigations, and each time it
            // marks the activity result OK.
            getView().unlockSuccess();
        }
    }

    private void unlockSuccess() {
        getActivity().setResult(Activity.RESULT_OK);
    }


}
