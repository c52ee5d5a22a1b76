/*
 * Plain mutable holder filled from the analytics configuration. Both lists start empty, never
 * null.
 */
package com.vellelia.truelifelogin.utils

/**
 * One event of the analytics configuration: first reason/status code for success, second for
 * failure.
 */
class Actions {
    var category: String? = null
    var name: String? = null
    var arrayList_reason: ArrayList<String> = ArrayList()
    var arrayList_status_code: ArrayList<StatusCodes> = ArrayList()
}
