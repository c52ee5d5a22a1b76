/*
 * Shows a web page in this fragment and requires an active mobile data connection before any of a
 * configured set of URLs may load. The presenter reads those URLs from IR_DB, loads the start URL
 * and checks each URL in both shouldOverrideUrlLoading and shouldInterceptRequest. Without mobile
 * data, a checked URL either reloads the refresh page after 250 ms or shows an error. Reaching a
 * success URL sets the activity result to RESULT_OK. mHandlerUrlList ties the two hooks together,
 * and the presenter listens for push clicks only while resumed.
 */
package com.wellero.trueir.presentation2.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.cyneno.android.tool.os.UIHandler;
import com.garvora.android.tool.logviewer.xlog.XLog;
import com.wellero.trueir.data.db.IR_DB;
import com.wellero.trueir.presentation2.presenter.WebViewPresenter;
import com.wellero.trueir.push.PushMessageManager;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivateBillShockFragment extends WebViewFragment<ActivateBillShockFragment.ActivateBillShockPresenter> {

    /**
     * Bundle key that createWith writes and the presenter constructor reads back as the start URL.
     */
    private static final String BILL_SHOCK_URL = "BILL_SHOCK_URL";

    /**
     * A bundle is always attached, so getArguments in the presenter is non-null for fragments
     * built here; an empty or null URL just leaves the key out, which sends the presenter to its
     * fallback pages.
     */
    public static ActivateBillShockFragment createWith(String billShockUrl) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(billShockUrl)) {
            bundle.putString(BILL_SHOCK_URL, billShockUrl);
        }
        ActivateBillShockFragment fragment = new ActivateBillShockFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter exists only after onPostCreateView has run, so the null check covers a
        // resume before any view was built.
        ActivateBillShockPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivateBillShockPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    /**
     * Sets the result but does not finish the activity; it runs again each time a success URL
     * passes the checks.
     */
    private void onActivateBillShockSuccess() {
        getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    protected ActivateBillShockPresenter initPresenter() {
        return new ActivateBillShockPresenter(this);
    }

    /**
     * An inner class, so it reaches the fragment's arguments, loadUrl and showError through
     * ActivateBillShockFragment.this; initPresenter passes that same fragment as the view.
     */
    public class ActivateBillShockPresenter extends WebViewPresenter<ActivateBillShockFragment>
        implements PushMessageManager.OnClickPushListener {
        // Config
        private String mConfirmUrl;
        private String mThankUrl;
        private String mYesButtonUrl;
        private String mRefreshButtonUrl;
        private String mPageRefreshUrl;
        private String mPageFinishUrl;
        /**
         * URLs that need mobile data; a URL must be in this list before either hook does anything.
         */
        private List<String> mCheckUrl;
        /**
         * For these URLs a missing connection reloads mPageRefreshUrl instead of showing an error;
         * the confirm and thanks URLs are not in it, so they get the error.
         */
        private List<String> mNewVersionCheckUrl;
        private List<String> mSuccessUrl;

        /**
         * URLs already checked by shouldOverrideUrlLoading; an ArrayList keeps duplicates, and
         * each remove takes out one occurrence.
         */
        private ArrayList<String> mHandlerUrlList = new ArrayList<>();
        private String mUrl;

        public ActivateBillShockPresenter(ActivateBillShockFragment view) {
            super(view);

            IR_DB ir_db = IR_DB.getInstance();
            mConfirmUrl = ir_db.getCreditLimitConfirmUrl();
            mThankUrl = ir_db.getCreditLimitThanksUrl();
            mYesButtonUrl = ir_db.getCreditLimitYesButtonUrl();
            mRefreshButtonUrl = ir_db.getCreditLimitRefreshButtonUrl();
            mPageRefreshUrl = ir_db.getCreditLimitRefreshUrl();
            mPageFinishUrl = ir_db.getCreditLimitFinishUrl();

            // contains uses equals, so a URL must match a configured string exactly, including
            // scheme and query.
            mCheckUrl = Arrays.asList(
                    mConfirmUrl,
                    mThankUrl,
                    mYesButtonUrl,
                    mRefreshButtonUrl,
                    mPageFinishUrl
            );
            mNewVersionCheckUrl = Arrays.asList(
                    mYesButtonUrl,
                    mRefreshButtonUrl,
                    mPageRefreshUrl,
                    mPageFinishUrl
            );
            mSuccessUrl = Arrays.asList(
                    mThankUrl,
                    mPageFinishUrl
            );

            mUrl = ActivateBillShockFragment.this.getArguments().getString(BILL_SHOCK_URL);
            XLog.e("ActivateBillShock", "url = " + mUrl);
            // The start URL falls back first to the redirect default page and then to a fixed
            // page, so loadUrl never gets an empty string.
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = IR_DB.getInstance().getRedirectDefaultPage();
            }
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = "http://www.google.com";
            }

            // Runs inside initPresenter, which BaseFragment calls after doCreateView, so the
            // WebView already exists here.
            ActivateBillShockFragment.this.loadUrl(mUrl);
        }

        @Override
        public void onResume() {
            super.onResume();
            PushMessageManager.getInstance().addOnClickPushListener(this);
        }

        @Override
        public void onPause() {
            // The listener is removed before super.onPause, so a push click during or after
            // pausing does not finish the activity.
            PushMessageManager.getInstance().removeOnClickPushListener(this);
            super.onPause();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        private boolean hasMobileConnection() {
            ConnectivityManager connectivityManager = (ConnectivityManager)ActivateBillShockFragment.this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // True only for a connected network whose type name is "MOBILE"; a Wi-Fi connection
            // gives false even when it has internet access.
            return networkInfo != null && networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isConnected();
        }

        /**
         * A small placeholder page is returned in place of the real response, so the blocked URL
         * is not fetched.
         */
        private WebResourceResponse fakeResponse() {
            return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("Please wait...".getBytes()));
        }

        private void alertMobileConnection() {
            showError("Please connect init mobile data");
        }

        /**
         * Schedules loadUrl 250 ms later through a UIHandler instead of calling it inside the
         * current callback.
         */
        private void postLoadUrl(final String url) {
            UIHandler uiHandler = new UIHandler();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivateBillShockFragment.this.loadUrl(url);
                }
            }, 250);
        }

        /**
         * Example: mRefreshButtonUrl with no mobile data posts a reload of mPageRefreshUrl and
         * returns true, which blocks the navigation. With mobile data it returns false, and the
         * URL stays in mHandlerUrlList for shouldInterceptRequest to skip.
         */
        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            if (mCheckUrl.contains(url)) {
                mHandlerUrlList.add(url);
                if (!hasMobileConnection()) {
                    if (mNewVersionCheckUrl.contains(url)) {
                        postLoadUrl(mPageRefreshUrl);
                    } else {
                        alertMobileConnection();
                    }

                    // The navigation is cancelled, so no request follows to use up this entry; it
                    // is removed here instead.
                    mHandlerUrlList.remove(url);
                    return true;
                }

                if (mSuccessUrl.contains(url)) {
                    onActivateBillShockSuccess();
                }
            }

            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (mCheckUrl.contains(url)) {
                // An entry means shouldOverrideUrlLoading already checked this URL, so one entry
                // is used up and the load goes ahead without checking again.
                if (mHandlerUrlList.contains(url)) {
                    mHandlerUrlList.remove(url);
                } else {
                    if (!hasMobileConnection()) {
                        if (mNewVersionCheckUrl.contains(url)) {
                            postLoadUrl(mPageRefreshUrl);
                        } else {
                            alertMobileConnection();
                            // After the error, the start page is reloaded so the WebView does not
                            // stay on the placeholder.
                            postLoadUrl(mUrl);
                        }

                        return fakeResponse();
                    }

                    if (mSuccessUrl.contains(url)) {
                        onActivateBillShockSuccess();
                    }
                }
            }

            // Null lets the WebView load the URL normally.
            return null;
        }

        @Override
        public boolean onPushClicked() {
            ActivateBillShockFragment.this.getActivity().finish();
            return false;
        }
    }
}
