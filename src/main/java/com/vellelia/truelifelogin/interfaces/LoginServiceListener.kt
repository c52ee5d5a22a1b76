/*
 * Callback contract through which the login service pushes each outcome back to the hosting
 * Activity. Most flows report through a success and failure pair, and a few one-off signals cover
 * revocation, cancellation and the app lookup. The tracking hooks carry Events and Screens objects
 * so the host can forward them to its own analytics.
 */
package com.vellelia.truelifelogin.interfaces

import com.vellelia.truelifelogin.models.Events
import com.vellelia.truelifelogin.models.Screens

/**
 * Implemented by the Activity that creates LoginService; LoginService picks it up only then.
 * Error strings are error objects as JSON text (UtilsSDK.getErrorObject).
 */
interface LoginServiceListener {
    fun onLoginSuccess(json: String?, expiresSecond: Int)
    fun onLoginError(error: String?)

    fun onGetInfoSuccess(json: String?, expiresSecond: Int)
    fun onGetInfoFailed(error: String?)

    fun onRefreshAccessToken(isSuccess: Boolean)
    fun onRefreshAccessTokenFailed(error: String?)

    fun onRevokeAlready()

    fun onMappingSuccess(msg: String?)
    fun onMappingFailed(msg: String?)
    fun onMappingAlready(msg: String?)

    /**
     * Register and forgot callbacks take non-null strings, unlike the nullable strings of the
     * other result callbacks.
     */
    fun onRegisterSuccess(loginCode: String, clientId: String)
    fun onRegisterError(error: String)
    fun onForgotSuccess(loginCode: String, clientId: String)
    fun onForgotError(error: String)

    fun onLogoutRespond(isSuccess: Boolean, msg: String?)

    fun onFindTrueIDApp(isFound: Boolean)

    fun onCanceled()

    /**
     * Events arrives non-null, but onReceivedScreen takes a nullable Screens, so implementations
     * must handle a null screen.
     */
    fun onReceivedEvent(events: Events)
    fun onReceivedScreen(screens: Screens?)
}
