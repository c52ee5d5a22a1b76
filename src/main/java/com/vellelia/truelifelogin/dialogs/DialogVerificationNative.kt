/*
 * Shows a full-screen username and password form and runs the native login from it. The login
 * button passes the input to checkConditionLogin, which sets error texts and their visibility
 * through showErrorMsgStatus. Only when every check passes does getLogin run; it checks
 * connectivity and then starts a TaskLoginNative. The task reports back through onFailed or
 * onSuccess, which send tracking events and then either show a server error or notify the callback
 * and close the dialog. setOnDialogVerificationNative should be called before opened, because both
 * listeners stay null until then.
 */
package com.vellelia.truelifelogin.dialogs

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.Button
import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.httpclient.Validate
import com.vellelia.truelifelogin.interfaces.LoginServiceListener
import com.vellelia.truelifelogin.tasks.TaskLoginNative
import com.vellelia.truelifelogin.utils.AAATracking
import com.vellelia.truelifelogin.utils.LanguageConfig
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.TrackingService
import com.vellelia.truelifelogin.utils.UtilsSDK
import com.vellelia.truelifelogin.views.CustomButtonText
import com.vellelia.truelifelogin.views.CustomEditText
import com.vellelia.truelifelogin.views.CustomTextView
import org.json.JSONException
import org.json.JSONObject

class DialogVerificationNative(val activity: Activity, private val ga: TrackingService?, val pf: PreferencesTrueID) : Dialog(activity, android.R.style.Theme_Black_NoTitleBar) {
    companion object {
        private val TAG = DialogVerificationNative::class.java.simpleName
    }

    /**
     * Receives getInfo and, when enabled, enableService after a successful login.
     */
    private var callback: OnDialogVerificationNative? = null
    /**
     * Handed to every AAATracking instance and told about cancels and missing internet access.
     */
    private var serviceListener: LoginServiceListener? = null
    private var languageConfig: LanguageConfig? = null

    public fun setOnDialogVerificationNative(serviceListener: LoginServiceListener, callback: OnDialogVerificationNative) {
        this.serviceListener = serviceListener
        this.callback = callback
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_verification_native)

        // Error strings come from this config in the language stored in the preferences.
        languageConfig = LanguageConfig(activity, pf.language)

        // Back press and the close button both go through closed(), so they send the same tracking
        // event and the same onCanceled call.
        setOnCancelListener { this.closed() }
        findViewById<CustomButtonText>(R.id.btnLogin).setOnClickListener {
            val _username = findViewById<CustomEditText>(R.id.editUser).text.toString()
            val _password = findViewById<CustomEditText>(R.id.editPass).text.toString()
            if(checkConditionLogin(_username, _password)){
                // Clears any earlier field or server errors before a new attempt starts.
                showErrorMsgStatus(0)
                getLogin(_username, _password)
            }
        }
        findViewById<Button>(R.id.btnClose).setOnClickListener { this.closed() }
    }

    /**
     * Sends the start event with true, hides all error views, then shows the dialog.
     */
    fun opened(){
        val tracking = AAATracking(ga, serviceListener)
        tracking.event("Login_Native_Start", true)
        showErrorMsgStatus(0)
        this.show()
    }

    /**
     * Sends the cancel event with false, tells the listener, then dismisses.
     */
    private fun closed(){
        val tracking = AAATracking(ga, serviceListener)
        tracking.event("Login_Native_Cancel", false)
        serviceListener?.onCanceled()
        this.dismiss()
    }

    /**
     * Checks run in order, and the first failure sets its status and message. When both fields are
     * empty, both messages show (status 1) instead of only the user message.
     */
    private fun checkConditionLogin(user: String, pass: String): Boolean{
        if(user.isEmpty() && pass.isEmpty()){
            showErrorMsgStatus(1)
            findViewById<CustomTextView>(R.id.txtErrorUser).text = languageConfig?.error_user
            findViewById<CustomTextView>(R.id.txtErrorPass).text = languageConfig?.error_pass
            return false
        }else if(user.isEmpty()){
            showErrorMsgStatus(2)
            findViewById<CustomTextView>(R.id.txtErrorUser).text = languageConfig?.error_user
            return false
        }else if(pass.isEmpty()){
            showErrorMsgStatus(3)
            findViewById<CustomTextView>(R.id.txtErrorPass).text = languageConfig?.error_pass
            return false
        }else if(!checkEmailOrTel(user)){
            showErrorMsgStatus(4)
            findViewById<CustomTextView>(R.id.txtErrorUser).text = languageConfig?.error_wrong_user
            return false
        }

        return true
    }
    /**
     * Status 0 hides every error view. Statuses 1 to 3 show the user and/or password error views
     * to match the empty fields. Status 4 shows the user error view. Status 5 shows the password
     * error view that holds the server message.
     */
    private fun showErrorMsgStatus(status: Int) {
        when(status) {
            0 -> {
                findViewById<CustomTextView>(R.id.txtErrorUser).visibility = View.GONE
                findViewById<CustomTextView>(R.id.txtErrorPass).visibility = View.GONE
                findViewById<CustomTextView>(R.id.txtErrorCenter).visibility = View.GONE
            }
            1 -> {
                findViewById<CustomTextView>(R.id.txtErrorUser).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.txtErrorPass).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.txtErrorCenter).visibility = View.GONE
            }
            2 -> {
                findViewById<CustomTextView>(R.id.txtErrorUser).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.txtErrorPass).visibility = View.GONE
                findViewById<CustomTextView>(R.id.txtErrorPass).visibility = View.GONE
            }
            3 -> {
                findViewById<CustomTextView>(R.id.txtErrorUser).visibility = View.GONE
                findViewById<CustomTextView>(R.id.txtErrorPass).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.txtErrorCenter).visibility = View.GONE
            }
            4 -> {
                findViewById<CustomTextView>(R.id.txtErrorUser).visibility = View.VISIBLE
                findViewById<CustomTextView>(R.id.txtErrorPass).visibility = View.GONE
                findViewById<CustomTextView>(R.id.txtErrorPass).visibility = View.GONE
            }
            5 -> {
                findViewById<CustomTextView>(R.id.txtErrorUser).visibility = View.GONE
                findViewById<CustomTextView>(R.id.txtErrorPass).visibility = View.GONE
                findViewById<CustomTextView>(R.id.txtErrorPass).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A username is accepted if it is exactly 10 characters long and contains at least one digit,
     * such as "0812345678", or if UtilsSDK.isEmailValid accepts it.
     */
    private fun checkEmailOrTel(user: String): Boolean{
        return (Regex(".*\\d+.*").matches(user) && user.length == 10) || UtilsSDK.isEmailValid(user)
    }

    private fun getLogin(user: String, pass: String) {
        // With no connection, the task never starts; a toast is shown and the listener gets the
        // internet-access error string.
        if(!Validate.hasInternetAccess(activity)) {
            UtilsSDK.openToastInternet(activity, pf.language);
            serviceListener?.onLoginError(activity.getString(R.string.error_internet_access))
            return
        }

        val tln = TaskLoginNative(activity, user, pass)
        tln.setOnTaskLogin(object : TaskLoginNative.OnTaskLogin {
            // The error is parsed as JSON. If it has no service_code, the method returns and
            // nothing is shown. If it is not JSON, it is only logged.
            override fun onFailed(error: String) {
                // call tracking end with false
                val tracking = AAATracking(ga, serviceListener)
                tracking.event("Login_Native_End", false)
                try {
                    val jObj = JSONObject(error)
                    if(!jObj.has("service_code")) return
                    val code = jObj.getInt("service_code")
                    showErrorLoginCode(code)
                } catch(e: JSONException) {
                    Logcat.e(TAG, "JSONException : " + e)
                }
            }

            override fun onSuccess(result: String) {
                // call tracking end with true
                val tracking = AAATracking(ga, serviceListener)
                tracking.event("Login_Native_End", true)

                // getInfo always comes first, and enableService follows only when the preference
                // flag is set. dismiss() does not fire the cancel listener, so onCanceled is not
                // sent on success.
                callback?.getInfo()
                if(pf.isRunService) {
                    callback?.enableService()
                }
                this@DialogVerificationNative.dismiss()
            }
        })
        tln.execute()
    }

    interface OnDialogVerificationNative {
        public fun getInfo()
        public fun enableService()
    }

    /**
     * Each of the four known service codes puts its message in the password error view. Any other
     * code leaves that view's earlier text, and status 5 shows it either way.
     */
    fun showErrorLoginCode(code: Int) {
        when(code) {
            1400038 -> findViewById<CustomTextView>(R.id.txtErrorPass).text = languageConfig?.error_server_wrong_id_1
            1400169 -> findViewById<CustomTextView>(R.id.txtErrorPass).text = languageConfig?.error_server_wrong_id_2
            1400019 -> findViewById<CustomTextView>(R.id.txtErrorPass).text = languageConfig?.error_server_wrong_id_3
            1400043 -> findViewById<CustomTextView>(R.id.txtErrorPass).text = languageConfig?.error_server_wrong_id_4
        }
        showErrorMsgStatus(5)
    }
}
