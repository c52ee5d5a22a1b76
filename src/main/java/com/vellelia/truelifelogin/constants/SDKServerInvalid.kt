/*
 * isRevoke checks a server code against every listed constant; a code that is not listed gives
 * false.
 */
package com.vellelia.truelifelogin.constants

/**
 * Server error codes after which the session can no longer be used.
 */
enum class SDKServerInvalid(val code: String) {
    REVOKE("486009");

    companion object {
        fun isRevoke(code: String): Boolean {
            // Plain string equality, so a code with surrounding spaces does not match.
            return values().any { it.code == code }
        }
    }
}
