/*
 * Fetches the file version from the server, records the gap between the device clock and the
 * server clock, and tells the listener whether the stored bundle version is older than the
 * server's. The request lifecycle is the same as the list-based checker: startCheck sends at most
 * one request at a time, stopCheck cancels it, and onApiResponse clears it after reporting. The
 * clock gap is stored before the success check, so it is attempted for failed responses as well.
 */
package com.wellero.trueir.presentation2.page.versionupdate.injection;

import android.content.Context;
import android.util.Log;

import com.cyneno.android.tool.api.IApiRequest;
import com.cyneno.android.tool.api.IApiResponse;
import com.wellero.trueir.api.GetFileVersionRequest;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.data.item.CheckFileVersionItem;
import com.wellero.trueir.presentation2.page.versionupdate.VersionUpdateContract;

/**
 * Checks the version using the file version (v2) api.
 */
public class VersionUpdateCheckerV2 implements IApiRequest.OnApiResponseListener {

    private static final String TAG = "VersionUpdateChecker";

    private GetFileVersionRequest mRequest;
    private GetFileVersionRequest.Builder mBuilder;
    private VersionUpdateContract.IVersionUpdateProvider mVersionUpdateProvider;

    public VersionUpdateCheckerV2(Context context, VersionUpdateContract.IVersionUpdateProvider provider) {
        mVersionUpdateProvider = provider;

        mBuilder = new GetFileVersionRequest.Builder(context)
                .setOnApiResponseListener(this);
    }

    public void setOnVersionUpdateCheckListener(OnVersionUpdateCheckListener listener) {
        mOnVersionUpdateCheckListener = listener;
    }

    /**
     * Versions are compared with String.compareTo, character by character rather than numerically.
     * For example, stored "1.2" against server "1.3" gives a negative result, so an update is
     * reported, and equal strings report none.
     */
    private void checkVersion(CheckFileVersionItem item) {
        String bundleVersion = IRPreference.getBundleVersion();
        if (mOnVersionUpdateCheckListener != null) {
            mOnVersionUpdateCheckListener.onCheckVersionSuccess(item,
                    bundleVersion.compareTo(item.version) < 0);
        }
    }

    /**
     * Start check version logic
     */
    public void startCheck() {
        if (mRequest != null) {
            return;
        }
        mRequest = mBuilder.build();
        mRequest.request();
    }

    /**
     * Stop check logic
     */
    public void stopCheck() {
        if (mRequest == null) {
            return;
        }
        mRequest.stopRequest();
        mRequest = null;
    }

    @Override
    public void onApiResponse(IApiResponse response) {
        try {
            // The server's current time is parsed as whole seconds. A value that is not a valid
            // long is logged, and the previously stored difference is kept.
            String serverTime = response.getDataReader().getTableData("current_datetime");
            // cost is local time in seconds minus the server value in seconds; the stored difference
            // is cost in milliseconds, which AppUtils.getServerTime subtracts from local time.
            long cost = System.currentTimeMillis() / 1000 - Long.valueOf(serverTime);
            // For example, local 1700 s and server 1690 s give a cost of 10 and a stored
            // difference of 10000 ms.
            IRPreference.setServerDiffTime(cost * 1000);
        } catch (NumberFormatException e) {
            Log.e(TAG, "onApiResponse: ", e);
        }

        if (response.isSuccess() && !response.getDatas().isEmpty()) {
            // Only the first data item is read; a success response with no items is reported as a failure.
            checkVersion((CheckFileVersionItem) response.getDatas().get(0));
        } else {
            if (mOnVersionUpdateCheckListener != null) {
                mOnVersionUpdateCheckListener.onCheckVersionFail(response.getErrorCode(), response.getError());
            }
        }
        // Cleared after either outcome so startCheck can issue a new request.
        mRequest = null;
    }

    private OnVersionUpdateCheckListener mOnVersionUpdateCheckListener;

    public interface OnVersionUpdateCheckListener {

        void onCheckVersionSuccess(CheckFileVersionItem item, boolean isUpdateNeeded);

        void onCheckVersionFail(int errorCode, String errorMsg);
    }
}
