/*
 * Exchanges a refresh token for new tokens, and a process-wide flag in TrueIDSDK allows only one
 * refresh at a time. taskExecute checks the flag, marks a refresh as started and then runs the
 * task. Each result path calls finishRefreshTokenTask after notifying the listener, which clears
 * the guard. On success the new tokens are saved and the cached "profile" file is deleted.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.authentication.TrueIDSDK
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import com.vellelia.truelifelogin.utils.FileSecurity
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.UtilsSDK
import org.json.JSONObject

class TaskRefreshToken(
        context: Context,
        private val refreshToken: String,
        private val isRoot: Boolean) : BaseServiceTask(context) {
    private var callback: RefreshListener? = null

    interface RefreshListener {
        fun onSucceed()
        fun onFailed(error: String, isRevoke: Boolean)
    }

    fun setOnTaskRefreshToken(callback: RefreshListener): TaskRefreshToken {
        this.callback = callback
        return this
    }

    override fun setTag(): AsyncTask<Void, Void, JSONObject> {
        return this
    }

    override fun onBackground(context: Context): JSONObject {
        return SDKHttpServices(context)
                .postRefreshToken(refreshToken, isRoot)
    }

    override fun onPostSuccess(context: Context, jsonObject: JSONObject) {
        UtilsSDK.setPreferenceToken(jsonObject, context)
        // The file is deleted so that TaskInfoServer fetches the profile from the server next time
        // instead of serving the old cached copy.
        FileSecurity.delete(context, "profile")

        callback?.onSucceed()
        // The guard is released only after the listener returns. A refresh started from inside
        // onSucceed or onFailed is therefore still blocked as a duplicate.
        TrueIDSDK.finishRefreshTokenTask()
    }

    override fun onPostError(message: String, isRevoke: Boolean) {
        callback?.onFailed(message, isRevoke)
        TrueIDSDK.finishRefreshTokenTask()
    }

    /**
     * Start the task through this method and not through execute(), because calling execute()
     * directly skips the single-refresh guard.
     */
    fun taskExecute() {
        // Only one refresh token task may run at a time
        if (TrueIDSDK.isTokenRefreshing) {
            Logcat.w(TAG, "Blocking duplicate calling refresh token in single task.")
            // A blocked call returns without invoking its listener, so the second caller receives
            // no result.
            return
        }
        TrueIDSDK.startRefreshTokenTask()
        Logcat.d(TAG, "Start task refresh token.")
        execute()
    }
}
