/*
 * Subclasses the scanner's CaptureActivity only to ask for portrait orientation before the
 * scanner's own onCreate setup runs.
 */
package com.vellelia.truelifelogin.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.journeyapps.barcodescanner.CaptureActivity

/**
 * Barcode scanner screen held in portrait.
 */
class CaptureActivityPortrait : CaptureActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }
}
