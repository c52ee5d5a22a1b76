package com.vellelia.truelifelogin.models

/**
 * Tracking screen name, as listed under "Screens" in the analytics configuration.
 */
class Screens(val name: String)
