/*
 * Hook that rewrites error text before listeners see it.
 */
package com.cyneno.android.tool.connection2.handler;

/**
 * Turns a failed connection's error code and raw message into the text handed to the listener.
 */
public interface ErrorHandler {

    String handlerError( int requestCode, String errMsg );
}
