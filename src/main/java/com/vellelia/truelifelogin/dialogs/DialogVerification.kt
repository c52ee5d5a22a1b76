/*
 * Hosts a full-screen WebView dialog that runs the sign-in, sign-up, recovery and verification web
 * pages and turns what those pages report into SDK callbacks. The init block fixes up openUrl if
 * needed and calls renderWebView. That method pulls code_verifier, state and auth_url out of the
 * URL, loads the page and installs WebClientVerification, which reports page events and results
 * back through the overridden listener methods. onDataResult sends each result down one path: a
 * token exchange task, a LoginServiceListener call, or an OnDialogVerification call, and most
 * paths end by dismissing. Call setOnDialogVerification right after construction, because every
 * listener call uses a safe call and is silently skipped while unset.
 */
package com.vellelia.truelifelogin.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.constants.MappingCase
import com.vellelia.truelifelogin.constants.SDKEnvironment
import com.vellelia.truelifelogin.interfaces.LoginServiceListener
import com.vellelia.truelifelogin.tasks.TaskExchangeAuthorization
import com.vellelia.truelifelogin.tasks.TaskGetTokenFromCode
import com.vellelia.truelifelogin.utils.AAATracking
import com.vellelia.truelifelogin.utils.APIs
import com.vellelia.truelifelogin.utils.Auth0
import com.vellelia.truelifelogin.utils.FileSecurity
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.TrackingService
import com.vellelia.truelifelogin.utils.UtilsSDK

import org.json.JSONException
import org.json.JSONObject

/**
 * Dialog that doubles as the WebClientVerification listener, so page events come straight back
 * into this instance.
 */
@SuppressLint("InlinedApi")
class DialogVerification(val activity: Activity, private val ga: TrackingService?, val pf: PreferencesTrueID, openUrl: String, funName: String) :
        Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar), WebClientVerification.OnVerificationClientListener {

    /**
     * URL of the previously finished page; checkBackStackPage compares it with the new URL and
     * then overwrites it.
     */
    private var onPage: String
    /**
     * Starts as the constructor value, and the delayed fallback in init may rewrite its base.
     */
    private var openUrl: String = ""
    private var serviceListener: LoginServiceListener? = null
    private var callback: OnDialogVerification? = null
    /**
     * Set in renderWebView from the parsed open URL; onDataResult relies on it (with !!) when a
     * code_success result arrives.
     */
    private var codeVerifier: String? = null
    /**
     * Expected state value; a code_success result whose state differs is rejected.
     */
    private var state: String? = null

    companion object {
        private val TAG = DialogVerification::class.java.simpleName
    }

    /**
     * Hooks the host implements for outcomes this dialog cannot finish by itself, such as fetching
     * user info or opening a policy page.
     */
    interface OnDialogVerification {
        fun getInfo(truemoney: String)

        fun checkAuth()

        fun gotoNative()

        fun gotoRefreshToken()

        fun openDialog(url: String)
    }

    /**
     * Both listeners stay null until this is called, and events arriving before then are dropped.
     */
    fun setOnDialogVerification(serviceListener: LoginServiceListener, callback: OnDialogVerification) {
        this.serviceListener = serviceListener
        this.callback = callback
    }

    init {
        this.openUrl = openUrl
        this.onPage = ""

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.webview_verification)

        /* Open URL has no base: fall back to the configured web URL after a delay */
        if (openUrl.startsWith("null")) {
            Handler().postDelayed({
                if (funName == "signin") {
                    val url = APIs.web_signin_url
                    if (url != null) {
                        this.openUrl = this.openUrl.replaceBefore('?', url)
                    }
                } else if (funName == "signup") {
                    val url = APIs.web_signup_url
                    if (url != null) {
                        this.openUrl = this.openUrl.replaceBefore('?', url)
                    }
                } else if (funName == "verify") {
                    val url = APIs.web_verify_thaiid_url
                    if (url != null) {
                        this.openUrl = this.openUrl.replaceBefore('?', url)
                    }
                } else if (funName == "recovery") {
                    val url = APIs.web_recovery_url
                    if (url != null) {
                        this.openUrl = this.openUrl.replaceBefore('?', url)
                    }
                }
                // The spinner is hidden before rendering; after that, onPageStarted and
                // onPageFinished drive it.
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
                renderWebView()
            }, 2000)
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        } else {
            renderWebView()
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun renderWebView() {
        if (openUrl.startsWith("null")) {
            Toast.makeText(activity, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show()
            this.dismiss()
        }

        this.findViewById<WebView>(R.id.webView).settings.also {
            it.javaScriptEnabled = true
            it.loadWithOverviewMode = true
            it.useWideViewPort = true
        }

        // Cancel (close button, OK on the error alert, or back with no history) only tracks and
        // notifies when the WebView has loaded a URL.
        this.setOnCancelListener { _ ->
            if (this.findViewById<WebView>(R.id.webView).url != null) {
                tagCancelPage(this.findViewById<WebView>(R.id.webView).url!!)
                serviceListener?.onCanceled()
                this.dismiss()
            }
        }

        /* Alpha or Staging */
        if (this.pf.environment == SDKEnvironment.ALPHA.value || this.pf.environment == SDKEnvironment.STAGING.value) {
            this.findViewById<TextView>(R.id.textEnvironment).text = pf.environment.uppercase()
        } else {
            this.findViewById<TextView>(R.id.textEnvironment).visibility = View.INVISIBLE
        }


        // The open URL carries the PKCE-style values; code_verifier and state are kept for the
        // later code_success check, and auth_url is what actually loads.
        val objUrl = Auth0.snipVerifierObject(openUrl)
        codeVerifier = objUrl.getString("code_verifier")
        state = objUrl.getString("state")
        /* url */
        val url = objUrl.getString("auth_url")
        this.findViewById<WebView>(R.id.webView).loadUrl(url)
        Logcat.i(TAG, "raw start : $url")
        this.findViewById<WebView>(R.id.webView).webViewClient = WebClientVerification(activity, this)


        /* Button */
        this.findViewById<Button>(R.id.btnClose).setOnClickListener { cancel() }
        // The back button reuses the hardware-back logic, passing a null event.
        this.findViewById<Button>(R.id.btnBack).setOnClickListener { this.onKeyDown(KeyEvent.KEYCODE_BACK, null) }


        // Seeds onPage so the first finished page can be compared against the starting URL.
        if (url != null) {
            this.onPage = url
        }
    }


    /**
     * Results from the web flow arrive here as a JSON payload plus a type string, and the type
     * picks the branch by substring.
     */
    override fun onDataResult(data: String, type: String) {
        try {
            Logcat.w(TAG, "data length : ${data.length}")
            Logcat.w(TAG, "type : $type")

            // Any payload not starting with "{" becomes an empty object, so the keyed branches
            // below find nothing; code_success then reports an error, and forgot or register does
            // nothing.
            val jsonObj = when {
                (data.isNotEmpty() && data.startsWith("{")) -> JSONObject(data)
                else -> JSONObject()
            }

            /* Has Error */
            if (jsonObj.has("error")) {
                /* Utils Error Object */
                val errorObject = UtilsSDK.getErrorObject(activity, jsonObj.getJSONObject("error"))
                Logcat.e(TAG, "JSON Error : $errorObject")
                this.dismiss()
            } else {

                // The end event is tracked before dispatch, so it is logged even if the later
                // exchange fails.
                tagEndPage(type)

                // Branches are checked in order and the first type substring that matches wins.
                when {
                    /* Authorization Code Success */
                    type.contains("code_success") -> {
                        if (jsonObj.has("state") && jsonObj.has("code")) {
                            val gotState: String = jsonObj.getString("state")
                            val gotCode: String = jsonObj.getString("code")

                            // The state echoed by the page must equal the one taken from the open
                            // URL; only then is the code exchanged for tokens together with the
                            // stored verifier.
                            if (gotState == state) {
                                exchangeAuthorization(codeVerifier!!, gotCode)
                            } else {
                                this.serviceListener?.onLoginError(UtilsSDK.getErrorObjectFromCode(context, "1400180").toString())
                                this.dismiss()
                            }

                        } else {
                            Logcat.e(TAG, "KeyJSON : onFailed Not have Key")
                            this.serviceListener?.onLoginError(UtilsSDK.getErrorObjectFromCode(context, "1400180").toString())
                            this.dismiss()
                        }
                    }

                    /* is Login Success */
                    type.contains("login_success") -> gettingInfo(jsonObj)

                    /* is Forgot or Register Success */
                    (type.contains("forgotpassword_success") || type.contains("register_success")) -> {
                        // Without login_code this branch does nothing and the dialog stays open. A
                        // missing client_id makes getString throw, and the catch below dismisses.
                        if (jsonObj.has("login_code")) {
                            val loginCode = jsonObj.getString("login_code")
                            val clientId = jsonObj.getString("client_id")
                            val isForgot = type.contains("forgotpassword_success")
                            val isAutoLogin = this.pf.isAutoLogin
                            // With auto-login the code is exchanged here for tokens. Without it,
                            // the raw code and client id go to the listener.
                            if (isAutoLogin) {
                                val truemoneyValue = checkObjTruemoney(jsonObj)
                                getResponseFromCode(loginCode, truemoneyValue, isForgot)
                            } else {
                                closeWeb(isForgot, loginCode, clientId)
                            }

                        }
                    }

                    /* Failed Mapping */
                    type.contains("mapping_failed") -> {
                        this.serviceListener?.onMappingFailed(MappingCase.FAILED.value)
                        this.dismiss()
                    }

                    /* Already Mapping */
                    type.contains("mapping_already") -> {
                        this.serviceListener?.onMappingAlready(MappingCase.ALREADY.value)
                        this.dismiss()
                    }

                    /* Success Mapping */
                    type.contains("mapping_success") -> {
                        callback?.gotoRefreshToken()
                        this.dismiss()
                    }

                    /* Policy */
                    type.contains("policy") -> {
                        // Policy and terms pages are handed to the host and the dialog stays open.
                        callback?.openDialog(APIs.policy_th_url)
                    }

                    /* Term of use */
                    type.contains("termofuse") -> {
                        callback?.openDialog(APIs.term_th_url)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Logcat.e(TAG, e.toString())
            this.dismiss()
        }

    }

    /**
     * Saves the tokens through UtilsSDK, passes the truemoney marker to the host, then closes.
     */
    private fun gettingInfo(jsonObj: JSONObject) {
        UtilsSDK.setPreferenceToken(jsonObj, activity)
        val truemoneyJson = checkObjTruemoney(jsonObj)
        callback?.getInfo(truemoneyJson)
        this.dismiss()
    }

    /* check Truemoney in jsonObj */
    private fun checkObjTruemoney(jsonObj: JSONObject): String {
        // Returns "register" only when that exact value is present; anything else, including a
        // missing key, yields "".
        return if (jsonObj.has("truemoney") && jsonObj.getString("truemoney") == "register") {
            jsonObj.getString("truemoney")
        } else {
            ""
        }
    }


    private fun closeWeb(isForgot: Boolean, loginCode: String, clientId: String) {
        if (isForgot) {
            // Only the forgot-password path clears the stored profile before notifying.
            clearProfileData()
            this.serviceListener?.onForgotSuccess(loginCode, clientId)
        } else {
            this.serviceListener?.onRegisterSuccess(loginCode, clientId)
        }
        this.dismiss()
    }

    private fun getResponseFromCode(loginCode: String, truemoneyValue: String, isForgot: Boolean) {
        val task = TaskGetTokenFromCode(this.context, loginCode)
        task.setOnGetToken(object : TaskGetTokenFromCode.OnGetToken {
            override fun onSuccess(jsonObj: JSONObject) {
                // The marker is written into the token JSON because gettingInfo reads it back out
                // through checkObjTruemoney.
                jsonObj.put("truemoney", truemoneyValue)
                gettingInfo(jsonObj)
            }

            override fun onError(msg: String) {
                if (isForgot) {
                    this@DialogVerification.serviceListener?.onForgotError(msg)
                } else {
                    this@DialogVerification.serviceListener?.onRegisterError(msg)
                }
                this@DialogVerification.dismiss()
            }
        })
        task.execute()
    }



    /* Check Error Network */
    override fun onReceivedError(errorCode: Int, description: String, failingUrl: String) {
        // Timeout and connect failures hand off to the host's native flow. Any other error shows a
        // blocking alert whose OK cancels the dialog, which runs the cancel listener.
        when (errorCode) {
            // -8 timeout, -6 connect failure
            -8, -6 -> gotoNative(description)
            else -> notResponse(description)
        }
    }

    override fun onPageStarted(url: String) {
        this.showProgress()
    }


    /* On Page Finish */
    override fun onPageFinished(url: String) {

        // Screen tracking happens only when a TrackingService was supplied.
        ga?.let {
            AAATracking(it, serviceListener).screen(activity, it.TrackingScreensURL(url))
        }

        this.hideProgress()
        // Order matters: checkBackStackPage still needs the previous onPage value, and it replaces
        // it only at its end.
        this.tagStartPage(url)
        this.checkBackStackPage(url)
        this.isShowingClose(url)


        // Any finished URL containing "logout" closes the dialog and reports logout success.
        if (url.contains("logout")) {
            /* Logout Success */
            this.dismiss()
            this.serviceListener?.onLogoutRespond(true, "true")
            AAATracking(ga, serviceListener).event("Logout", true)
        }
    }


    private fun gotoNative(msg: String) {
        Logcat.e(TAG, "error message : $msg")
        this.callback?.gotoNative()
        this.dismiss()
    }

    private fun notResponse(msg: String) {
        Logcat.e(TAG, "not response error : $msg")
        AlertDialog.Builder(this.activity)
                .setMessage("Service is not response.\nPlease try again")
                .setPositiveButton("OK") { _, _ ->
                    /* Dismiss Dialog */
                    this.cancel()
                }
                .setCancelable(false)
                .create()
                .show()
    }



    /* Show Progress Bar */
    private fun showProgress() {
        this.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    /* Hide Progress Bar */
    private fun hideProgress() {
        this.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Hides the close button on any URL containing "success?" and shows it on every other page.
     */
    private fun isShowingClose(currentUrl: String) {
        /* Check Success URL */
        if (currentUrl.contains("success?")) {
            this.findViewById<Button>(R.id.btnClose).visibility = View.INVISIBLE
        } else {
            this.findViewById<Button>(R.id.btnClose).visibility = View.VISIBLE
        }
    }


    private fun checkBackStackPage(currentUrl: String) {
        // Back is shown only for these page transitions. Example: the previous page contained
        // "signin" and the current one contains "recovery", so the back button appears; on any
        // other pair it is hidden.
        if ((this.onPage.contains("signin") && currentUrl.contains("recovery")) ||
                (this.onPage.contains("recovery") && currentUrl.contains("recovery/otp")) ||
                (this.onPage.contains("recovery/otp") && currentUrl.contains("recovery")) ||
                (this.onPage.contains("signup") && currentUrl.contains("signup/otp"))
        ) {
            this.findViewById<Button>(R.id.btnBack).visibility = View.VISIBLE
        } else {
            this.findViewById<Button>(R.id.btnBack).visibility = View.INVISIBLE
        }

        onPage = currentUrl
    }

    private fun clearProfileData() {
        // Skips the delete once the hosting activity is finishing.
        if (activity.isFinishing) return
        FileSecurity.delete(activity, "profile")

    }


    /* Handle Back Button ! */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Hardware back is consumed only when the WebView has history. It steps back when the back
        // button is visible and cancels the dialog otherwise; without history, Dialog's default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.findViewById<WebView>(R.id.webView).canGoBack()) {
            if (this.findViewById<Button>(R.id.btnBack).visibility == View.VISIBLE) {
                this.findViewById<WebView>(R.id.webView).goBack()
            } else {
                cancel()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /* Tracking Page Start */
    private fun tagStartPage(url: String) {
        // Start events require a "?" after the page name, so only URLs carrying a query string are
        // tagged; cancel events below match the bare name.
        when {
            url.contains("signin?") -> AAATracking(ga, serviceListener).event("Login_Start", false)
            url.contains("signup?") -> AAATracking(ga, serviceListener).event("Signup_Start", false)
            url.contains("recovery?") -> AAATracking(ga, serviceListener).event("Forgot_Start", false)
            url.contains("mapping?") -> AAATracking(ga, serviceListener).event("Verify_Start", false)
        }
    }

    /* Tracking Page Cancel */
    private fun tagCancelPage(url: String) {
        when {
            url.contains("signin") -> AAATracking(ga, serviceListener).event("Login_Cancel", false)
            url.contains("signup") -> AAATracking(ga, serviceListener).event("Signup_Cancel", false)
            url.contains("recovery") -> AAATracking(ga, serviceListener).event("Forgot_Cancel", false)
            url.contains("mapping") -> AAATracking(ga, serviceListener).event("Verify_Cancel", false)
        }
    }

    /* Tracking Page End */
    private fun tagEndPage(url: String) {
        // Receives the result type rather than a URL, and matches the same success substrings as
        // onDataResult.
        when {
            url.contains("login_success") -> AAATracking(ga, serviceListener).event("Login_End", true)
            url.contains("register_success") -> AAATracking(ga, serviceListener).event("Signup_End", true)
            url.contains("forgotpassword_success") -> AAATracking(ga, serviceListener).event("Forgot_End", true)
            url.contains("mapping_success") -> AAATracking(ga, serviceListener).event("Verify_End", true)
        }


    }


    /**
     * Exchanges the authorization code and verifier through TaskExchangeAuthorization. Success
     * reuses gettingInfo; failure closes the dialog and reports a login error.
     */
    private fun exchangeAuthorization(codeVerifier: String, code: String) {
        val task = TaskExchangeAuthorization(this.context, codeVerifier, code)
        task.setExchangeListener(object : TaskExchangeAuthorization.ExchangeListener {
            override fun onSucceed(jsonObject: JSONObject) {
                gettingInfo(jsonObject)
            }

            override fun onFailed(error: String) {
                this@DialogVerification.dismiss()
                Logcat.e(TAG, "TaskExchangeAuthorization : onFailed $error")
                this@DialogVerification.serviceListener?.onLoginError(error)
            }
        })
        task.execute()
    }
}
