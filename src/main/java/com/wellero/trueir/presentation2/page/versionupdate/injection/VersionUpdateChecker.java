/*
 * Runs one version-check API request and reports which of the returned version items need
 * updating. startCheck builds and sends a request unless one is already pending. The response
 * arrives in onApiResponse, which either filters the items through the provider's isHasUpdate or
 * passes on the error code and message. It then clears the pending request so another check can
 * start. stopCheck cancels a pending request, and the listener is read only when a response
 * arrives, so it may be set before or after starting.
 */
package com.wellero.trueir.presentation2.page.versionupdate.injection;

import android.content.Context;

import com.cyneno.android.tool.api.IApiRequest;
import com.cyneno.android.tool.api.IApiResponse;
import com.wellero.trueir.api.CheckVersionRequest;
import com.wellero.trueir.data.item.VersionItem;
import com.wellero.trueir.presentation2.page.versionupdate.VersionUpdateContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class VersionUpdateChecker implements IApiRequest.OnApiResponseListener {

    private CheckVersionRequest mRequest;
    private CheckVersionRequest.Builder mBuilder;
    private VersionUpdateContract.IVersionUpdateProvider mVersionUpdateProvider;

    public VersionUpdateChecker(Context context, VersionUpdateContract.IVersionUpdateProvider provider) {
        mVersionUpdateProvider = provider;

        mBuilder = new CheckVersionRequest.Builder(context)
                .setOnApiResponseListener(this);
    }

    public void setOnVersionUpdateCheckListener(OnVersionUpdateCheckListener listener) {
        mOnVersionUpdateCheckListener = listener;
    }

    /**
     * Keeps every item the provider reports as updatable, in response order. A null or empty
     * vector yields an empty list, and success is still reported with it.
     */
    private void checkVersion(Vector<VersionItem> versionItemVector) {
        List<VersionItem> needUpdate = new ArrayList<>();
        if (versionItemVector != null && versionItemVector.size() > 0) {
            for (VersionItem versionItem : versionItemVector) {
                if (mVersionUpdateProvider.isHasUpdate(versionItem)) {
                    needUpdate.add(versionItem);
                }
            }
        }
        if (mOnVersionUpdateCheckListener != null)
            mOnVersionUpdateCheckListener.onCheckVersionSuccess(needUpdate);
    }

    /**
     * Start check version logic
     */
    public void startCheck() {
        // A pending request turns repeated calls into no-ops, so each checker has at most one
        // request in flight.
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
        if (response.isSuccess()) {
            checkVersion(response.getDatas());
        } else {
            if (mOnVersionUpdateCheckListener != null) {
                mOnVersionUpdateCheckListener.onCheckVersionFail(response.getErrorCode(), response.getError());
            }
        }
        // Cleared after either outcome so the next startCheck builds a fresh request from the same
        // builder.
        mRequest = null;
    }

    private OnVersionUpdateCheckListener mOnVersionUpdateCheckListener;

    public interface OnVersionUpdateCheckListener {

        void onCheckVersionSuccess(List<VersionItem> updateItems);

        void onCheckVersionFail(int errorCode, String errorMsg);
    }
}
