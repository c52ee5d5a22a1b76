/*
 * Builds form-encoded request bodies for the login, token, profile and QR endpoints, posts them
 * through a new SDKHttpClient on every call and returns the JSONObject that client yields. Most
 * methods read client and device values (client id, device id and model, location, IP address,
 * scope) from the pf field, which is created once from the context; logout and getProfileServer
 * read a PreferencesTrueID passed in instead, and loginFromNative mixes the two. Endpoint URLs
 * come from the static APIs object. Two separate time sources are offered: getServerTime asks an
 * HTTP endpoint, and serverTimeNTP queries an NTP server directly.
 */
package com.vellelia.truelifelogin.httpclient

import android.content.Context
import android.net.Uri
import android.os.StrictMode
import com.vellelia.truelifelogin.utils.APIs
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.UtilsSDK
import java.io.IOException
import java.net.InetAddress
import org.apache.commons.net.ntp.NTPUDPClient
import org.json.JSONException
import org.json.JSONObject

class SDKHttpServices(private val context: Context) {

    private var pf: PreferencesTrueID = PreferencesTrueID(context)

    /**
     * Refresh-token grant; the stored scope is added only when isRoot is true, so a non-root
     * refresh sends no scope at all.
     */
    fun postRefreshToken(refreshToken: String, isRoot: Boolean): JSONObject {

        val builder = Uri.Builder()
        builder.appendQueryParameter("client_id", pf.client_id)
        builder.appendQueryParameter("grant_type", "refresh_token")
        builder.appendQueryParameter("refresh_token", refreshToken)
        builder.appendQueryParameter("device_id", pf.android_id)
        builder.appendQueryParameter("device_model", pf.android_model)
        builder.appendQueryParameter("latlong", pf.location)
        builder.appendQueryParameter("ip_address", pf.ip_address)
        if (isRoot) builder.appendQueryParameter("scope", pf.scope)
        // Uri.Builder percent-encodes each appended value, and encodedQuery is the joined
        // "a=1&b=2" text without a leading "?", which is what post receives.
        val query = builder.build().encodedQuery
        val bearerToken = ""
        // A URL set at runtime on APIs takes precedence; the value kept in preferences is used
        // only when it is null.
        val url = if (APIs.api_get_token_url != null) APIs.api_get_token_url!! else pf.apiGetTokenUrl
        return SDKHttpClient(context).post(url, query, bearerToken)
    }

    /**
     * QR-code grant that reuses the refresh token stored in preferences rather than taking one as
     * a parameter.
     */
    fun sendQRData(qrData: String): JSONObject {
        val builder = Uri.Builder()
        builder.appendQueryParameter("client_id", pf.client_id)
        builder.appendQueryParameter("grant_type", "qr_code")
        builder.appendQueryParameter("scope", pf.scope)
        builder.appendQueryParameter("device_id", pf.android_id)
        builder.appendQueryParameter("device_model", pf.android_model)
        builder.appendQueryParameter("latlong", pf.location)
        builder.appendQueryParameter("ip_address", pf.ip_address)
        builder.appendQueryParameter("refresh_token", pf.refresh_token_client)
        builder.appendQueryParameter("qr_data", qrData)
        val query = builder.build().encodedQuery
        val bearerToken = ""
        return SDKHttpClient(context).post(APIs.api_auth_qrcode, query, bearerToken)
    }

    @Throws(JSONException::class)
    @Synchronized
    fun getServerTime(): Long {
        val data = SDKHttpClient(context).get(APIs.api_server_time)
        val date = data.getJSONObject("data")
        val code = data.getInt("code")
        var timestamp = 0L
        if (code == 200) {
            timestamp = if (date.has("date")) {
                date.getLong("date")
            } else {
                0L
            }
        }
        return timestamp
    }

    @Throws(IOException::class)
    fun serverTimeNTP(): Long {
        // Falls back to APIs.external_ntp_google when no NTP host is configured.
        val serverNTP = if (APIs.api_server_ntp != null) APIs.api_server_ntp!! else APIs.external_ntp_google
        // permitAll lets the blocking DNS lookup and UDP request run on the calling thread even if
        // it is the main thread; the relaxed policy stays set on that thread after this method
        // returns.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        val client = NTPUDPClient()
        // The same timeout as SDKHttpClient (APIs.timeout, in seconds): an unanswered request ends
        // in an IOException instead of blocking.
        client.defaultTimeout = (if (APIs.timeout > 0) APIs.timeout else 30) * 1000
        val inetAddress = InetAddress.getByName(serverNTP)
        val timeInfo = client.getTime(inetAddress)
        // transmitTimeStamp.time is milliseconds since the epoch; it is cut to whole seconds, e.g.
        // 123456789 ms gives 123456. Any null along the chain yields 0.
        val date = timeInfo?.message?.transmitTimeStamp?.time
        return if (date != null) date / 1000 else 0L
    }

    /**
     * Exchanges a login code for a root token; APIs.api_get_token_url is passed as is, without the
     * preferences fallback used by postRefreshToken.
     */
    fun tokenFromCode(loginCode: String): JSONObject {
        val builder = Uri.Builder()
        builder.appendQueryParameter("login_code", loginCode)
        builder.appendQueryParameter("root_token", "1")
        builder.appendQueryParameter("scope", pf.scope)
        val query = builder.build().encodedQuery
        return SDKHttpClient(context).post(APIs.api_get_token_url, query, "")
    }

    /**
     * Uses the caller's preferences for both the body and the bearer token; the !! throws
     * NullPointerException when no access token is stored.
     */
    fun logout(pref: PreferencesTrueID): JSONObject {
        val builder = Uri.Builder()
        builder.appendQueryParameter("ip_address", pref.ip_address)
        builder.appendQueryParameter("client_id", pref.client_id)
        builder.appendQueryParameter("device_model", pref.android_model)
        builder.appendQueryParameter("latlong", pref.location)
        val query = builder.build().encodedQuery
        return SDKHttpClient(context).post(APIs.revoke_url, query, pref.access_token_client!!)
    }

    fun getProfileServer(pref: PreferencesTrueID): JSONObject {
        val builder = Uri.Builder()
        builder.appendQueryParameter("ip_address", pref.ip_address)
        builder.appendQueryParameter("latlong", pref.location)
        val query = builder.build().encodedQuery
        // Same bearer-token rule as logout: a null stored access token throws before any request
        // is made.
        return SDKHttpClient(context).post(APIs.api_get_user_info_url, query, pref.access_token_client!!)
    }

    fun loadFireBase(urlFireBase: String): JSONObject {
        return SDKHttpClient(context).get(urlFireBase)
    }

    /**
     * Resource-owner password grant; only client_id comes from pref, all other stored values come
     * from pf.
     */
    fun loginFromNative(user: String, pass: String , pref: PreferencesTrueID): JSONObject {
        val builder = Uri.Builder()
        builder.appendQueryParameter("username", user)
        // The password goes through UtilsSDK.encode first and is then percent-encoded again by the
        // builder.
        builder.appendQueryParameter("password", UtilsSDK.encode(pass))
        builder.appendQueryParameter("client_id", pref.client_id)
        builder.appendQueryParameter("grant_type", "password")
        builder.appendQueryParameter("scope", pf.scope)
        builder.appendQueryParameter("state", "1")
        builder.appendQueryParameter("extras", "android")
        builder.appendQueryParameter("device_id", pf.android_id)
        builder.appendQueryParameter("device_model", pf.android_model)
        builder.appendQueryParameter("latlong", pf.location)
        builder.appendQueryParameter("root_token", "1")
        builder.appendQueryParameter("ip_address", pf.ip_address)
        val query = builder.build().encodedQuery
        return SDKHttpClient(context).post(APIs.api_get_token_url, query, "")
    }

    /**
     * Authorization-code exchange carrying the verifier that pairs with the challenge sent when
     * the code was requested; redirect_uri must match the stored redirect URL.
     */
    fun exchangeAuthorization(verifier: String, code: String): JSONObject {
        val builder = Uri.Builder()
        builder.appendQueryParameter("code", code)
        builder.appendQueryParameter("grant_type", "authorization_code")
        builder.appendQueryParameter("client_id", pf.client_id)
        builder.appendQueryParameter("device_id", pf.android_id)
        builder.appendQueryParameter("device_model", pf.android_model)
        builder.appendQueryParameter("latlong", pf.location)
        builder.appendQueryParameter("ip_address", pf.ip_address)
        builder.appendQueryParameter("code_verifier", verifier)
        builder.appendQueryParameter("root_token", "1")
        builder.appendQueryParameter("redirect_uri", pf.reDirectUrl)
        val query = builder.build().encodedQuery
        return SDKHttpClient(context).post(APIs.api_get_token_url, query, "")
    }

    /**
     * The only call here that sends a JSON body instead of a form query, with the caller's access
     * token and the extra true argument to post.
     */
    fun bindingTrueMoney(ids: String, accessToken: String): JSONObject {
        val bindingJson = JSONObject()
        bindingJson.put("binding_ids", ids)
        bindingJson.put("device_id", pf.android_id)
        return SDKHttpClient(context).post(APIs.tmn_binding_url, bindingJson.toString(), accessToken, true)
    }

}
