/*
 * Connection that opens a local file on the worker thread; the whole content becomes the body.
 */
package com.cyneno.android.tool.connection2.file;

import com.cyneno.android.tool.connection2.Connection2;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a local file given by its absolute path.
 */
public class FileConnection extends Connection2 {

    private String mPath;

    public FileConnection( String path ) {
        mPath = path;
    }

    @Override
    protected void onConnect() {
        try {
            notifyConnected( new FileInputStream( mPath ) );
        } catch ( IOException e ) {
            // A missing or unreadable file reports code -1 with the exception's message.
            notifyConnectFailed( -1, e.getMessage() );
        }
    }
}
