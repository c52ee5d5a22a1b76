/*
 * Forwards tracking data to a LoginServiceListener. event looks up a named event and converts it
 * with UtilsSDK.getEvents. screen forwards screen data only once the analytics file exists. If
 * either constructor argument is null, the corresponding calls are dropped.
 */
package com.vellelia.truelifelogin.utils

import android.content.Context
import com.vellelia.truelifelogin.interfaces.LoginServiceListener

class AAATracking(private val trackingService: TrackingService?, private val listener: LoginServiceListener?) {
    companion object {
        private val TAG = AAATracking::class.java.simpleName
    }

    fun event(name: String, isSuccess: Boolean) {
        if (name.isEmpty()) return
        val action = trackingService?.getEvents(name)
        // A null service or an unknown name gives no action, so no event reaches the listener.
        if (action != null) {
            Logcat.i(TAG, "onTrackingEvent : $name")
            val events = UtilsSDK.getEvents(action, isSuccess)
            listener?.onReceivedEvent(events)
        }
    }

    fun screen(context: Context, name: String) {
        try {
            Logcat.i(TAG, "onTrackingScreens : $name")
            val isFilePresent = FileSecurity.isExists(context, "analytics")
            // Until loadGA has stored the analytics file, screens are logged but never forwarded.
            if (isFilePresent) {
                if (name.isEmpty()) return
                val screens = trackingService?.getScreens(name)
                // screens can be null when the service is null or finds nothing, and it is passed
                // on as it is.
                listener?.onReceivedScreen(screens)
            } else {
                Logcat.i(TAG, "onTrackingScreens isFilePresent is false")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
