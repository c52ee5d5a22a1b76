/*
 * Runs one HTTP call off the main thread and turns its JSON reply into a success or error
 * callback. Subclasses make the request in onBackground and receive onPostSuccess or onPostError
 * on the main thread, never the raw reply. Only the application context is held, weakly, so the
 * task does not keep an Activity alive.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.constants.SDKServerInvalid
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.UtilsSDK
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

abstract class BaseServiceTask(context: Context) : AsyncTask<Void, Void, JSONObject>() {

    private var mContext: WeakReference<Context>? = WeakReference(context.applicationContext)

    override fun onPreExecute() {
        super.onPreExecute()
        // TAG is a single value in the companion, so each task overwrites it when it starts, and
        // logs from tasks running at the same time use the latest tag.
        TAG = setTag().javaClass.simpleName
    }

    override fun doInBackground(vararg params: Void): JSONObject {
        val context = mContext?.get()!!.applicationContext
        return onBackground(context)
    }

    override fun onPostExecute(result: JSONObject) {
        super.onPostExecute(result)

        val context = mContext?.get()!!.applicationContext

        try {
            // An empty object maps to the generic sdk.error#480001.
            if (result.length() == 0) {
                val error = UtilsSDK.getErrorObjectFromCode(context, "sdk.error#480001").toString()
                onPostError(error, false)
            } else {
                // "data" is read before the code is checked, so a reply without it goes to the
                // catch block even when code is 200.
                val data = result.getJSONObject("data")
                if (result.getInt("code") == 200) {
                    onPostSuccess(context, data)
                } else {
                    // When data is empty the server's "messages" string is passed on unchanged
                    // instead of as an error object.
                    if (data.length() == 0) {
                        val messages = result.getString("messages")
                        onPostError(messages, false)
                    } else {
                        val err = data.getJSONObject("error")
                        // isRevoke is worked out only on this path, and every other error reports
                        // false.
                        val isRevoke = SDKServerInvalid.isRevoke(err.getString("code"))
                        val error = UtilsSDK.getErrorObject(context, err).toString()
                        onPostError(error, isRevoke)
                    }
                }
            }

        } catch (e: Exception) {
            // This also catches exceptions thrown by onPostSuccess, so a parse failure in a
            // subclass ends in onPostError with the generic code.
            e.printStackTrace()
            Logcat.e(TAG, "Exception : " + e)
            val error = UtilsSDK.getErrorObjectFromCode(context, "sdk.error#480001").toString()
            onPostError(error, false)
        }

    }

    companion object {
        var TAG = BaseServiceTask::class.java.simpleName
    }

    abstract fun onBackground(context: Context): JSONObject

    abstract fun setTag(): AsyncTask<Void, Void, JSONObject>

    @Throws(JSONException::class)
    abstract fun onPostSuccess(context: Context, jsonObject: JSONObject)

    abstract fun onPostError(message: String, isRevoke: Boolean)
}
