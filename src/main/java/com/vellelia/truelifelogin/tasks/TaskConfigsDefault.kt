/*
 * Loads the bundle, URL and error configs on a background thread, then gives a new TrackingService
 * to the listener on the main thread. Apart from that service the task keeps no result. Set the
 * listener with the chaining setter before execute.
 */
package com.vellelia.truelifelogin.tasks

import android.content.Context
import android.os.AsyncTask
import com.vellelia.truelifelogin.utils.AAAFirebaseConfigs
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.TrackingService
import java.lang.ref.WeakReference

class TaskConfigsDefault(context: Context) : AsyncTask<Void, Void, Void>() {

    private var callback: OnLoadConfigs? = null
    private var mContext: WeakReference<Context>? = WeakReference(context.applicationContext)
    private var trackingService: TrackingService? = null

    fun setOnLoadConfigs(callback: OnLoadConfigs): TaskConfigsDefault {
        this.callback = callback
        return this
    }

    override fun doInBackground(vararg params: Void?): Void? {

        val context = mContext?.get()!!
        val applicationContext = context.applicationContext

        val pf = PreferencesTrueID(applicationContext)

        // These run in this order on the worker thread, and all come before the tracking service
        // is built.
        AAAFirebaseConfigs.loadBundle(applicationContext, pf)
        AAAFirebaseConfigs.loadUrlConfig(applicationContext, pf)
        AAAFirebaseConfigs.loadError(applicationContext)

        // Kept in a field so onPostExecute, on the main thread, can pass it on.
        trackingService = TrackingService(applicationContext, "https://sdk-tracking.example/AAA_GA.json")

        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        Logcat.i(TAG, "LoadConfigsDefault Success")
        // With no listener set, the tracking service is thrown away.
        callback?.onPostExecute(trackingService)
    }

    interface OnLoadConfigs {
        fun onPostExecute(trackingService: TrackingService?)
    }

    companion object {
        private val TAG = TaskConfigsDefault::class.java.simpleName
    }

}
