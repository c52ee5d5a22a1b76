/*
 * Validates the stored JWT on a background thread. JWTUtilsSDK.check returns either the profile
 * JSON or an error code string. onPostExecute treats any result containing "sdk.error" as a
 * failure: it builds an error object from the code and maps three exact codes to JWTInvalidCase
 * values, with NONE for any other code. Any other result is passed to onSuccess as the profile.
 * Unlike the other tasks, this class extends AsyncTask directly, and the String arguments to
 * execute are ignored.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.constants.JWTInvalidCase
import com.vellelia.truelifelogin.internal.JWTUtilsSDK
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.UtilsSDK
import java.lang.ref.WeakReference

/**
 * Task validating JWT.
 *
 * - Get result json and profile from JWTUtilsSDK.check().
 * - Send event by listener to client and invalid case.

 * @see JWTUtilsSDK
 * @see JWTInvalidCase
 */
class TaskValidateJWT(context: Context)
    : AsyncTask<String, Void, String>() {

    companion object {
        private val TAG: String = TaskValidateJWT::class.java.simpleName
    }

    /**
     * Held weakly so a pending task does not keep an Activity alive; the application context is
     * held, which lives as long as the task.
     */
    private var mContext: WeakReference<Context>? = null
    private var callback: ValidateJWTListener? = null

    init {
        mContext = WeakReference(context.applicationContext)
    }

    interface ValidateJWTListener {
        fun onSuccess(jsonProfile: String?)

        fun onError(msgErr: String?, eCase: JWTInvalidCase)
    }

    fun setValidateJWTListener(callback: ValidateJWTListener): TaskValidateJWT {
        this.callback = callback
        return this
    }

    override fun doInBackground(vararg params: String): String {
        // If the reference is empty, this throws in the background thread and check is never
        // called.
        val context: Context = mContext?.get() ?: throw NullPointerException()
        return JWTUtilsSDK.check(context.applicationContext)
    }

    override fun onPostExecute(result: String) {
        super.onPostExecute(result)

        val context: Context = mContext?.get() ?: throw NullPointerException()

        try {
            // This is a substring test. For example, "sdk.error#486001" takes this branch, and so
            // does any text that merely contains "sdk.error".
            if (result.contains("sdk.error")) {
                // The error object is built once from the full result string before the code is
                // matched, so every error branch sends the same object.
                val errorJson = UtilsSDK.getErrorObjectFromCode(context.applicationContext, result)
                // Matching is by exact string. A code with extra text, such as a suffix after the
                // number, falls to the else branch with NONE.
                when (result) {
                    "sdk.error#480005" -> {
                        callback?.onError(
                                errorJson.toString(), JWTInvalidCase.DATE_TIME)
                        return
                    }

                    "sdk.error#486001" -> {
                        callback?.onError(
                                errorJson.toString(), JWTInvalidCase.EXPIRE)
                        return
                    }

                    "sdk.error#486009" -> {
                        callback?.onError(
                                errorJson.toString(), JWTInvalidCase.REVOKE)
                        return
                    }

                    else -> {
                        callback?.onError(errorJson.toString(), JWTInvalidCase.NONE)
                    }
                }
            } else {
                // The result here is the profile JSON exactly as check returned it.
                callback?.onSuccess(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logcat.e(TAG, "Exception : $e")

            callback?.onError(
                    UtilsSDK.getErrorObjectFromCode(
                            context.applicationContext,
                            "sdk.error#480001").toString(),
                    JWTInvalidCase.NONE)
        }
    }
}
