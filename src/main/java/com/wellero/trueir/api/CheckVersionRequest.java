/*
 * Defines the version-check call. The Builder adds method chkVersion to the shared IRRequest
 * defaults. On execution, onInitialRequest appends every collected parameter to the base URL as a
 * GET query and returns an Xson reader named "item" that fills a VersionItem.
 */
package com.wellero.trueir.api;

import android.content.Context;

import com.cyneno.android.tool.data.IDataReader;
import com.cyneno.android.tool.data.datareader.Xson;
import com.wellero.trueir.connection.IRHttpGetConnection;
import com.wellero.trueir.data.item.VersionItem;

public class CheckVersionRequest extends IRRequest {
    public static final String TAG = CheckVersionRequest.class.getName();

    /**
     * Private, so instances come only from Builder.build(), which reaches doBuild through
     * IRRequest.Builder.onBuild.
     */
    private CheckVersionRequest(Context context) {
        super(context, TAG);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected IDataReader onInitialRequest(Context context) {
        String url = toGetUrl(IApiList.URL);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.setFollowRedirect(true);
        return new Xson
                .Builder<>("item")
                .setConnection(connection)
                .setDataHolder(new VersionItem())
                .build();
    }

    public static class Builder extends IRRequest.Builder<Builder, CheckVersionRequest> {

        public Builder(Context context) {
            super(context);
            method("chkVersion");
        }

        @Override
        protected CheckVersionRequest doBuild(Context context) {
            return new CheckVersionRequest(context);
        }
    }
}
