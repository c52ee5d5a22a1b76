/*
 * Three-way outcome of a QR login; cancel carries no payload, unlike success and error.
 */
package com.vellelia.truelifelogin.interfaces

/**
 * Result of a QR login; success and error carry a JSON text with the QR "value" and the texts to
 * show ("button", "msg_1", "msg_2").
 */
interface QRScanListener {
    fun onSuccess(json: String?)
    fun onError(json: String?)
    fun onCancel()
}
