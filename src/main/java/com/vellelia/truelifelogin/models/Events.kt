package com.vellelia.truelifelogin.models

/**
 * Tracking event; label is the reason or "code,msg" chosen for success or failure.
 */
class Events(val category: String?, val name: String?, val label: String)
