/*
 * Wraps two background tasks behind one listener so callers end up with a usable client access
 * token or a clear failure. check() runs TaskValidateJWT and, on an EXPIRE result, passes straight
 * into fetch() with the stored client refresh token, so the listener then receives the refresh
 * outcome instead. fetch() runs TaskRefreshToken and, on success, reads the token from
 * PreferencesTrueID rather than receiving it from the task. Set the listener before calling either
 * method.
 */
package com.vellelia.truelifelogin.internal

import android.content.Context
import com.vellelia.truelifelogin.constants.JWTInvalidCase
import com.vellelia.truelifelogin.tasks.TaskRefreshToken
import com.vellelia.truelifelogin.tasks.TaskValidateJWT
import com.vellelia.truelifelogin.utils.PreferencesTrueID

/**
 * Makes sure the client access token is usable: check() validates it and refreshes it once when
 * expired; fetch() refreshes it. Success hands over the stored access token.
 */
class ValidateJwtToken(private val context: Context) {

    /**
     * Null until setValidateJwtTokenListener is called; every result goes through a safe call, so
     * with no listener the outcome is dropped.
     */
    private var callback: ValidateJwtTokenListener? = null

    interface ValidateJwtTokenListener {
        fun onSuccess(token: String?)
        fun onError(error: String?)
        fun onRevoke()
    }

    /**
     * Returns this so the listener can be chained straight into check() or fetch().
     */
    fun setValidateJwtTokenListener(callback: ValidateJwtTokenListener): ValidateJwtToken {
        this.callback = callback
        return this
    }

    fun check() {
        TaskValidateJWT(context).setValidateJWTListener(object : TaskValidateJWT.ValidateJWTListener {
            override fun onSuccess(jsonProfile: String?) {
                callback?.onSuccess(PreferencesTrueID(context).access_token_client)
            }

            override fun onError(msgErr: String?, eCase: JWTInvalidCase) {
                when (eCase) {
                    // Refreshes exactly once with isRoot false; the new token is not validated
                    // again, because fetch reports straight to the listener.
                    JWTInvalidCase.EXPIRE -> fetch(PreferencesTrueID(context).refresh_token_client, false)
                    // A revoked token skips the refresh and goes to onRevoke, not onError.
                    JWTInvalidCase.REVOKE -> callback?.onRevoke()
                    else -> callback?.onError(msgErr)
                }
            }
        }).execute()
    }

    fun fetch(refreshToken: String, isRoot: Boolean) {
        // The application context is handed to the task, while the success path below reads
        // preferences through the constructor's context.
        TaskRefreshToken(context.applicationContext, refreshToken, isRoot)
                .setOnTaskRefreshToken(object : TaskRefreshToken.RefreshListener {
                    override fun onSucceed() {
                        callback?.onSuccess(PreferencesTrueID(context).access_token_client)
                    }

                    override fun onFailed(error: String, isRevoke: Boolean) {
                        // A revoked refresh goes to onRevoke, which matches the REVOKE case of
                        // check(); every other failure passes its error text to onError.
                        if (isRevoke) callback?.onRevoke() else callback?.onError(error)
                    }
                }).taskExecute()
    }
}
