/*
 * Turns a failed request's code into a localized message. The connection-failure code maps to the
 * no-internet string, and every other code maps to the generic error string, whatever errMsg says.
 */
package com.wellero.trueir.api;

import android.content.Context;

import com.cyneno.android.tool.connection2.handler.ErrorHandler;
import com.wellero.trueir.R;

public class IRErrorHandler implements ErrorHandler {
    private Context mContext;

    public IRErrorHandler(Context context) {
        mContext = context;
    }

    @Override
    public String handlerError(int requestCode, String errMsg) {
        // 16776960 is the code reported when no connection could be made
        if (requestCode == 16776960) {
            return mContext.getString(R.string.errors_string_no_internet_connection_error);
        } else {
            return mContext.getString(R.string.errors_string_default_error);
        }
    }
}
