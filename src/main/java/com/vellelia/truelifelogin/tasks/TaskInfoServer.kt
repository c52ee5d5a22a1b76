/*
 * Loads the user profile as JSON and hands it to a listener together with the token lifetime held
 * in preferences. onBackground reads the profile from the local file "profile" when one exists,
 * and otherwise requests it from the server. onPostSuccess saves a server response to that file,
 * so later runs skip the network. TaskRefreshToken deletes the same file after a refresh, so the
 * next run fetches the profile again. Errors reach onFailed with the revoke flag.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import com.vellelia.truelifelogin.httpclient.SDKJsonParser
import com.vellelia.truelifelogin.utils.FileSecurity
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import org.json.JSONObject
import java.net.HttpURLConnection

class TaskInfoServer(context: Context) : BaseServiceTask(context) {
    /**
     * This name must match the file that TaskRefreshToken deletes, or a refresh would leave a
     * stale cached profile behind.
     */
    private val fileName: String = "profile"
    private var callback: OnTaskInfoServer? = null

    interface OnTaskInfoServer {
        fun onSuccess(result: String, expire: Int)
        fun onFailed(error: String, isInvalid: Boolean)
    }

    /**
     * Returns this so the call can be chained. Set the callback before the task runs, because
     * without it the results are dropped.
     */
    fun setOnTaskInfoServer(callback: OnTaskInfoServer): TaskInfoServer {
        this.callback = callback
        return this
    }

    override fun setTag(): AsyncTask<Void, Void, JSONObject> {
        return this
    }

    override fun onBackground(context: Context): JSONObject {
        return if (FileSecurity.isExists(context, fileName)) {
            val s = FileSecurity.read(context, fileName)
            // The cached text is parsed as if the server had answered HTTP 200, so it follows the
            // same success path as a fresh response.
            SDKJsonParser.parser(s, HttpURLConnection.HTTP_OK)
        } else {
            SDKHttpServices(context).getProfileServer(PreferencesTrueID(context))
        }
    }

    override fun onPostSuccess(context: Context, jsonObject: JSONObject) {
        // The file is written only when none exists, so a profile read from the cache is never
        // written back.
        if (!FileSecurity.isExists(context, fileName)) {
            FileSecurity.write(context, fileName, jsonObject.toString())
        }

        // The expiry is read from preferences when the result is delivered, not from the profile
        // JSON.
        callback?.onSuccess(jsonObject.toString(),
                PreferencesTrueID(context).token_expires_second)
    }

    override fun onPostError(message: String, isRevoke: Boolean) {
        callback?.onFailed(message, isRevoke)
    }
}
