/*
 * One-method callback whose Boolean carries the outcome of the action that just ended.
 */
package com.vellelia.truelifelogin.interfaces

/**
 * Told when a resume check, refresh or session clear has finished; false when it failed.
 */
interface ActionProcessListener {
    fun onFinish(isFinish: Boolean)
}
