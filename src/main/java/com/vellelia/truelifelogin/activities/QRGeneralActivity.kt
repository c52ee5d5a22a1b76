/*
 * openCamera stores the callback in a companion field and starts this activity, which shows no
 * layout and at once hands off to the scanner through IntentIntegrator. The scan comes back in
 * onActivityResult, which passes the text or a cancel to the stored callback and finishes. A null
 * or finishing activity makes openCamera do nothing and leaves the earlier callback in place.
 */
package com.vellelia.truelifelogin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.zxing.integration.android.IntentIntegrator
import com.vellelia.truelifelogin.interfaces.TrueIDInterface

/**
 * Scans any QR code or barcode and hands its text to the listener, without sending it anywhere.
 */
class QRGeneralActivity : Activity() {

    companion object {
        // Each open call replaces the listener of the one before.
        private var qrCallback: TrueIDInterface.QRGeneralListener? = null

        @JvmStatic fun openCamera(activity: Activity?, qrCallback: TrueIDInterface.QRGeneralListener) {
            activity?.let {
                if (!it.isFinishing) {
                    this.qrCallback = qrCallback
                    it.startActivity(Intent(it, QRGeneralActivity::class.java))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val scanIntegrator = IntentIntegrator(this)
        scanIntegrator.captureActivity = CaptureActivityPortrait::class.java
        scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
        // Uses camera 0, with no beep and no saved barcode image; the orientation lock keeps
        // CaptureActivityPortrait in portrait.
        scanIntegrator.setCameraId(0)
        scanIntegrator.setOrientationLocked(true)
        scanIntegrator.setBeepEnabled(false)
        scanIntegrator.setBarcodeImageEnabled(false)
        scanIntegrator.initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for request codes that are not the scanner's; those go
        // to default handling, and the activity stays open.
        if (scanResult == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        val contents = scanResult.contents
        // Null contents means the scan ended without a code, for example through the back key, and
        // is reported as onCancel.
        if (contents != null) qrCallback?.onSuccess(contents) else qrCallback?.onCancel()
        finish()
    }
}
