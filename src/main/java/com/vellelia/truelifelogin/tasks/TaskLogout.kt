/*
 * Sends a logout request built from the tokens in the given preferences. There is no listener:
 * success is only logged and errors are ignored.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import org.json.JSONObject

class TaskLogout(context: Context, private val pref: PreferencesTrueID) : BaseServiceTask(context) {

    override fun setTag(): AsyncTask<Void, Void, JSONObject> {
        return this
    }

    override fun onBackground(context: Context): JSONObject {
        return SDKHttpServices(context).logout(pref)
    }

    override fun onPostSuccess(context: Context, jsonObject: JSONObject) {
        Logcat.i(TAG, "Client logout successfully.")
    }

    /**
     * A failed logout gives the caller no signal.
     */
    override fun onPostError(message: String, isRevoke: Boolean) {}
}
