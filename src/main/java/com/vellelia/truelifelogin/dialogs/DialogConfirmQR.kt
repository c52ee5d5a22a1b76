/*
 * Shows a full-screen, untitled confirmation dialog whose header, message and button texts are
 * read from a JSON object. Confirming or cancelling first dismisses the dialog and then tells the
 * listener registered through setConfirmQRListener. Events that happen before a listener is set
 * are dropped.
 */
package com.vellelia.truelifelogin.dialogs

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.view.WindowManager
import com.vellelia.truelifelogin.R
import com.vellelia.truelifelogin.views.CustomButtonText
import com.vellelia.truelifelogin.views.CustomTextView
import org.json.JSONException
import org.json.JSONObject

class DialogConfirmQR(context: Context?, msgObject: JSONObject?) : Dialog(context, android.R.style.Theme_Light) {

    companion object {
        private val TAG = DialogConfirmQR::class.java.simpleName
    }

    /**
     * Stays null until setConfirmQRListener is called; the safe calls below then do nothing.
     */
    private var callback: ConfirmQRListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm_qr)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        try {
            // All three keys are read before any view is set, so one missing key throws
            // JSONException and leaves every view with its layout text.
            val header = msgObject?.getString("scan_login")
            val title = msgObject?.getString("confirm_msg_1")
            val btn_ok = msgObject?.getString("confirm_button")
            findViewById<CustomTextView>(R.id.textViewHeader).text = header.toString()
            findViewById<CustomTextView>(R.id.textViewMessage).text = title.toString()
            findViewById<CustomButtonText>(R.id.buttonConfirm).text = btn_ok.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Runs on back press or an outside touch. The listener hears onCancel, and the confirm
        // button sends onConfirm instead.
        setOnCancelListener{
            dismiss()
            callback?.onCancel()
        }

        findViewById<CustomButtonText>(R.id.buttonConfirm).setOnClickListener{
            dismiss()
            callback?.onConfirm()
        }

    }

    public fun setConfirmQRListener(callback: ConfirmQRListener) {
        this.callback = callback
    }

    interface ConfirmQRListener{
        fun onCancel()
        fun onConfirm()
    }

}
