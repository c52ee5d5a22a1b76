/*
 * Holds one process-wide debug switch that Logcat reads before every write.
 */
package com.vellelia.truelifelogin.interfaces

interface BuildVariant {

    companion object {
        /**
         * Set by LoginService.setBuildConfig; turns the SDK's Logcat output on.
         */
        var DEBUG = false
    }
}
