/*
 * Checks in two steps: first the active network from ConnectivityManager, then a real request to
 * APIs.url_google_204 with 5-second connect and read timeouts. Only an HTTP 204 counts as access.
 */
package com.vellelia.truelifelogin.httpclient

import android.content.Context
import android.net.ConnectivityManager
import com.vellelia.truelifelogin.utils.APIs
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

object Validate {

    /**
     * True when a network is connected and the 204 probe answers. Blocking: LoginService allows
     * network calls on its thread for this.
     */
    @JvmStatic
    fun hasInternetAccess(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = cm?.activeNetworkInfo
        // No active network, or one not yet connected, returns false without any request.
        if (info == null || !info.isConnected) return false
        val client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build()
        return try {
            // Any other status, e.g. 200 or 302, gives false; use closes the response either way.
            client.newCall(Request.Builder().url(APIs.url_google_204).build()).execute().use { it.code() == 204 }
        } catch (e: IOException) {
            // Only an IOException is mapped to false here.
            false
        }
    }
}
