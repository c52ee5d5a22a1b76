/*
 * Trades a verifier and an authorization code for the server's reply and passes its data object to
 * the listener. Unlike the other tasks' setters, setExchangeListener returns Unit, so it cannot be
 * chained into execute.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import org.json.JSONObject

class TaskExchangeAuthorization(context: Context,
                                private val verifier: String,
                                private val code: String) : BaseServiceTask(context) {

    private var callback: ExchangeListener? = null

    /**
     * Call this before execute, or both outcomes are dropped without notice.
     */
    fun setExchangeListener(callback: ExchangeListener) {
        this.callback = callback
    }

    override fun setTag(): AsyncTask<Void, Void, JSONObject> {
        return this
    }

    override fun onBackground(context: Context): JSONObject {
        return SDKHttpServices(context).exchangeAuthorization(this.verifier, this.code)
    }

    override fun onPostSuccess(context: Context, jsonObject: JSONObject) {
        // Gets the "data" object picked out by BaseServiceTask, not the whole reply.
        callback?.onSucceed(jsonObject)
    }

    override fun onPostError(message: String, isRevoke: Boolean) {
        callback?.onFailed(message)
    }

    interface ExchangeListener {
        fun onSucceed(jsonObject: JSONObject)
        fun onFailed(error: String)
    }
}
