/*
 * A GET request on the OkHttp connection base that puts a credit-limit check between the network
 * result and the caller. init gives the base an internal listener, and setConnectionListener is
 * overridden to store the caller's listener instead, so every result passes through the internal
 * listener first. When CreditLimitManager reports the limit reached for this connection, the
 * result is held back and an unlock request is started; whatever the unlock outcome, the caller
 * then gets a failure with code 9061. Otherwise results pass through unchanged.
 */
package com.wellero.trueir.connection;

import android.content.Context;

import com.cyneno.android.tool.connection2.ConnectionListener;
import com.cyneno.android.tool.connection2.IConnection2;
import com.cyneno.android.tool.connection2.internet.InternetConnection;
import com.cyneno.android.tool.connection2.internet.okhttp.OkHttpGetConnection;
import com.garvora.android.tool.logviewer.xlog.XLog;
import com.wellero.trueir.AppUtils;
import com.wellero.trueir.CreditLimitManager;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class IRHttpGetConnection extends OkHttpGetConnection {

    /**
     * The caller's listener. It may be null, and then results are dropped.
     */
    private ConnectionListener mExternalConnectionListener;
    private Hashtable<String, String> mParam;
    /**
     * When true, the credit-limit check is skipped and every result goes straight to the caller.
     */
    private boolean mIgnoreCreditLimit = false;
    private boolean mFollowRedirect = false;

    public IRHttpGetConnection(Context context, String url) {
        super(context, url);
        init();
    }

    public IRHttpGetConnection(Context context, String url,
                               Hashtable<String, String> param) {
        super(context, url, param, true);
        mParam = param;
        init();
    }

    private void init() {
        // Must call super: this class's own setConnectionListener only records the caller's
        // listener and would leave the base without a listener. This works because field
        // initializers, including mConnectionListener, have already run when the constructor body
        // calls init.
        super.setConnectionListener(mConnectionListener);
        addHeader("User-Agent", AppUtils.userAgent(getContext()));
    }

    public void setFollowRedirect(boolean followRedirect) {
        mFollowRedirect = followRedirect;
    }

    public void ignoreCreditLimit(boolean ignore) {
        mIgnoreCreditLimit = ignore;
    }

    @Override
    protected OkHttpClient onCreateClient(OkHttpClient.Builder builder) {
        return builder
                .followRedirects(mFollowRedirect)
                .followSslRedirects(false)
                .connectTimeout(getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(getTimeout(), TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public void setConnectionListener(ConnectionListener connectionListener) {
        mExternalConnectionListener = connectionListener;
    }

    private ConnectionListener mConnectionListener = new ConnectionListener() {

        @Override
        public void onConnected(IConnection2 connection, InputStream inputStream) {
            // A successful response is still held back when the limit is reached. The response's
            // location header is passed on as the unlock URL, or null when the connection is not
            // an InternetConnection.
            if (!mIgnoreCreditLimit &&
                    CreditLimitManager.getInstance().isReachCreditLimit(IRHttpGetConnection.this)) {
                String unlockUrl = null;
                if (connection instanceof InternetConnection) {
                    unlockUrl = ((InternetConnection) connection).getResponseHeader("location");
                    XLog.e("BillShock", "billshock url 1 = " + unlockUrl);
                }
                CreditLimitManager.getInstance().requestUnlockCreditLimit(getContext(), unlockUrl,
                        mOnRequestUnlockCreditLimitListener);
            } else {
                updateSuccess(connection, inputStream);
            }
        }

        @Override
        public void onConnectFailed(IConnection2 connection, int errorCode,
                                    String message) {
            // Only this error code leads to the credit-limit check. Any other error goes straight
            // to the caller unchanged, and so does this one when the check does not apply.
            if (errorCode == 16776961) { // bill shock
                if (!mIgnoreCreditLimit &&
                        CreditLimitManager.getInstance().isReachCreditLimit(IRHttpGetConnection.this)) {
                    String unlockUrl = null;
                    if (connection instanceof InternetConnection) {
                        unlockUrl = ((InternetConnection) connection).getResponseHeader("location");
                        XLog.e("BillShock", "billshock url 2 = " + unlockUrl);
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
     * All three unlock outcomes report the same failure, code 9061 with the message "Redirect" and
     * this connection as the source, so on this path the original response or error never reaches
     * the caller.
     */
    private CreditLimitManager.OnRequestUnlockCreditLimitListener mOnRequestUnlockCreditLimitListener = new CreditLimitManager.OnRequestUnlockCreditLimitListener() {
        @Override
        public void onUnlockCreditLimitSuccess() {
            updateFailed(IRHttpGetConnection.this, 9061, "Redirect");
        }

        @Override
        public void onUnlockCreditLimitFail() {
            updateFailed(IRHttpGetConnection.this, 9061, "Redirect");
        }

        @Override
        public void onUserCancelUnlockCreditLimit() {
            updateFailed(IRHttpGetConnection.this, 9061, "Redirect");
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
