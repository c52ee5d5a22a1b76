/*
 * shouldOverrideUrlLoading sorts each navigation three ways. A URL beginning with the stored
 * redirect URL is parsed, reported through onDataResult and not loaded. Any other link that is not
 * http(s) goes to UtilsSDK.openIntentActionView. Everything else loads in the WebView. Page start,
 * page finish and error callbacks pass to the listener unchanged.
 */
package com.vellelia.truelifelogin.dialogs

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.UtilsSDK
import org.json.JSONObject

/**
 * WebViewClient of the sign-in pages. The page answers by opening the client's redirect URL:
 * "?type=<result type>&data=<JSON>", or the plain OAuth "?code=...&state=..." (type
 * "code_success", data {state, code}). Other non-web links are opened outside the app.
 */
class WebClientVerification(private val activity: Activity, private val listener: OnVerificationClientListener) : WebViewClient() {

    companion object {
        private val TAG = WebClientVerification::class.java.simpleName
    }

    interface OnVerificationClientListener {
        fun onDataResult(data: String, type: String)
        fun onReceivedError(errorCode: Int, description: String, failingUrl: String)
        fun onPageStarted(url: String)
        fun onPageFinished(url: String)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A fresh PreferencesTrueID is read on every navigation, so a changed redirect URL applies
        // at once; trim drops stray spaces.
        val redirectUrl = PreferencesTrueID(activity).reDirectUrl.trim()
        // The emptiness check is needed because every URL starts with an empty string; without it,
        // every page would be captured.
        if (redirectUrl.isNotEmpty() && url.startsWith(redirectUrl)) {
            val uri = Uri.parse(url)
            val type = uri.getQueryParameter("type")
            if (type != null) {
                listener.onDataResult(uri.getQueryParameter("data") ?: "", type)
            } else {
                val data = JSONObject()
                // Every query parameter is copied as a string, so "?code=abc&state=xyz" gives data
                // {"code":"abc","state":"xyz"}; a repeated name keeps only its first value.
                for (name in uri.queryParameterNames) data.put(name, uri.getQueryParameter(name))
                listener.onDataResult(data.toString(), "code_success")
            }
            return true
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Logcat.i(TAG, "open outside : $url")
            try {
                UtilsSDK.openIntentActionView(activity, url)
            } catch (e: Exception) {
                Logcat.e(TAG, "Exception : $e")
            }
            // Returning true keeps the WebView from loading the link even when opening it outside
            // fails, which is only logged.
            return true
        }
        // False lets the WebView load http and https pages itself.
        return false
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        listener.onPageFinished(url)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        listener.onReceivedError(errorCode, description, failingUrl)
    }
}
