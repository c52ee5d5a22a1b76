/*
 * Signs in with a user name and password. SDKHttpServices performs the request in onBackground. On
 * success, the tokens in the response are stored in preferences and the raw JSON goes to the
 * listener. On failure, only the message is passed on, and the revoke flag is dropped.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.UtilsSDK
import org.json.JSONObject

class TaskLoginNative(context: Context, val user: String, val password: String) : BaseServiceTask(context) {
    private var callback: OnTaskLogin? = null

    interface OnTaskLogin {
        fun onSuccess(result: String)
        fun onFailed(error: String)
    }

    fun setOnTaskLogin(callback: OnTaskLogin): TaskLoginNative {
        this.callback = callback
        return this
    }

    override fun setTag(): AsyncTask<Void, Void, JSONObject> {
        return this
    }

    override fun onBackground(context: Context): JSONObject {
        return SDKHttpServices(context).loginFromNative(user, password, PreferencesTrueID(context))
    }

    override fun onPostSuccess(context: Context, jsonObject: JSONObject) {
        // The tokens are saved before the listener runs, so a listener that reads preferences
        // already sees the new tokens.
        UtilsSDK.setPreferenceToken(jsonObject, context)
        callback?.onSuccess(jsonObject.toString())
    }

    override fun onPostError(message: String, isRevoke: Boolean) {
        // OnTaskLogin.onFailed takes no revoke flag, so isRevoke is not passed on.
        callback?.onFailed(message)
    }
}
