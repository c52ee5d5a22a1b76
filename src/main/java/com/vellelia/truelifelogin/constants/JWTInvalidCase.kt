/*
 * Plain enum of four JWT invalid-case constants, with no fields or methods.
 */
package com.vellelia.truelifelogin.constants

enum class JWTInvalidCase{
    NONE,
    EXPIRE,
    REVOKE,
    DATE_TIME
}
