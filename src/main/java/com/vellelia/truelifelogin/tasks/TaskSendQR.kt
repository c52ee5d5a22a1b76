/*
 * Posts scanned QR data to the server and reports only whether this worked. The response body and
 * the revoke flag are not passed to the listener.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import org.json.JSONObject

class TaskSendQR(context: Context, private val qrData: String) : BaseServiceTask(context) {
    private var callback: QRSendingListener? = null

    interface QRSendingListener {
        fun onSucceed()
        fun onFailed(error: String)
    }

    /**
     * Returns this so the call can be chained. Without a listener, the outcome is silently
     * dropped.
     */
    fun setQRSendingListener(callback: QRSendingListener): TaskSendQR {
        this.callback = callback
        return this
    }

    override fun setTag(): AsyncTask<Void, Void, JSONObject> {
        return this
    }

    override fun onBackground(context: Context): JSONObject {
        return SDKHttpServices(context).sendQRData(qrData)
    }

    override fun onPostSuccess(context: Context, jsonObject: JSONObject) {
        callback?.onSucceed()
    }

    override fun onPostError(message: String, isRevoke: Boolean) {
        callback?.onFailed(message)
    }
}
