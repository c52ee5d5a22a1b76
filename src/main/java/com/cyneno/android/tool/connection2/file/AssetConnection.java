/*
 * Connection that opens an app asset on the worker thread and hands the stream to notifyConnected,
 * which reads it fully and closes it.
 */
package com.cyneno.android.tool.connection2.file;

import android.content.Context;

import com.cyneno.android.tool.connection2.Connection2;

import java.io.IOException;

/**
 * Reads a file from the app's assets, by its path inside the assets folder.
 */
public class AssetConnection extends Connection2 {

    private Context	mContext;
    private String	mPath;

    public AssetConnection( Context context, String path ) {
        mContext = context;
        mPath = path;
    }

    @Override
    protected void onConnect() {
        try {
            notifyConnected( mContext.getAssets().open( mPath ) );
        } catch ( IOException e ) {
            // A missing asset ends here with code -1.
            notifyConnectFailed( -1, e.getMessage() );
        }
    }
}
