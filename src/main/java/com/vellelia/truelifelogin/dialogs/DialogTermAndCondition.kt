/*
 * Builds a full-screen dialog in the init block from the webview_verification layout, hiding its
 * back button and environment text. The WebView runs JavaScript and hides the progress bar when a
 * page finishes, and the close button only dismisses. Every view lookup is null-safe, so a layout
 * missing one of these ids still builds.
 */
package com.vellelia.truelifelogin.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.interfaces.LoginServiceListener
import com.vellelia.truelifelogin.utils.PreferencesTrueID

/**
 * Shows the terms of use or the privacy policy page over the sign-in dialog; closing it goes back
 * to sign-in.
 */
@SuppressLint("SetJavaScriptEnabled")
class DialogTermAndCondition(activity: Activity, url: String?, pf: PreferencesTrueID) :
        Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar) {

    private var serviceListener: LoginServiceListener? = null

    fun setOnDialogTermAndCondition(serviceListener: LoginServiceListener?) {
        this.serviceListener = serviceListener
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.webview_verification)

        findViewById<View>(R.id.btnBack)?.visibility = View.INVISIBLE
        findViewById<View>(R.id.textEnvironment)?.visibility = View.INVISIBLE
        findViewById<Button>(R.id.btnClose)?.setOnClickListener { dismiss() }

        val webView = findViewById<WebView>(R.id.webView)
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
            }
        }
        // A null url loads nothing, so onPageFinished never runs and the progress bar keeps
        // whatever state the layout gives it.
        if (url != null) webView?.loadUrl(url)
    }
}
