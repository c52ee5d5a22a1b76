/*
 * Callback contracts: QR result or cancellation, and binding access token or error message.
 */
package com.vellelia.truelifelogin.interfaces

interface TrueIDInterface {

    interface QRGeneralListener {
        fun onSuccess(value: String?)
        fun onCancel()
    }

    interface BindingTrueMoneyListener {
        fun onBindingSuccess(accessToken: String?)
        fun onBindingError(message: String?)
    }

}
