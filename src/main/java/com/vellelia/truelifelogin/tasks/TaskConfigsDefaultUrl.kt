/*
 * Does the same loading as TaskConfigsDefault without the bundle, then picks a web entry URL by
 * name and appends the caller's query text. The URL is chosen in onPostExecute, so the APIs fields
 * are read only after loadUrlConfig has run in doInBackground. The listener gets both the tracking
 * service and the built URL.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.utils.AAAFirebaseConfigs
import com.vellelia.truelifelogin.utils.APIs
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.TrackingService
import java.lang.ref.WeakReference

class TaskConfigsDefaultUrl(context: Context, val urlName: String, val params: String) : AsyncTask<Void, Void, Void>() {

    private var callback: OnLoadConfigs? = null
    private var mContext: WeakReference<Context>? = WeakReference(context.applicationContext)
    private var trackingService: TrackingService? = null

    fun setOnLoadConfigs(callback: OnLoadConfigs): TaskConfigsDefaultUrl {
        this.callback = callback
        return this
    }

    /**
     * Here params is the vararg, which hides the constructor's query string. That string is used
     * only in onPostExecute.
     */
    override fun doInBackground(vararg params: Void?): Void? {

        val mContext = this.mContext?.get()!!
        val applicationContext = mContext.applicationContext

        val pf = PreferencesTrueID(applicationContext)

        AAAFirebaseConfigs.loadUrlConfig(applicationContext, pf)
        AAAFirebaseConfigs.loadError(applicationContext)

        trackingService = TrackingService(applicationContext, "https://sdk-tracking.example/AAA_GA.json")

        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)

        Logcat.i(TAG, "LoadConfigsWithUrl Success")

        // Names match without regard to case, so "SignIn" and "signin" both select
        // APIs.web_signin_url.
        val baseUrl = when {
            urlName.equals("signin", true) -> APIs.web_signin_url
            urlName.equals("signup", true) -> APIs.web_signup_url
            urlName.equals("verify", true) -> APIs.web_verify_thaiid_url
            urlName.equals("recovery", true) -> APIs.web_recovery_url
            else -> ""
        }
        // An unknown urlName gives an empty base, so finalUrl is params alone, for example
        // "?device=android&..." with no host. params is appended as is and should begin with '?',
        // as the APIServices strings do.
        val finalUrl = baseUrl + params

        callback?.onPostExecute(trackingService, finalUrl)
    }

    interface OnLoadConfigs {
        fun onPostExecute(trackingService: TrackingService?, finalUrl: String)
    }

    companion object {
        private val TAG = TaskConfigsDefaultUrl::class.java.simpleName
    }

}
