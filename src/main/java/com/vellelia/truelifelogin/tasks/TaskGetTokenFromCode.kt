/*
 * Exchanges a login code for a token reply and gives the listener its data object. Set the
 * listener with the chaining setter, then call execute.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import org.json.JSONException
import org.json.JSONObject

class TaskGetTokenFromCode(context: Context,
                           private val loginCode: String) : BaseServiceTask(context) {

    private var callback: OnGetToken? = null

    fun setOnGetToken(callback: OnGetToken): TaskGetTokenFromCode {
        this.callback = callback
        return this
    }

    override fun setTag(): AsyncTask<Void, Void, JSONObject> {
        return this
    }

    override fun onBackground(context: Context): JSONObject {
        // Runs on the worker thread. The returned object needs "code" and "data" for
        // BaseServiceTask to treat it as a success.
        return SDKHttpServices(context).tokenFromCode(this.loginCode)
    }

    @Throws(JSONException::class)
    override fun onPostSuccess(context: Context, jsonObject: JSONObject) {
        // A JSONException thrown by the listener's onSuccess is caught in BaseServiceTask and
        // becomes onError with the generic error.
        callback?.onSuccess(jsonObject)
    }

    override fun onPostError(message: String, isRevoke: Boolean) {
        // Only the message reaches the listener, and the revoke flag is ignored.
        callback?.onError(message)
    }

    interface OnGetToken {
        @Throws(JSONException::class)
        fun onSuccess(jsonObj: JSONObject)
        fun onError(msg: String)
    }

}
