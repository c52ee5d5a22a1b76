/*
 * Reports a verification outcome: access token on success, error text otherwise.
 */
package com.vellelia.truelifelogin.interfaces

interface VerifyListener {
    fun onVerifySuccess(accessToken: String?)
    fun onVerifyFailed(error: String?)
}
