/*
 * Holds a process-wide flag showing whether a token refresh is running, which only this module can
 * change, plus fixed SDK version values.
 */
package com.vellelia.truelifelogin.authentication

object TrueIDSDK {
    var isTokenRefreshing = false
        private set

    fun onApplicationCreate() {
        isTokenRefreshing = false
    }

    internal fun startRefreshTokenTask() {
        isTokenRefreshing = true
    }

    internal fun finishRefreshTokenTask() {
        isTokenRefreshing = false
    }

    fun versionCode(): Int {
        return 443
    }

    fun versionName(): String {
        return "4.4.3"
    }

}
