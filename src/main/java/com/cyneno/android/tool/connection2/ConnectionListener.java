/*
 * Callback pair through which a connection reports either its fully read body or an error code and
 * message.
 */
package com.cyneno.android.tool.connection2;

import java.io.InputStream;

/**
 * Result of a connection, called on the UI thread. The stream holds the whole body, already read.
 */
public interface ConnectionListener {

    void onConnected( IConnection2 connection, InputStream inputStream );

    void onConnectFailed( IConnection2 connection, int errorCode, String message );
}
