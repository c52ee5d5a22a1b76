/*
 * A POST request on the OkHttp connection base that sends each result through an internal listener
 * before it reaches the caller's listener. When the result is a success, or an error with the code
 * checked in onConnectFailed, and CreditLimitManager reports the limit reached for this
 * connection, the result is held back. An unlock request is then started, and the caller receives
 * a failure with code 9061 whatever the unlock outcome. ignoreCreditLimit(true) turns the check
 * off.
 */
package com.wellero.trueir.connection;

import android.content.Context;

import com.cyneno.android.tool.connection2.ConnectionListener;
import com.cyneno.android.tool.connection2.IConnection2;
import com.cyneno.android.tool.connection2.internet.InternetConnection;
import com.cyneno.android.tool.connection2.internet.okhttp.OkHttpPostConnection;
import com.wellero.trueir.AppUtils;
import com.wellero.trueir.CreditLimitManager;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class IRHttpPostConnection extends OkHttpPostConnection {

    /**
     * The same table that was passed to the base constructor. It is null when the URL-only
     * constructor is used.
     */
    public Hashtable<String, String> mParams;
    private ConnectionListener mExternalConnectionListener;
    private boolean mIgnoreCreditLimit = false;

    public IRHttpPostConnection(Context context, String url) {
        super(context, url);
        init();
    }

    public IRHttpPostConnection(Context context, String url, Hashtable<String, String> param) {
        super(context, url, param);
        mParams = param;
        init();
    }

    private void init() {
        // Must call super, because this class's override only records the caller's listener.
        // mConnectionListener has been initialized by the time the constructor body reaches init.
        super.setConnectionListener(mConnectionListener);
        addHeader("User-Agent", AppUtils.userAgent(getContext()));
    }

    @Override
    protected OkHttpClient onCreateClient(OkHttpClient.Builder builder) {
        return builder
                .followRedirects(false)
                .followSslRedirects(false)
                .connectTimeout(getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(getTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    public void ignoreCreditLimit(boolean ignore) {
        mIgnoreCreditLimit = ignore;
    }

    @Override
    public void setConnectionListener(ConnectionListener connectionListener) {
        mExternalConnectionListener = connectionListener;
    }

    private ConnectionListener mConnectionListener = new ConnectionListener() {
        @Override
        public void onConnected(IConnection2 connection, InputStream inputStream) {
            // A successful response is still held back when the limit is reached. Its location
            // header becomes the unlock URL, or null is used when the connection is not an
            // InternetConnection.
            if (!mIgnoreCreditLimit &&
                    CreditLimitManager.getInstance().isReachCreditLimit(IRHttpPostConnection.this)) {
                String unlockUrl = null;
                if (connection instanceof InternetConnection) {
                    unlockUrl = ((InternetConnection) connection).getResponseHeader("location");
                }
                CreditLimitManager.getInstance().requestUnlockCreditLimit(getContext(), unlockUrl,
                        mOnRequestUnlockCreditLimitListener);
            } else {
                updateSuccess(connection, inputStream);
            }
        }

        @Override
        public void onConnectFailed(IConnection2 connection, int errorCode, String message) {
            // Only this error code leads to the credit-limit check. Every other error, and this
            // one when the check does not apply, is passed to the caller unchanged.
            if (errorCode == 16776961) { // bill shock
                if (!mIgnoreCreditLimit &&
                        CreditLimitManager.getInstance().isReachCreditLimit(IRHttpPostConnection.this)) {
                    String unlockUrl = null;
                    if (connection instanceof InternetConnection) {
                        unlockUrl = ((InternetConnection) connection).getResponseHeader("location");
                    }
                    CreditLimitManager.getInstance().requestUnlockCreditLimit(getContext(), unlockUrl,
                            mOnRequestUnlockCreditLimitListener);
                } else {
                    updateFailed(connection, errorCode, message);
                }
            } else {
                updateFailed(connection, errorCode, message);
            }
        }
    };

    /**
     * Success, failure and user cancel all end the same way, as a failure with code 9061 and the
     * message "Redirect" reported for this connection.
     */
    private CreditLimitManager.OnRequestUnlockCreditLimitListener mOnRequestUnlockCreditLimitListener = new CreditLimitManager.OnRequestUnlockCreditLimitListener() {

        @Override
        public void onUnlockCreditLimitSuccess() {
            updateFailed(IRHttpPostConnection.this, 9061, "Redirect");
        }

        @Override
        public void onUnlockCreditLimitFail() {
            updateFailed(IRHttpPostConnection.this, 9061, "Redirect");
        }

        @Override
        public void onUserCancelUnlockCreditLimit() {
            updateFailed(IRHttpPostConnection.this, 9061, "Redirect");
        }
    };

    private void updateSuccess(IConnection2 connection, InputStream inputStream) {
        if (mExternalConnectionListener != null) {
            mExternalConnectionListener.onConnected(connection, inputStream);
        }
    }

    private void updateFailed(IConnection2 connection, int errorCode, String message) {
        if (mExternalConnectionListener != null) {
            mExternalConnectionListener.onConnectFailed(connection, errorCode, message);
        }
    }
}
