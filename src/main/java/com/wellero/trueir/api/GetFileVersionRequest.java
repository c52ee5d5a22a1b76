/*
 * Defines the file-version check call. The Builder sets method chkFileVersion on top of the common
 * IRRequest parameters. onInitialRequest turns the collected parameters into a GET query on the
 * base URL, logs the base address, and returns an Xson reader named "data" that fills a
 * CheckFileVersionItem.
 */
package com.wellero.trueir.api;

import android.content.Context;
import android.util.Log;

import com.cyneno.android.tool.data.IDataReader;
import com.cyneno.android.tool.data.datareader.Xson;
import com.wellero.trueir.connection.IRHttpGetConnection;
import com.wellero.trueir.data.item.CheckFileVersionItem;

public class GetFileVersionRequest extends IRRequest {
    public static final String TAG = GetFileVersionRequest.class.getName();

    private GetFileVersionRequest(Context context) {
        super(context, TAG);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected IDataReader onInitialRequest(Context context) {
        String url = toGetUrl(IApiList.URL);
        IRHttpGetConnection connection = new IRHttpGetConnection(context, url);
        connection.setFollowRedirect(true);
        // Logs only the base constant, not the full query string held in url.
        Log.d(TAG, "onInitialRequest: IApiList.URL" + IApiList.URL);

        return new Xson
                .Builder<>("data")
                .setConnection(connection)
                .setDataHolder(new CheckFileVersionItem())
                .build();
    }

    public static class Builder extends IRRequest.Builder<Builder, GetFileVersionRequest> {

        public Builder(Context context) {
            super(context);
            // Called after super, so the method key sits alongside the defaults that
            // IRRequest.Builder has already put.
            method("chkFileVersion");
        }

        @Override
        protected GetFileVersionRequest doBuild(Context context) {
            return new GetFileVersionRequest(context);
        }
    }
}
