/*
 * Resolves every login-screen text once, at construction, and picks the English or Thai resource
 * for each string through text().
 */
package com.vellelia.truelifelogin.utils

import android.content.Context
import com.vellelia.truelifelogin.R

/**
 * Texts of the native login screen in the SDK language: English for "en", Thai otherwise.
 */
class LanguageConfig(context: Context, language: String) {

    /**
     * Exact, case-sensitive match: "EN", "en-US" or an empty language all select Thai.
     */
    private val isEn = language == "en"

    /**
     * Kotlin runs property initialisers in declaration order, so isEn must stay declared above
     * these fields. If it were moved below them, it would still be false when they read it, and
     * every text would come out Thai.
     */
    val error_user: String = text(context, R.string.sdk_error_user_en, R.string.sdk_error_user_th)
    val error_pass: String = text(context, R.string.sdk_error_pass_en, R.string.sdk_error_pass_th)
    val error_wrong_user: String = text(context, R.string.sdk_error_wrong_user_en, R.string.sdk_error_wrong_user_th)
    val error_server_wrong_id_1: String = text(context, R.string.sdk_error_server_wrong_id_1_en, R.string.sdk_error_server_wrong_id_1_th)
    val error_server_wrong_id_2: String = text(context, R.string.sdk_error_server_wrong_id_2_en, R.string.sdk_error_server_wrong_id_2_th)
    val error_server_wrong_id_3: String = text(context, R.string.sdk_error_server_wrong_id_3_en, R.string.sdk_error_server_wrong_id_3_th)
    val error_server_wrong_id_4: String = text(context, R.string.sdk_error_server_wrong_id_4_en, R.string.sdk_error_server_wrong_id_4_th)

    /**
     * Takes the context as a parameter because the constructor's context is not kept as a
     * property.
     */
    private fun text(context: Context, en: Int, th: Int): String {
        return context.getString(if (isEn) en else th)
    }
}
