/*
 * Mutable code and message pair; both stay null until filled.
 */
package com.vellelia.truelifelogin.utils

class StatusCodes {
    var code: String? = null
    var msg: String? = null
}
