/*
 * Sends the given binding IDs with the stored client access token and reports whether the server
 * answered status "ok". Call setBindingTrueMoneyListener, which chains, before execute, or the
 * result is dropped.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import org.json.JSONException
import org.json.JSONObject

class TaskBindingTrueMoney(context: Context,
                           private val bindingIDs: String) : BaseServiceTask(context) {

    private var callback: BindingTrueMoneyListener? = null

    fun setBindingTrueMoneyListener(callback: BindingTrueMoneyListener): TaskBindingTrueMoney {
        this.callback = callback
        return this
    }

    override fun setTag(): AsyncTask<Void, Void, JSONObject> {
        return this
    }

    override fun onBackground(context: Context): JSONObject {
        val pf = PreferencesTrueID(context)
        return SDKHttpServices(context).bindingTrueMoney(this.bindingIDs, pf.getAccess_token_client())
    }

    @Throws(JSONException::class)
    override fun onPostSuccess(context: Context, jsonObject: JSONObject) {
        // Any other status gives onSuccess(false). A missing status key throws, and
        // BaseServiceTask turns that into onError.
        val statusOK = jsonObject.getString("status") == "ok"
        callback?.onSuccess(statusOK)
    }

    override fun onPostError(message: String, isRevoke: Boolean) {
        // isRevoke is dropped, so listeners cannot tell a revoked session from other errors.
        callback?.onError(message)
    }

    interface BindingTrueMoneyListener {
        fun onError(msg: String)
        fun onSuccess(isOK: Boolean)
    }

}
