/*
 * get and both post forms build an OkHttp request and hand it to execute. execute runs the request
 * synchronously on the calling thread, so callers must stay off the main thread, where Android
 * forbids network calls. Each call makes its own client with the timeout from APIs.timeout and
 * turns the response into {code, data} through SDKJsonParser.
 */
package com.vellelia.truelifelogin.httpclient

import android.content.Context
import com.vellelia.truelifelogin.utils.APIs
import com.vellelia.truelifelogin.utils.Logcat
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Blocking HTTP calls of the SDK. Each answer is wrapped by SDKJsonParser as {code, data}; a
 * request that gets no answer returns an empty JSONObject.
 */
class SDKHttpClient(private val context: Context) {

    companion object {
        private val TAG = SDKHttpClient::class.java.simpleName
        private val FORM = MediaType.parse("application/x-www-form-urlencoded")
        private val JSON = MediaType.parse("application/json; charset=utf-8")
    }

    fun get(url: String?): JSONObject {
        // A null url returns an empty object without a request, the same result as a failed call.
        if (url == null) return JSONObject()
        return execute(Request.Builder().url(url).get(), url)
    }

    /**
     * Posts the encoded query as a form; an empty bearerToken sends no Authorization header.
     */
    fun post(url: String?, query: String?, bearerToken: String): JSONObject {
        // A null query posts an empty form body.
        return post(url, query ?: "", bearerToken, false)
    }

    fun post(url: String?, body: String, bearerToken: String, isJson: Boolean): JSONObject {
        if (url == null) return JSONObject()
        val builder = Request.Builder().url(url)
                .post(RequestBody.create(if (isJson) JSON else FORM, body))
        if (bearerToken.isNotEmpty()) builder.header("Authorization", "Bearer $bearerToken")
        return execute(builder, url)
    }

    private fun execute(builder: Request.Builder, url: String): JSONObject {
        // APIs.timeout comes from the remote config, in seconds
        val timeout = if (APIs.timeout > 0) APIs.timeout.toLong() else 30L
        val client = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build()
        return try {
            // use closes the response, and its body with it, whether parsing succeeds or throws.
            client.newCall(builder.build()).execute().use { response ->
                val body = response.body()?.string() ?: ""
                Logcat.d(TAG, "${response.code()} $url")
                // An empty body falls back to the status message, which SDKJsonParser files under
                // messages; a 401 with no body and message Unauthorized gives code 401, empty data
                // and messages Unauthorized.
                SDKJsonParser.parser(if (body.isEmpty()) response.message() else body, response.code())
            }
        } catch (e: IOException) {
            Logcat.e(TAG, "IOException : $e")
            // An IOException, such as a timeout or no connection, gives an empty object with no
            // code key at all.
            JSONObject()
        } catch (e: IllegalArgumentException) {
            Logcat.e(TAG, "Bad url : $url")
            JSONObject()
        }
    }
}
