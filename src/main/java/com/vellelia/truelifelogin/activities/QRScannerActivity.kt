/*
 * Runs a QR login flow. A static entry point stores the caller's listeners in companion fields and
 * starts this activity. The activity then either launches a ZXing scan or, when JSON data came in
 * the intent, goes straight to a confirmation dialog. The scanned or passed text is written into a
 * success result object and a failure result object, whose button and message texts come from a
 * language section of the "configs" file. Confirming runs TaskSendQR, whose outcome is reported to
 * the stored QRScanListener as one of those objects in string form.
 */
package com.vellelia.truelifelogin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.zxing.integration.android.IntentIntegrator
import com.vellelia.truelifelogin.dialogs.DialogConfirmQR
import com.vellelia.truelifelogin.interfaces.LoginServiceListener
import com.vellelia.truelifelogin.interfaces.QRScanListener
import com.vellelia.truelifelogin.tasks.TaskSendQR
import com.vellelia.truelifelogin.utils.AAATracking
import com.vellelia.truelifelogin.utils.FileSecurity
import com.vellelia.truelifelogin.utils.Logcat
import com.vellelia.truelifelogin.utils.PreferencesTrueID
import com.vellelia.truelifelogin.utils.TrackingService
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class QRScannerActivity : Activity() {

    private var ga: TrackingService? = null
    /**
     * Becomes true only in the send task's success callback; onDestroy logs a cancel event
     * whenever it is still false.
     */
    private var isConfirm: Boolean = false

    private var configObject: JSONObject? = null
    /**
     * Each result object ends up with "value" plus "button", "msg_1" and "msg_2", and is sent to
     * the listener as a JSON string.
     */
    private var objSuccess: JSONObject = JSONObject()
    private var objFailed: JSONObject = JSONObject()

    companion object {
        // These are static because the activity is started by an Intent and cannot receive
        // listener objects. Each call to openCamera or openSendingQR overwrites both, so only the
        // latest caller's listeners get results.
        private var qrCallback: QRScanListener? = null
        private var serviceCallback: LoginServiceListener? = null
        private val TAG = QRScannerActivity::class.java.simpleName
        private val KEY_QR_JSON_DATA = "key_qr_json_data"

        // Nothing happens when the activity is null or finishing, and in that case the callbacks
        // are not stored either.
        @JvmStatic fun openCamera(activity: Activity?, qrCallback: QRScanListener, serviceCallback: LoginServiceListener) {

            activity?.let {

                if (!activity.isFinishing) {

                    this.qrCallback = qrCallback
                    this.serviceCallback = serviceCallback

                    activity.startActivity(Intent(activity, QRScannerActivity::class.java))
                }
            }
        }

        // Passing jsonData as an extra makes onCreate skip the camera and show the confirmation
        // dialog directly.
        @JvmStatic fun openSendingQR(activity: Activity?, jsonData: String, qrCallback: QRScanListener, serviceCallback: LoginServiceListener) {

            activity?.let {

                if (!activity.isFinishing) {

                    this.qrCallback = qrCallback
                    this.serviceCallback = serviceCallback

                    val intent = Intent(it, QRScannerActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString(KEY_QR_JSON_DATA, jsonData)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ga = TrackingService(this@QRScannerActivity)
        // When no config is found, the block below is skipped, so neither the scanner nor the
        // dialog starts; only the tracking calls run.
        configObject = getQRConfigs()

        configObject?.let { configs ->

            val qrData = intent?.getStringExtra(KEY_QR_JSON_DATA)

            if (qrData == null) {

                val scanIntegrator = IntentIntegrator(this)
                scanIntegrator.captureActivity = CaptureActivityPortrait::class.java
                scanIntegrator.addExtra("KEY_TYPE", "LOGIN")
                scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                // getString throws JSONException if the config has no "scan_msg_1".
                scanIntegrator.setPrompt(configs.getString("scan_msg_1"))
                scanIntegrator.setCameraId(0)
                scanIntegrator.setOrientationLocked(true)
                scanIntegrator.setBeepEnabled(false)
                scanIntegrator.setBarcodeImageEnabled(false)
                scanIntegrator.initiateScan()

            } else {

                // The data is recorded before the dialog opens, so both result objects already
                // carry it when the task reports back.
                addResultObject(qrData)
                openDialogConfirm(qrData)
            }

            // This runs right after the scan is launched, and the scan result comes back later
            // through onActivityResult. It throws if any of the six message keys is missing.
            bindResultObject(configs)
        }

        AAATracking(ga, serviceCallback).event("QR_Login_Start", true)
        AAATracking(ga, serviceCallback).screen(this@QRScannerActivity, "QR_LOGIN_SCAN")
    }

    override fun onDestroy() {
        super.onDestroy()

        if (!isConfirm) /*Cancel*/ {

            AAATracking(ga, serviceCallback).event("QR_Login_Cancel", false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult gives null for request codes other than the scanner's. Contents are
        // null when the scan ended without a code. Either case falls through to finish(), which
        // leads onDestroy to log a cancel event.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        scanResult?.contents?.let { qrData ->
            addResultObject(qrData)
            openDialogConfirm(qrData)
        } ?: run {
            super.onActivityResult(requestCode, resultCode, data)
            finish()
        }
    }

    private fun openDialogConfirm(qrData: String) {

        val confirmQR = DialogConfirmQR(this, configObject)

        confirmQR.setConfirmQRListener(object : DialogConfirmQR.ConfirmQRListener {

            override fun onConfirm() {
                openTaskSendQR(qrData)
                // The activity finishes right after the task starts. Results then reach the caller
                // through the static qrCallback, not through this screen.
                finish()
            }

            override fun onCancel() {
                AAATracking(ga, serviceCallback).event("QR_Login_Cancel", false)
                qrCallback?.onCancel()
                finish()
            }
        })

        confirmQR.show()

        AAATracking(ga, serviceCallback).screen(this@QRScannerActivity, "QR_LOGIN_CONFIRM")
    }

    fun openTaskSendQR(qrData: String) {

        val taskSenderQR = TaskSendQR(this@QRScannerActivity, qrData)

        taskSenderQR.setQRSendingListener(object : TaskSendQR.QRSendingListener {

            override fun onSucceed() {
                Logcat.i(TAG, "TaskSendQR >> onSucceed()")
                isConfirm = true
                AAATracking(ga, serviceCallback).event("QR_Login_End", true)
                qrCallback?.onSuccess(objSuccess.toString())
            }

            override fun onFailed(error: String) {
                Logcat.w(TAG, "TaskSendQR >> onFailed : $error")
                AAATracking(ga, serviceCallback).event("QR_Login_End", false)
                qrCallback?.onError(objFailed.toString())
            }
        })

        taskSenderQR.execute()
    }


    /**
     * get() throws JSONException for any missing key. put() adds these fields next to the "value"
     * field that addResultObject writes.
     */
    private fun bindResultObject(jsonObject: JSONObject) {

        // Result Data : Success
        objSuccess.run {
            put("button", jsonObject.get("successful_button"))
            put("msg_1", jsonObject.get("successful_msg_1"))
            put("msg_2", jsonObject.get("successful_msg_2"))
        }

        // Result Data : Failed
        objFailed.run {
            put("button", jsonObject.get("failed_button"))
            put("msg_1", jsonObject.get("failed_msg_1"))
            put("msg_2", jsonObject.get("failed_msg_2"))
        }
    }

    private fun addResultObject(result : String) {
        objSuccess.put("value", result)
        objFailed.put("value", result)
    }

    private fun getQRConfigs(): JSONObject? {

        var config: JSONObject? = null
        val pref = PreferencesTrueID(this@QRScannerActivity)

        if (FileSecurity.isExists(this@QRScannerActivity, "configs")) {

            val str = FileSecurity.read(this@QRScannerActivity, "configs")
            // Malformed file content makes this constructor throw JSONException.
            val objAll = JSONObject(str)

            if (objAll.has("qr")) {

                val objQR = objAll.getJSONObject("qr")
                if (objQR.has("scanner")) {

                    val objQRScanner = objQR.getJSONObject("scanner")
                    // Any language other than "en" uses the "th" section. getJSONObject throws if
                    // the chosen section is absent.
                    config = if ("en" == pref.language) objQRScanner.getJSONObject("en") else objQRScanner.getJSONObject("th")
                }
            }

        } else {

            Logcat.w(TAG, "File configs is empty, please check init LoginService(...) and try again.")
        }

        return config
    }

}
