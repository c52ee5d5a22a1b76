/*
 * Lists three session-clearing cases, LOGOUT, REVOKE and ERROR, carrying no data.
 */
package com.vellelia.truelifelogin.constants

enum class ClearSession {
    LOGOUT,
    REVOKE,
    ERROR
}
