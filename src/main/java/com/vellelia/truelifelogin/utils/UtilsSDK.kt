/*
 * Gathers the static helpers the login SDK uses around a session. It stores tokens from a
 * create-session response in PreferencesTrueID and mirrors them to a shared token file, clears
 * that state again on logout, and turns error codes into error JSON. It also chooses analytics
 * events, checks permissions, reads device identity and time, and opens outside intents and
 * dialogs. Token state moves between PreferencesTrueID and the files handled by FileSDK and
 * FileSecurity: setPreferenceToken fills preferences and then creates the file, and clearSession
 * empties both.
 */
package com.vellelia.truelifelogin.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.Toast

import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.httpclient.SDKHttpServices
import com.vellelia.truelifelogin.internal.JWTUtilsSDK
import com.vellelia.truelifelogin.models.Events

import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UtilsSDK {

    companion object {

        private val TAG = UtilsSDK::class.java.simpleName

        /**
         * expires_in, access_token and refresh_token are required: if any is missing, a
         * JSONException is logged and nothing is written to preferences or the file.
         */
        @JvmStatic
        fun setPreferenceToken(jsonObj: JSONObject, context: Context) {
            Logcat.d(TAG, "Set preference after create session.")
            try {
                val pf = PreferencesTrueID(context)
                val expires_in = jsonObj.getInt("expires_in")
                // Root tokens are optional in the response; when they are absent, the values
                // already in preferences are written back unchanged.
                val root_access_token = if (jsonObj.has("root_access_token"))
                    jsonObj.getString("root_access_token")
                else
                    pf.access_token_root
                val root_refresh_token = if (jsonObj.has("root_refresh_token"))
                    jsonObj.getString("root_refresh_token")
                else
                    pf.refresh_token_root
                val access_token = jsonObj.getString("access_token")
                val refresh_token = jsonObj.getString("refresh_token")

                // Root tokens stored in the shared token file take precedence
                var new_root_access_token = root_access_token
                var new_root_refresh_token = root_refresh_token
                val fileToken = FileSDK.getFileToken(context)

                // When the app has write permission and the shared file exists, its root tokens
                // override both the response and preferences. The file must hold both keys, or the
                // JSONException skips every write below.
                if (isWriteExternalPermission(context) && fileToken.exists()) {
                    val fileObject = JSONObject(FileSDK.readFile(context, fileToken))

                    new_root_access_token = fileObject.getString("root_access_token")
                    new_root_refresh_token = fileObject.getString("root_refresh_token")
                }

                // Preferences are filled before setExpTime reads pf.access_token_client and before
                // createFileToken runs, so both see the new session.
                pf.access_token_root = new_root_access_token
                pf.refresh_token_root = new_root_refresh_token
                pf.access_token_client = access_token
                pf.refresh_token_client = refresh_token
                pf.token_expires_second = expires_in
                setExpTime(pf.access_token_client, pf)
                createFileToken(context)

            } catch (e: JSONException) {
                e.printStackTrace()
                Logcat.e(TAG, e.toString())
            }

        }

        /**
         * Decodes the JWT body of the client access token and stores JWTUtilsSDK.getExpTime(exp)
         * as cache_timestamp. Without an exp claim, the old timestamp stays. A body that is not
         * JSON throws into setPreferenceToken's catch after the tokens are already saved.
         */
        private fun setExpTime(accessTokenClient: String, pf: PreferencesTrueID) {
            val body = JWTUtilsSDK.getBody(accessTokenClient)
            val obj = JSONObject(body)
            if (obj.has("exp")) {
                pf.cache_timestamp = JWTUtilsSDK.getExpTime(obj.getLong("exp"))
            }
        }

        /**
         * Does nothing when isSelf is set. It only writes the file when it is absent, so an
         * existing token file is never overwritten here.
         */
        private fun createFileToken(context: Context) {

            if (PreferencesTrueID(context).isSelf) return

            val file = FileSDK.getFileToken(context)
            if (!file.exists()) FileSDK.writeFileToken(context, file)
        }


        /**
         * Launches nothing: it returns true when the package manager can build a launch intent for
         * the package, which means the package is installed and has a launcher entry.
         */
        @JvmStatic
        fun launchApplication(context: Context, packageName: String): Boolean {
            return context.packageManager.getLaunchIntentForPackage(packageName) != null
        }

        /**
         * Returns true only when the package is launchable and its versionCode is at least 240000.
         * getPackageInfo can still throw NameNotFoundException, which is declared for callers.
         */
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun isTrueIDv4(context: Context): Boolean {
            val isInstalledTrueID = launchApplication(context, "com.vellelia.trueidapp")
            if (!isInstalledTrueID) {
                return false
            }
            val pInfo = context.packageManager.getPackageInfo("com.vellelia.trueidapp", 0)
            val versionCode = pInfo.versionCode
            Logcat.w(TAG, "trueId is version " + versionCode)
            if (versionCode >= 240000) {
                return true
            }
            return false
        }

        @JvmStatic
        fun openApplicationByScheme(
            activity: Activity,
            schemeSDK: String
        ) {
            val uri = "trueid://?referral=" + schemeSDK
            val openApp = Intent(Intent.ACTION_VIEW)
            openApp.data = Uri.parse(uri)
            openApp.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            activity.startActivity(openApp)
        }

        /**
         * The language check ignores case, so "EN" and "en" both get the English text and any
         * other value gets the second message. A null activity shows nothing.
         */
        @JvmStatic
        fun openToastInternet(activity: Activity?, language: String) {
            val strInternetProblem = if (language.equals("en", ignoreCase = true))
                "Something went wrong, Internet connection problem."
            else
                "พบปัญหาในการเชื่อมต่ออินเตอร์เน็ต"
            if (activity != null) {
                Toast.makeText(activity, strInternetProblem, Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Returns at once for a null activity. OK dismisses the dialog and then opens uriString
         * through openIntentActionView; Cancel only dismisses it.
         */
        @JvmStatic
        fun openStoreDialog(activity: Activity?, uriString: String) {

            if (activity == null) return;

            val message = activity.getString(R.string.trueid_install_app)
            val alertDialog =
                AlertDialog.Builder(
                    activity
                )
            alertDialog.setMessage(message)
            alertDialog.setNegativeButton(
                activity.getString(android.R.string.cancel),
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                })
            alertDialog.setPositiveButton(
                activity.getString(android.R.string.ok),
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    openIntentActionView(activity, uriString)
                })
            alertDialog.show()
        }

        /**
         * Opens any URI with ACTION_VIEW and no transition animation; it throws
         * ActivityNotFoundException when nothing can handle the URI.
         */
        @JvmStatic
        fun openIntentActionView(activity: Activity, uriString: String) {
            val openApp = Intent(Intent.ACTION_VIEW)
            openApp.data = Uri.parse(uriString)
            openApp.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            activity.startActivity(openApp)
        }


        /**
         * For example, "login#1001" becomes {"code":"1001"} before the lookup. A string without
         * '#' is kept whole, because substringAfter returns the original string when the delimiter
         * is missing.
         */
        @JvmStatic
        fun getErrorObjectFromCode(context: Context, errorCode: String): JSONObject {
            return getErrorObject(
                context,
                getErrorCode(
                    errorCode
                )
            )
        }

        @JvmStatic
        fun getErrorCode(error: String): JSONObject {

            // The object holds only "code", so if no stored description matches, parsingRawData
            // takes its fallback branch.
            val jsonObject = JSONObject()
            jsonObject.put("code", error.substringAfter("#"))
            return jsonObject
        }

        /**
         * The lookup order is: with no "errors" secure file, build from the raw data; otherwise
         * read that file, merge the local_error asset entries in, and return the entry keyed by
         * code. Any exception along the way also falls back to the raw data.
         */
        @JvmStatic
        fun getErrorObject(context: Context, dataError: JSONObject): JSONObject {

            try {
                if (!FileSecurity.isExists(context, "errors")) {
                    return parsingRawData(dataError)
                }
                val code = dataError.getString("code")
                val descObject = JSONObject(FileSecurity.read(context, "errors"))
                insertSDKError(context, descObject)
                if (descObject.has(code)) {
                    return descObject.getJSONObject(code)
                } else {
                    return parsingRawData(dataError)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return parsingRawData(dataError)
        }

        /**
         * Mutates and returns the same object it is given. Each asset entry is keyed by its
         * service_code, so an asset entry replaces a file entry with the same code. An empty array
         * leaves the object unchanged.
         */
        private fun insertSDKError(context: Context, errorObject: JSONObject): JSONObject {

            val sdkError = FileSDK.readJsonAssets(context, "local_error")
            val jsonArray = JSONArray(sdkError)

            for (i in 0..(jsonArray.length() - 1)) {

                val obj = jsonArray.getJSONObject(i)
                errorObject.put(obj.getString("service_code"), obj)
            }
            return errorObject
        }

        /**
         * The SSO-shaped result needs code, message and messages.en/th in dataError; any missing
         * key switches to the generic fallback. "code" is read in both branches, so without it the
         * fallback also throws out of this method.
         */
        private fun parsingRawData(dataError: JSONObject): JSONObject {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("service", "SSO")
                jsonObject.put("service_code", dataError.get("code"))
                jsonObject.put("message_default", dataError.get("message"))
                val obj_jsonObject = dataError.getJSONObject("messages")
                jsonObject.put("message_en", obj_jsonObject.get("en"))
                jsonObject.put("message_th", obj_jsonObject.get("th"))
                return jsonObject
            } catch (e: JSONException) {
                Logcat.e(TAG, e.toString())
                val jsonObject = JSONObject()
                jsonObject.put("service", "True SDK")
                jsonObject.put("service_code", dataError.get("code"))
                jsonObject.put("message_default", "Something error, please try again.")
                return jsonObject
            }
        }

        fun getEvents(objAction: Actions, isSuccess: Boolean): Events {


            val category = objAction.category
            val name = objAction.name
            val arrayList_reason = objAction.arrayList_reason
            val arrayList_status_code = objAction.arrayList_status_code

            try {
                if (arrayList_reason.size != 0 && arrayList_status_code.size == 0)
                {
                    if (arrayList_reason.size > 1)
                    {
                        if (isSuccess)
                            return Events(category,name,objAction.arrayList_reason.get(0))
                        else
                            return Events(category,name,objAction.arrayList_reason.get(1))
                    }
                    else
                        return Events(category,name,objAction.arrayList_reason.get(0))
                }
                else if (arrayList_reason.size == 0 && arrayList_status_code.size != 0)
                {
                    if (arrayList_status_code.size > 1) {
                        if (isSuccess)
                            return  Events(category,name,
                                    objAction.arrayList_status_code.get(0).code +
                                    "," + objAction.arrayList_status_code.get(0).msg)
                        else
                            return  Events(category,name,
                                    objAction.arrayList_status_code.get(1).code +
                                    "," + objAction.arrayList_status_code.get(1).msg)
                    }
                    else
                        return  Events(category,name,
                                objAction.arrayList_status_code.get(0).code +
                                "," + objAction.arrayList_status_code.get(0).msg)
                }
            }
            catch (ex : Exception)
            {
                ex.printStackTrace()
            }
            return Events(category,name,"")
        }

        /**
         * On API 21 and newer, removeAllCookies(null) clears cookies asynchronously with no
         * completion callback. Older versions remove all and session cookies between startSync and
         * stopSync, then call sync to persist the change.
         */
        @JvmStatic
        fun clearCookie(context: Context) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context)
                CookieManager.getInstance().removeAllCookies(null)
            } else {
                val cookieSyncManager = CookieSyncManager.createInstance(context)
                cookieSyncManager.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncManager.stopSync()
                cookieSyncManager.sync()
            }
        }

        /**
         * The permission is read before anything is cleared. The token preferences become empty
         * strings, and the "profile" secure file is always deleted.
         */
        @JvmStatic
        fun clearSession(context: Context) {

            clearCookie(context)

            val isExternalPermission = isWriteExternalPermission(context)
            val pf = PreferencesTrueID(context)
            pf.refresh_token_client = ""
            pf.refresh_token_root = ""
            pf.access_token_client = ""
            pf.access_token_root = ""
            pf.root_refresh_token = ""

            FileSecurity.delete(context, "profile")

            // The shared token file is removed only for apps that are not isSelf and have write
            // permission, which matches the condition under which createFileToken made it.
            if (!pf.isSelf) {
                if (isExternalPermission) FileSDK.deleteFile(FileSDK.getFileToken(context))
            }
        }

        /**
         * Reads AUTO_TIME from Settings.Global on API 17 and newer and from Settings.System before
         * that. A missing setting defaults to 0, which counts as manual time.
         */
        @Suppress("DEPRECATION")
        @SuppressLint("ObsoleteSdkInt")
        private fun isAutoDateTime(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
            } else {
                Settings.System.getInt(context.contentResolver, Settings.System.AUTO_TIME, 0) == 1
            }
        }

        /**
         * Returns epoch seconds, with 0 meaning no usable time. With automatic time, it returns
         * local time. With manual time, the first call only sets alertDateTime and returns 0.
         * Later calls ask serverTimeNTP and accept it when the server is less than 6 hours ahead
         * of local time. For example, a server 10000 s ahead gives a 2-hour difference and returns
         * server time; a server 8 hours behind gives -8, which also passes. Nothing here resets
         * alertDateTime.
         */
        @JvmStatic
        fun getBestCurrentTime(context: Context?): Long {

            if (context == null) return 0L

            val pf = PreferencesTrueID(context)
            try {

                val localTime = System.currentTimeMillis() / 1000

                return if (isAutoDateTime(context)) {
                    Logcat.d(TAG, "Local Time : $localTime")
                    localTime
                } else {
                    if (!pf.alertDateTime) {
                        Logcat.d(TAG, "Alert Time")
                        pf.alertDateTime = true
                        return 0L
                    } else {
                        val serverTime = SDKHttpServices(context).serverTimeNTP()
                        Logcat.d(TAG, "Server Time : $serverTime")
                        // Converts both times to milliseconds so TimeUnit can report whole hours;
                        // the conversion truncates toward zero.
                        val diff = serverTime * 1000 - localTime * 1000
                        val diffHr = TimeUnit.MILLISECONDS.toHours(diff)
                        Logcat.d(TAG, "diffHr : $diffHr")
                        if (diffHr < 6)
                            serverTime
                        else
                            0L
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logcat.e(TAG, "Exception : $e")
            }

            return 0L
        }

        /**
         * Check permission write external storage
         */
        @JvmStatic
        fun isWriteExternalPermission(context: Context?): Boolean {
            // A null context makes the safe call yield null, which never equals
            // PERMISSION_GRANTED, so the result is false.
            return context?.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Check permission camera
         */
        @JvmStatic
        fun isCameraPermission(context: Context?): Boolean {
            return context?.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Stores the three values in preferences; a null context leaves them untouched.
         */
        @JvmStatic
        fun bindPrefsFireBase(context: Context?, _jwtUrl: String, _kidAndroid: String, _apiGetToken : String ) {
            if (context == null) return
            val pre = PreferencesTrueID(context)
            pre.setJWTUrl(_jwtUrl)
            pre.setKIDAndroid(_kidAndroid)
            pre.apiGetTokenUrl = _apiGetToken
        }

        /**
         * Get IP Address
         * @return first non-loopback IPv4 address, or "127.0.0.1"
         */
        @JvmStatic
        fun getIPAddress(): String {
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    val enumInetAddress = networkInterface.inetAddresses
                    while (enumInetAddress.hasMoreElements()) {
                        val inetAddress = enumInetAddress.nextElement()
                        if (!inetAddress.isLoopbackAddress) {
                            if (inetAddress is Inet4Address) {
                                return inetAddress.getHostAddress().toString()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return "127.0.0.1"
        }

        /**
         * ANDROID_ID (Secure.ANDROID_ID)
         * A 64-bit number (as a hex string) that is randomly generated on the
         * device's first boot and should remain constant for the lifetime of
         * the device. (The value may change if a factory reset is performed on
         * the device.)
         */
        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getDeviceId(context: Context?): String {
            // When ANDROID_ID is null or empty, six digits are built, each being a build field's
            // length mod 10; a BOARD of length 12, for instance, gives the digit 2. A UUID is then
            // formed from the hash codes of that digit string and of Build.SERIAL, which is read
            // by reflection. Any exception yields an empty string.
            var DeviceID: String
            try {
                val `val` = Settings.Secure.getString(
                    context?.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                if (`val` != null && !`val`.isEmpty())
                    DeviceID = `val`
                else {
                    // 6 digits built from the lengths of the device build fields
                    DeviceID = "" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                            Build.DEVICE.length % 10 +
                            Build.MANUFACTURER.length % 10 +
                            Build.MODEL.length % 10 +
                            Build.PRODUCT.length % 10
                    val serialId = Build::class.java.getField("SERIAL").get(null)
                    val serial = serialId.toString()
                    val uuid = UUID(DeviceID.hashCode().toLong(), serial.hashCode().toLong())
                    DeviceID = uuid.toString()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Logcat.e(TAG, "Exception : $e")
                DeviceID = ""
            }

            return DeviceID
        }

        /**
         * Uses the UTF-8 bytes with Base64 URL_SAFE, which puts '-' and '_' in place of '+' and
         * '/'. Without NO_WRAP or NO_PADDING the output keeps '=' padding and a trailing newline,
         * so "hi" becomes "aGk=\n".
         */
        @JvmStatic
        fun encode(str: String): String {
            val data = str.toByteArray()
            val base64: String
            base64 = Base64.encode(data, Base64.URL_SAFE).toString(kotlin.text.Charsets.UTF_8)
            return base64
        }

        private const val EMAIL_PATTERN =
            "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"

        fun isEmailValid(email: String): Boolean {
            val pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(email)
            return matcher.matches()
        }

        /**
         * Unlike openToastInternet, this compares language to "en" exactly and with case. The
         * chosen message key must exist in jsonObject, or a JSONException reaches the caller.
         */
        @JvmStatic
        fun openDateSetting(context: Context, jsonObject: JSONObject) {

            var title: String
            var resources: String
            val language = PreferencesTrueID(context).language

            if (language == "en") {
                title = jsonObject.getString("message_en")
                resources = context.resources.getString(R.string.date_setting_en)
            } else {
                title = jsonObject.getString("message_th")
                resources = context.resources.getString(R.string.date_setting_th)
            }
            val dialog_ = AlertDialog.Builder(context)
            dialog_.setMessage(title)
            dialog_.setPositiveButton(resources,
                DialogInterface.OnClickListener { dialog, _ ->
                    val intent = Intent(Settings.ACTION_DATE_SETTINGS)
                    context.startActivity(intent)
                    dialog.dismiss()
                })
            // The dialog cannot be cancelled, so its only button, which opens the system date
            // settings, is the only way to close it.
            dialog_.setCancelable(false)
            dialog_.create().show()
        }
    }
}
