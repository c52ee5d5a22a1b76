/*
 * Fetches three remote JSON documents (URL config, error codes, analytics) and keeps a local copy
 * of each through FileSecurity under the names configs, errors and analytics. Only the URL config
 * is parsed. jsonBinding picks the object for the current environment, copies its values into the
 * static fields of APIs, then passes three of them to UtilsSDK.bindPrefsFireBase. When a fetch
 * returns a code other than 200, an existing stored copy is used; if there is none, the bundled
 * asset is used and stored.
 */
package com.vellelia.truelifelogin.utils

import android.content.Context
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class AAAFirebaseConfigs {

    companion object {
        private val TAG = AAAFirebaseConfigs::class.java.simpleName

        @JvmStatic
        fun loadUrlConfig(context: Context, pf: PreferencesTrueID) {
            // The environment name selects the top-level object of the config JSON. It is read
            // once, so every fallback path binds the same key.
            val env = pf.environment
            val obj = SDKHttpServices(context).loadFireBase("https://sdk-config.example/AAA_CONFIG.json")
            try {
                // A missing code key, or a missing or non-object data key, throws JSONException
                // and sends control to the catch block.
                if (obj.getInt("code") == 200) {
                    val response = obj.getJSONObject("data").toString()
                    jsonBinding(context, response, env)
                    // The cache is written after binding, so it holds exactly the data that was
                    // applied. A later non-200 fetch rebinds from this copy.
                    FileSecurity.write(context, "configs", response)
                } else {
                    // Fall back to the cached copy, then to the bundled asset
                    if (FileSecurity.isExists(context, "configs")) {
                        val json = FileSecurity.read(context, "configs")
                        jsonBinding(context, json, env)
                    } else {
                        Logcat.w(TAG, "(Configs) Can't load from firebase, auto using embed file.")
                        val json = FileSecurity.readAssets(context, "configs")
                        jsonBinding(context, json, env)
                        // Storing the asset means the next non-200 fetch finds a cached copy.
                        FileSecurity.write(context, "configs", json)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // Unlike the non-200 branch, this path ignores any cached copy and overwrites it
                // with the bundled asset.
                val json = FileSecurity.readAssets(context, "configs")
                jsonBinding(context, json, env)
                FileSecurity.write(context, "configs", json)
            }
        }

        @JvmStatic
        fun loadError(context: Context) {
            val obj = SDKHttpServices(context).loadFireBase("https://sdk-config.example/AAA_ERROR_CODE.json")
            try {
                if (obj.getInt("code") == 200) {
                    val response = obj.getJSONObject("data").toString()
                    FileSecurity.write(context, "errors", response)
                } else {
                    // On a non-200 fetch an existing errors copy is left untouched, so an earlier
                    // successful download is kept in place of the asset.
                    if (!FileSecurity.isExists(context, "errors")) {
                        Logcat.w(TAG, "(Errors) Can't load from firebase, auto using embed file.")
                        val json = FileSecurity.readAssets(context, "errors")
                        FileSecurity.write(context, "errors", json)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // A JSON failure always replaces the stored copy with the asset, even when an
                // earlier download exists.
                val json = FileSecurity.readAssets(context, "errors")
                FileSecurity.write(context, "errors", json)
            }
        }

        @JvmStatic
        fun loadGA(context: Context) {
            val obj = SDKHttpServices(context).loadFireBase("https://sdk-config.example/AAA_GA.json")
            try {
                if (obj.getInt("code") == 200) {
                    val response = obj.getJSONObject("data").toString()
                    // AAATracking.screen checks for this analytics file before it forwards
                    // screens.
                    FileSecurity.write(context, "analytics", response)
                } else {
                    if (!FileSecurity.isExists(context, "analytics")) {
                        Logcat.w(TAG, "(GAs) Can't load from firebase, auto using embed file.")
                        val json = FileSecurity.readAssets(context, "analytics")
                        FileSecurity.write(context, "analytics", json)
                    }
                }
            } catch (e: JSONException) {
                // On a JSON failure the analytics copy is left as it was. If it never existed,
                // AAATracking.screen keeps reporting it as absent.
                e.printStackTrace()
            }
        }

        /**
         * Binds the bundled config asset into APIs with the Bundle log label. It neither fetches
         * nor writes the cache.
         */
        fun loadBundle(context: Context, pf: PreferencesTrueID) {
            // No bundled config asset: nothing to bind, the config comes from the server
            val json = try { FileSecurity.readAssets(context, "configs") } catch (e: IOException) { return }
            jsonBinding(context, json, pf.environment, "Bundle")
        }

        /**
         * The log line is labelled Fetch even when the JSON came from the cache or the asset.
         */
        private fun jsonBinding(context: Context, strJson: String, environment: String) {
            jsonBinding(context, strJson, environment, "Fetch")
        }

        // Copies the URL settings of the given environment into APIs
        private fun jsonBinding(context: Context, strJson: String, environment: String, from: String) {
            try {
                Logcat.w(TAG, "($from) Load URLs configs in environment : $environment")
                // Invalid JSON, or a missing environment object, throws before any APIs field
                // changes.
                val response = JSONObject(strJson)
                // Fields are assigned in order. If a later key is missing, the exception leaves
                // the earlier fields updated, keeps the previous values for the rest, and skips
                // bindPrefsFireBase.
                APIs.web_signin_url = response.getJSONObject(environment).getString("web_signin_url")
                APIs.web_signup_url = response.getJSONObject(environment).getString("web_signup_url")
                APIs.web_verify_thaiid_url = response.getJSONObject(environment).getString("web_verify_thaiid_url")
                APIs.jwk_url = response.getJSONObject(environment).getString("jwk_url")
                APIs.web_recovery_url = response.getJSONObject(environment).getString("web_recovery_url")
                APIs.api_get_token_url = response.getJSONObject(environment).getString("api_get_token_url")
                APIs.api_get_user_info_url = response.getJSONObject(environment).getString("api_get_user_info_url")
                APIs.policy_th_url = response.getJSONObject(environment).getString("policy_th_url")
                APIs.policy_en_url = response.getJSONObject(environment).getString("policy_en_url")
                APIs.term_th_url = response.getJSONObject(environment).getString("term_th_url")
                APIs.term_en_url = response.getJSONObject(environment).getString("term_en_url")
                // Some JSON keys differ from their fields: api_revoke_url goes to revoke_url,
                // server_datetime to api_server_time, and ntp_android to api_server_ntp.
                APIs.revoke_url = response.getJSONObject(environment).getString("api_revoke_url")
                APIs.timeout = response.getJSONObject(environment).getInt("timeout")
                APIs.time_refresh_token = response.getJSONObject(environment).getInt("time_refresh_token")
                APIs.api_get_root_token_credential = response.getJSONObject(environment).getString("api_get_root_token_credential")
                APIs.kid_android = response.getJSONObject(environment).getString("kid_android")
                APIs.default_scope = response.getJSONObject(environment).getString("default_scope")
                APIs.api_auth_qrcode = response.getJSONObject(environment).getString("api_auth_qrcode")
                APIs.api_server_time = response.getJSONObject(environment).getString("server_datetime")
                APIs.tmn_binding_url = response.getJSONObject(environment).getString("tmn_binding_url")
                APIs.api_server_ntp = response.getJSONObject(environment).getString("ntp_android")
                // This line is reached only when every key above was present.
                UtilsSDK.bindPrefsFireBase(context, APIs.jwk_url, APIs.kid_android,APIs.api_get_token_url)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
