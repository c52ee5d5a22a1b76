/*
 * Each constant's value is its name in lowercase, e.g. STAGING gives staging.
 */
package com.vellelia.truelifelogin.constants

/**
 * The value is the environment's key in the AAA_CONFIG configuration.
 */
enum class SDKEnvironment(val value: String) {
    ALPHA("alpha"),
    STAGING("staging"),
    PRODUCTION("production")
}
